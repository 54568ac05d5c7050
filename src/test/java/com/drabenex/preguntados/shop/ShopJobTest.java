package com.drabenex.preguntados.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.shop.presentation.window.ShopActivity;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.preguntados.ui.shop.ShopInfoActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import gameserver.AppSettings;
import gameserver.GameServer;
import gameserver.Inventory;

/**
 * From the start, the Dart side opens the shop on a page (preguntados://gacha_shop?page=GEMS_TAB): the shop shows its
 * five tabs on that page and asks the server for the catalogue; with no store to register the products in, billing is
 * unsupported: the pages list nothing to buy and nothing is paid. The info button opens the shop's info screen, and a
 * page that the shop does not have (preguntados://shop?page=NO_SUCH_TAB) opens it on its first tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class ShopJobTest {

    @Test
    public void theShopOpensOnThePageWithItsTabsAndNothingToPay() {
        GameServer server = ProApplicationStart.server;
        server.area(AppSettings.class).toggles.put("is_billing_v2_all_features_enabled", true);
        DashboardTabsActivity dashboard = ProApplicationStart.register("shopper@example.com");
        long me = server.playerByEmail("shopper@example.com").id;

        navigate(dashboard, "gacha_shop", "GEMS_TAB");
        ShopActivity shop = (ShopActivity) AppStart.next(ShopActivity.class);
        AppStart.until(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /api/users/" + me + "/common-products")));
        ViewPager pages = shop.findViewById(R.id.viewpager);
        AppStart.until(() -> pages.getChildCount() == 5);
        TabLayout tabs = shop.findViewById(R.id.tablayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals(2, pages.getCurrentItem());
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView products = pages.getChildAt(i).findViewById(R.id.recycler_view);
            assertTrue(products.getAdapter() == null || products.getAdapter().getItemCount() == 0);
            assertEquals(View.GONE, pages.getChildAt(i).findViewById(R.id.loading).getVisibility());
        }
        assertEquals(0, (int) server.area(Inventory.class).of(server.playerByEmail("shopper@example.com")).getOrDefault("gems", 0));

        shadowOf(shop).clickMenuItem(R.id.action_shop_info);
        ShopInfoActivity info = (ShopInfoActivity) AppStart.next(ShopInfoActivity.class);
        ViewGroup content = info.findViewById(R.id.mainContent);
        assertTrue(content.isShown() && content.getChildCount() > 0);

        navigate(dashboard, "shop", "NO_SUCH_TAB");
        ShopActivity other = (ShopActivity) AppStart.next(ShopActivity.class);
        AppStart.until(() -> ((ViewPager) other.findViewById(R.id.viewpager)).getChildCount() == 5);
        assertEquals(0, ((ViewPager) other.findViewById(R.id.viewpager)).getCurrentItem());
    }

    private static void navigate(DashboardTabsActivity dashboard, String deeplink, String page) {
        Map<String, Object> link = new HashMap<>();
        link.put("scheme", "preguntados");
        link.put("deeplink", deeplink);
        link.put("page", page);
        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link);
    }
}
