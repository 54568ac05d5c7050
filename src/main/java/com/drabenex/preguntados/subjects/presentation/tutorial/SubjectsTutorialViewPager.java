/*
 * Adds two hooks to a ViewPager: single-tap detection and a pass-through of scroll progress.
 * setClickListener wraps a GestureDetector in a TouchListener, so confirmed single taps reach the
 * callback while the same touches still drive swiping. setOnScrollLastPageListener forwards only
 * onPageScrolled events and ignores state changes and selections.
 */
package com.drabenex.preguntados.subjects.presentation.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class SubjectsTutorialViewPager extends ViewPager {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnScrollToLastPageListener {
        void onScroll(int position, float positionOffset);
    }

    public static final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        private final OnItemClickListener clickListener;
        /**
         * Fixed when the listener is built, so it holds the page current at setClickListener time,
         * not the page tapped.
         */
        private final int currentItem;

        public TapGestureListener(OnItemClickListener clickListener, int currentItem) {
            this.clickListener = clickListener;
            this.currentItem = currentItem;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            this.clickListener.onItemClick(this.currentItem);
            return true;
        }
    }

    public SubjectsTutorialViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setClickListener(OnItemClickListener clickListener) {
        // A view keeps one touch listener, so calling this again replaces the earlier detector.
        GestureDetector gestureDetector = new GestureDetector(getContext(), new TapGestureListener(clickListener, getCurrentItem()));
        setOnTouchListener(new TouchListener(gestureDetector));
    }

    public final void setOnScrollLastPageListener(OnScrollToLastPageListener onScrollListener) {
        // Page-change listeners are added, not replaced, so each call adds another forwarder.
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onScrollListener.onScroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }
}
