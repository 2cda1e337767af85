package com.special.ResideMenu;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.R;

/**
 * Stand-in for the ResideMenu slide menu's {@code com.special.ResideMenu.ResideMenuItem} (not
 * served), with the members the app calls: one row of icon and title (res/layout/residemenu_item.xml),
 * plus getTitle(), which the app's copy of the library had.
 */
public class ResideMenuItem extends LinearLayout {
    private final String title;

    public ResideMenuItem(Context context, int icon, String title) {
        super(context);
        this.title = title;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.residemenu_item, this);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(icon);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public String getTitle() {
        return title;
    }
}
