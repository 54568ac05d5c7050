/*
 * ViewPager that can stop responding to user swipes. While swipeLocked is true, it reports that it
 * cannot scroll horizontally, never intercepts touch events from its children, and consumes none
 * itself. Pages can still be changed by code through setCurrentItem. The flag starts false, so
 * swiping works until setSwipeLocked(true) is called.
 */
package com.drabenex.preguntados.shop.presentation.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {

    private boolean swipeLocked;

    public NonSwipeableViewPager(@androidx.annotation.NonNull Context context) {
        super(context);
    }

    public NonSwipeableViewPager(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reporting no scroll when locked keeps parent and child views from treating this pager as
        // a horizontal scroll target.
        return !this.swipeLocked && super.canScrollHorizontally(direction);
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every touch to the child page while locked, so taps inside pages
        // keep working.
        return !this.swipeLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !this.swipeLocked && super.onTouchEvent(ev);
    }
}
