/*
 * Connects a SlidingTabLayout to a ViewPager whose adapter has three pages titled "Tab 0" to "Tab
 * 2", then clicks the third tab. The test checks that setViewPager builds one TextView per page in
 * the tab strip from the page titles. It also checks that a click moves the pager, that the
 * listener given to setOnPageChangeListener hears that selection, and that only the clicked tab is
 * marked selected.
 */
package com.drabenex.preguntados.widgets.legacy.slidingtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlidingTabLayoutTest {

    @Test
    public void aTabClickSelectsItsPageAndTheListenerHearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        // Each page is a plain View added to the container and returned. isViewFromObject compares
        // by identity so the pager can match each returned object to its view.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "Tab " + position;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Collects every position the listener reports, so the assertion also shows how many
        // selections happened.
        List<Integer> selected = new ArrayList<>();
        SlidingTabLayout tabs = new SlidingTabLayout(context);
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        // Tabs are built here from getCount and getPageTitle, three pages giving three children in
        // the strip.
        tabs.setViewPager(pager);

        assertEquals(3, tabs.getTabStrip().getChildCount());
        assertEquals("Tab 1", ((TextView) tabs.getTabStrip().getChildAt(1)).getText().toString());
        tabs.getTabStrip().getChildAt(2).performClick();

        assertEquals(2, pager.getCurrentItem());
        // A list holding only 2 shows that the click caused one selection and that attaching the
        // pager at page 0 reported none.
        assertEquals(List.of(2), selected);
        assertTrue(tabs.getTabStrip().getChildAt(2).isSelected());
        assertFalse(tabs.getTabStrip().getChildAt(0).isSelected());
    }
}
