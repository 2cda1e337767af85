/*
 * Wraps child views in a FrameLayout that watches touches without intercepting them. When a finger
 * lifts more than 200 ms after the last down event, it calls updateMapAfterUserInteraction on the
 * hosting MCSMapActivity, and every event is then dispatched as usual.
 */
package council.belfast.app.gps;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import council.belfast.app.utils.Logger;

public class TouchInterceptFrameLayout extends FrameLayout {
    private long lastDownTime = 0;
    private UserInteractionListener listener;

    public interface UserInteractionListener {
        public void updateMapAfterUserInteraction();
    }

    public TouchInterceptFrameLayout(Context context) {
        super(context);
        try {
            // The context must be an MCSMapActivity; any other context fails the cast, and a
            // ClassCastException naming the context is thrown.
            listener = (MCSMapActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement UpdateMapAfterUserInterection");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = SystemClock.uptimeMillis();
                Logger.logError(getClass(), "Wrapper?" + lastDownTime);
                break;
            case MotionEvent.ACTION_UP:
                long currentTime = SystemClock.uptimeMillis();
                Logger.logError(getClass(), "Wrapper" + currentTime);
                // A press of 200 ms or less on the uptime clock is ignored. For example, down at
                // 1000 and up at 1150 skips the update, while up at 1250 triggers it.
                if (currentTime - lastDownTime > 200) {
                    listener.updateMapAfterUserInteraction();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

}
