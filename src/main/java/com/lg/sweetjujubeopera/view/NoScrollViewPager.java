/*
 * ViewPager whose swipe paging stays off until setScroll(true) is called. While it is off, the
 * pager never intercepts touches, so its children still receive them, and it consumes any touch
 * that reaches it without changing pages; the inherited setCurrentItem is unaffected.
 */
package com.lg.sweetjujubeopera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    /**
     * Starts false, so a new pager cannot be swiped.
     */
    private boolean isScroll = false;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isScroll) {
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setScroll(boolean scroll) {
        this.isScroll = scroll;
    }
}
