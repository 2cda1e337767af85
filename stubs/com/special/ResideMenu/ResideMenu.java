package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import council.belfast.app.R;

/**
 * Stand-in for the ResideMenu slide menu ({@code com.special.ResideMenu.ResideMenu}, not served),
 * with the members the app calls: a small working menu. attachToActivity puts the activity's
 * content on top of the menu; opening a side shows its items and slides and scales the content
 * aside; the listener hears each open and close. Its layout is the app's res/layout/residemenu.xml
 * (with the app's user header); it has no swipe gestures.
 */
public class ResideMenu extends FrameLayout {
    private final View leftScroll;
    private final View rightScroll;
    private final LinearLayout leftMenu;
    private final LinearLayout rightMenu;
    private View activityContent;
    private OnMenuListener menuListener;
    private boolean use3D;
    private float scaleValue = 0.5f;

    public ResideMenu(Context context) {
        super(context);
        inflate(context, R.layout.residemenu, this);
        leftScroll = findViewById(R.id.sv_left_menu);
        rightScroll = findViewById(R.id.sv_right_menu);
        leftMenu = (LinearLayout) findViewById(R.id.layout_left_menu);
        rightMenu = (LinearLayout) findViewById(R.id.layout_right_menu);
    }

    /** Moves the activity's content into the menu, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        activityContent = decor.getChildAt(0);
        decor.removeViewAt(0);
        addView(activityContent);
        decor.addView(this, 0);
    }

    public void setUse3D(boolean use3D) {
        this.use3D = use3D;
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    /** direction: 0 the left menu, 1 the right. */
    public void addMenuItem(ResideMenuItem item, int direction) {
        (direction == 0 ? leftMenu : rightMenu).addView(item);
    }

    public void setMenuListener(OnMenuListener listener) {
        menuListener = listener;
    }

    /** The menu has no swipe gestures to disable. */
    public void setSwipeDirectionDisable(int direction) {
    }

    /** Ignored views only matter to swipe gestures, which the menu does not have. */
    public void clearIgnoredViewList() {
    }

    /**
     * Applies the shift, scale and rotation at once, with no animation, where the library animates
     * the content aside.
     */
    public void openMenu(int direction) {
        leftScroll.setVisibility(direction == 0 ? VISIBLE : GONE);
        rightScroll.setVisibility(direction == 0 ? GONE : VISIBLE);
        if (activityContent != null) {
            float shift = getWidth() * 0.6f;
            activityContent.setTranslationX(direction == 0 ? shift : -shift);
            activityContent.setScaleX(scaleValue);
            activityContent.setScaleY(scaleValue);
            activityContent.setRotationY(use3D ? (direction == 0 ? -10 : 10) : 0);
        }
        if (menuListener != null) menuListener.openMenu();
    }

    /**
     * Restores the content at once, with no animation, where the library animates it back to full
     * size.
     */
    public void closeMenu() {
        leftScroll.setVisibility(GONE);
        rightScroll.setVisibility(GONE);
        if (activityContent != null) {
            activityContent.setTranslationX(0);
            activityContent.setScaleX(1);
            activityContent.setScaleY(1);
            activityContent.setRotationY(0);
        }
        if (menuListener != null) menuListener.closeMenu();
    }

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }
}
