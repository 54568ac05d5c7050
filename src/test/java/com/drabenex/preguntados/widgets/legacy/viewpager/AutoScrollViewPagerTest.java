/*
 * Drives AutoScrollViewPager on Robolectric's main looper, moving virtual time forward with
 * ShadowLooper.idleMainLooper instead of sleeping, so each scheduled scroll tick runs at a known
 * moment. The three-page adapter from pages gives a small ring to wrap around. One test checks the
 * timed advance, the wrap and the stop. The other checks that ACTION_DOWN sets isManualSlide and
 * holds scrolling until ACTION_UP.
 */
package com.drabenex.preguntados.widgets.legacy.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AutoScrollViewPagerTest {

    /**
     * Minimal adapter whose pages are blank Views. instantiateItem returns the added View itself
     * as the page key, so isViewFromObject compares by identity and destroyItem removes that same
     * View.
     */
    private static PagerAdapter pages(final int count) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        };
    }

    /** The banner and gacha sliders: one page each interval, the last one wraps to the first, stop holds. */
    @Test
    public void autoScrollAdvancesEachIntervalAndWrapsAround() {
        AutoScrollViewPager pager = new AutoScrollViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(pages(3));
        pager.setInterval(1000);
        // Starting at page 1 of 3 makes the second tick hit the wrap: 1 -> 2 after 1000 ms, then 2
        // -> 0 after another 1000 ms.
        pager.setCurrentItem(1);

        pager.startAutoScroll();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(2, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(0, pager.getCurrentItem());

        pager.stopAutoScroll();
        // Three more intervals with no change show that stopAutoScroll drops the pending tick
        // rather than letting one more fire.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(0, pager.getCurrentItem());
    }

    /** A touch marks the slide as the user's and holds the auto scroll until it is released. */
    @Test
    public void touchMarksManualSlideAndPausesAutoScroll() {
        AutoScrollViewPager pager = new AutoScrollViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(pages(3));
        pager.setInterval(1000);
        pager.startAutoScroll();

        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(pager.isManualSlide);
        // 2500 ms spans two intervals, yet the item stays at 0 because the held touch pauses
        // scrolling.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(0, pager.getCurrentItem());

        // The DOWN timestamps are reused, since only the action matters here. One interval after
        // the release the pager moves 0 -> 1, so scrolling resumes.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());
    }
}
