/*
 * Scroll listener for an AbsListView that hides a header when the user scrolls down far enough and
 * shows it again on scrolling up, playing slide animations. Every callback is first forwarded to
 * the registered extra listeners. Each onScroll turns the change in scroll offset into a delta and
 * adds it to two counters: a small one that must pass 20 pixels in one direction before the large
 * one takes over, and a large one compared against a tolerance equal to the header's height. The
 * header must be laid out before construction, because its height is read once there.
 */
package com.drabenex.quickreturn.listeners;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;

import com.drabenex.quickreturn.R;
import com.drabenex.quickreturn.utils.QuickReturnUtils;

import java.util.ArrayList;
import java.util.List;

public class AnimatedQuickReturnListViewOnScrollListener implements
        AbsListView.OnScrollListener {

    private Context mContext;
    private Animation mSlideHeaderUpAnimation;
    private Animation mSlideHeaderDownAnimation;
    private View mHeader;
    private List<AbsListView.OnScrollListener> mExtraOnScrollListeners;
    private int mPrevScrollY = 0;
    /**
     * Running movement in the current direction once out of small-scroll mode; positive means
     * upward.
     */
    private int cummulatedScroll = 0;
    /**
     * Movement summed while in small-scroll mode, used to filter out jitter under 20 pixels.
     */
    private int smallCummulatedScroll = 0;
    private int scrollTolerance = 0;
    private boolean smallScroll = true;

    public AnimatedQuickReturnListViewOnScrollListener(Context context, View header) {

        mExtraOnScrollListeners = new ArrayList<AbsListView.OnScrollListener>();

        // Cache context.
        this.mContext = context;

        // Load Slide Up Animation.
        this.mSlideHeaderUpAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.header_slide_up);


        // Load Slide Down Animation.
        this.mSlideHeaderDownAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.header_slide_down);


        // Cache Header.
        this.mHeader = header;
        // If the header has not been measured yet this is 0, so any movement past the small-scroll
        // threshold toggles the header.
        this.scrollTolerance = mHeader.getHeight();
    }

    public void registerExtraOnScrollListener(AbsListView.OnScrollListener listener) {
        mExtraOnScrollListeners.add(listener);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Extra listeners are called before the header logic, whatever it then decides.
        for (AbsListView.OnScrollListener listener : mExtraOnScrollListeners) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Get Scroll Y, delta is the number of pixels to scroll past the last offset
        int scrollY = QuickReturnUtils.getScrollY(view);
        // Positive when the offset shrank, that is when the user scrolled toward the top; e.g.
        // previous 300 and now 260 gives 40.
        int delta = mPrevScrollY - scrollY;
        cummulatedScroll += delta;
        smallCummulatedScroll += delta;

        if (delta > 0) {
            // Leaving large mode when the running total changes sign resets the small counter; in
            // small mode, passing 20 pixels seeds the large counter with that sum.
            if (!smallScroll) {
                if (cummulatedScroll < 0) {
                    smallCummulatedScroll = 0;
                    smallScroll = true;
                }
            } else {
                if (smallCummulatedScroll > 20) {
                    cummulatedScroll = smallCummulatedScroll;
                    smallScroll = false;
                }
            }
            // Shown when upward movement passes the tolerance or the list is within one header
            // height of the top, and only if hidden, so the animation is not restarted.
            if ((cummulatedScroll > scrollTolerance || scrollY < mHeader.getHeight()) && mHeader.getVisibility() == View.GONE) {
                mHeader.setVisibility(View.VISIBLE);
                mHeader.startAnimation(mSlideHeaderDownAnimation);
            }
        } else if (delta < 0) {
            if (!smallScroll) {
                if (cummulatedScroll > 0) {
                    smallCummulatedScroll = 0;
                    smallScroll = true;
                }
            } else {
                if (smallCummulatedScroll < -20) {
                    cummulatedScroll = smallCummulatedScroll;
                    smallScroll = false;
                }
            }
            // Hiding also requires being past one header height, so the header never hides near
            // the top of the list.
            if (cummulatedScroll < -scrollTolerance && scrollY > mHeader.getHeight()) {
                if (mHeader.getVisibility() == View.VISIBLE) {
                    mHeader.setVisibility(View.GONE);
                    mHeader.startAnimation(mSlideHeaderUpAnimation);
                }
            }
        }

        // Stored so the next callback's delta is measured from here.
        mPrevScrollY = scrollY;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (AbsListView.OnScrollListener listener : mExtraOnScrollListeners) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Takes effect on the next show; visibility still flips at once because setVisibility comes
     * before startAnimation.
     */
    public void setSlideHeaderDownAnimation(Animation animation) {
        mSlideHeaderDownAnimation = animation;
    }

    public void setSlideHeaderUpAnimation(Animation animation) {
        mSlideHeaderUpAnimation = animation;
    }
}
