// Stand-in for the XPopup library: a popup laid over the Activity's content on a dim backdrop.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private final int gravity;
    private boolean created;

    /** gravity places the impl layout inside the popup (bottom, center, right side). */
    protected BasePopupView(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss()); // a tap on the backdrop
    }

    protected abstract int getImplLayoutId();

    /** Runs once, on the first show(), after the impl layout is inflated into this view. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            ((LayoutParams) impl.getLayoutParams()).gravity = gravity;
            impl.setClickable(true); // taps on the content do not reach the backdrop
            addView(impl);
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
