/*
 * A ViewPager whose swipe paging can be turned off. When disabled, both touch hooks return false,
 * so the pager neither claims nor handles touch gestures and the user cannot swipe between pages.
 * Paging is enabled by default after construction.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class TabsViewPager extends ViewPager {
    private boolean isPagingEnabled;

    public TabsViewPager(Context context) {
        this(context, null);
    }

    public TabsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isPagingEnabled = true;
    }

    public final boolean isPagingEnabled() {
        return this.isPagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When enabled, the normal ViewPager touch handling runs; when disabled, returning false
        // leaves the gesture to the child views.
        return this.isPagingEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.isPagingEnabled ? super.onTouchEvent(event) : false;
    }

    /**
     * Takes effect from the next touch event.
     */
    public final void setPagingEnabled(boolean enabled) {
        this.isPagingEnabled = enabled;
    }
}
