/*
 * Extends ViewPager to track which way a page swipe is heading, exposed through getState.
 * onPageScrolled sets a direction when a scroll starts from IDLE. It flips that direction if the
 * reported position crosses the starting page. It returns to IDLE once the offset is near zero
 * again.
 */
package com.drabenex.gamescommon.scrollingtabs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class PageStripViewPager extends ViewPager {


    private int oldPage;
    private State mState = State.IDLE;

    public PageStripViewPager(Context context) {
        super(context);
    }

    public PageStripViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean isNearZero(float value) {
        return Math.abs(value) < 0.0001;
    }

    public State getState() {
        return mState;
    }
    public enum State {IDLE, GOING_LEFT, GOING_RIGHT}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Direction is fixed on the first nonzero offset. If the position equals the current item,
        // the next page is sliding in, giving GOING_RIGHT. For example, current item 3 and
        // position 2 means the previous page is showing, giving GOING_LEFT.
        if (mState == State.IDLE && positionOffset > 0) {
            oldPage = getCurrentItem();
            mState = position == oldPage ? State.GOING_RIGHT : State.GOING_LEFT;
        }

        // oldPage keeps the page the swipe began on, so a later callback can flip the direction
        // when the user drags back across it.
        boolean goingRightFromPosition = (position == oldPage);

        if (mState == State.GOING_RIGHT && !goingRightFromPosition) {
            mState = State.GOING_LEFT;
        } else if (mState == State.GOING_LEFT && goingRightFromPosition) {
            mState = State.GOING_RIGHT;
        }

        boolean scrollHasStarted = !isNearZero(positionOffset);

        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        // The reset runs after super, so listeners notified inside super.onPageScrolled still see
        // the direction for an offset that has just reached zero.
        if (!scrollHasStarted) {
            mState = State.IDLE;
        }
    }
}
