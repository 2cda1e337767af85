/*
 * An auto-complete field that debounces filtering. Each keystroke shows the optional progress bar
 * and reschedules one message for the set delay, 200 ms by default, so only the last text typed
 * within the delay is filtered. filterNow runs the base filtering directly, and onFilterComplete
 * hides the bar once results arrive.
 */
package council.belfast.app.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

public class DelayAutoCompleteTextView extends AutoCompleteTextView {

    private int autoCompleteDelay = 200;


    private ProgressBar loadingIndicator;

    private final Handler filterHandler = new ResultHandler(this);

    public DelayAutoCompleteTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingIndicator(final ProgressBar progressBar) {
        loadingIndicator = progressBar;
    }

    public void setAutoCompleteDelay(final int autoCompleteDelay) {
        this.autoCompleteDelay = autoCompleteDelay;
    }

    @Override
    protected void performFiltering(final CharSequence text, final int keyCode) {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
        // Dropping the queued message with code 100 first means typing a, b, c within 200 ms
        // leaves one message, carrying abc.
        filterHandler.removeMessages(100);
        filterHandler.sendMessageDelayed(filterHandler.obtainMessage(100, text),
                autoCompleteDelay);
    }

    /** Filters at once, as the list would without the delay. */
    void filterNow(final CharSequence text, final int keyCode) {
        super.performFiltering(text, keyCode);
    }

    @Override
    public void onFilterComplete(final int count) {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
        super.onFilterComplete(count);
    }
}
