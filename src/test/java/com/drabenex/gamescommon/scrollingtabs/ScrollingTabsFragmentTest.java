/*
 * Checks that scrolling the page under the selected tab moves the shared header and reports its
 * fade to the listener as a fraction. TabsFragment builds its views by hand and assigns the base
 * class's view fields, so the base class runs against plain views. The fragment is attached, and
 * the main looper runs its pending layout. The test then scrolls the page, calls onScroll itself
 * and reads the alpha values the listener collected.
 */
package com.drabenex.gamescommon.scrollingtabs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.widgets.legacy.slidingtab.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScrollingTabsFragmentTest {

    /** A header of 600 with tabs of 100 over one scrolling page; its views are bound as a generated subclass binds them. */
    public static class TabsFragment extends ScrollingTabsFragment<Object> {
        ScrollView page;

        @Override
        public Object getDummyCallbacks() {
            return null;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context context = inflater.getContext();
            FrameLayout root = new FrameLayout(context);
            // Each of viewPager, contentView, headerView and tabLayout is a base-class field,
            // filled here instead of by generated binding.
            viewPager = new PageStripViewPager(context);
            root.addView(viewPager);
            page = new ScrollView(context);
            View content = new View(context);
            // 5000 px of content gives the scroll view room to scroll to 250.
            content.setMinimumHeight(5000);
            page.addView(content);
            root.addView(page);
            contentView = page;
            headerView = new View(context);
            // A header of 600 with tabs of 100 leaves 600 minus 100, the 500 the header can rise
            // in the check below.
            root.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
            tabLayout = new SlidingTabLayout(context);
            root.addView(tabLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return root;
        }
    }

    @Test
    public void aScrollOfTheSelectedFragmentsCurrentPageMovesTheHeader() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabsFragment fragment = new TabsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Lets the layout pass posted on attach run, so the views have sizes before the scroll.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<Float> alphas = new ArrayList<>();
        fragment.setListener(new ScrollingTabsFragment$IScrollingTabsListener() {
            @Override
            public void onHeaderScrolled(float alpha) {
                alphas.add(alpha);
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

        // Moves the page, then calls onScroll directly with that page instead of waiting for a
        // scroll callback.
        fragment.page.scrollTo(0, 250);
        fragment.onScroll(fragment.page, false, 0);

        // 250 of the 500 that the header can rise
        assertEquals(Collections.singletonList(0.5f), alphas);
    }
}
