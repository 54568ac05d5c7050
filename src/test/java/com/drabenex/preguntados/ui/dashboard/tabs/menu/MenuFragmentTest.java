/*
 * Checks that clicking the menu's coupon row starts CouponActivity from the fragment's host
 * activity. The fragment is only attached, not created.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.drabenex.preguntados.ui.coupon.CouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu's rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    @Test
    public void theCouponRowOpensTheCouponScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MenuFragment menu = MenuFragment.getNewFragment();
        // Attached to its host only: a row's click needs no more.
        host.getSupportFragmentManager().beginTransaction()
                .add(menu, "menu").setMaxLifecycle(menu, Lifecycle.State.INITIALIZED).commitNow();

        menu.onMenuItemClick(menu.getCouponItem(false, 0));

        Intent next = shadowOf(host).getNextStartedActivity();
        // Mapping a missing intent to null makes a missing start fail as an assertion instead of a
        // NullPointerException.
        assertEquals(CouponActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
