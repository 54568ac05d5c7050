package com.drabenex.preguntados.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * {@link ViewPager} implementation that can enable and disable swipes
 */
public class LockableViewPager extends ViewPager {

    /**
     * Unlocked by default, so swipes work until setPagingLocked(true).
     */
    private boolean mIsLocked = false;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called to determine whether the given <code>MotionEvent</code> should
     * be stolen from the child (in this case, ignored) and handled by this
     * ViewPager.
     *
     * @param event touch event
     * @return true if the <code>MotionEvent</code> should be handled by
     *         this ViewPager, or false otherwise.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While locked, the pager never steals touches, so child views still receive them.
        return !mIsLocked && super.onInterceptTouchEvent(event);
    }

    /**
     * Handles a touch event as a swipe.  If paging is locked,
     * the swipe is ignored.
     *
     * @param event touch event
     * @return true if the touch was handled, false otherwise or when paging is locked.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, drags are not handled and the page does not move. setCurrentItem is not
        // overridden and still changes pages from code.
        return !mIsLocked && super.onTouchEvent(event);
    }

    /**
     * Lock or unlock paging by swipe
     *
     * @param locked true if swipe should be disabled.
     */
    public void setPagingLocked(boolean locked) {
        // Applies from the next touch event on.
        this.mIsLocked = locked;
    }
}
