package com.drabenex.preguntados.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.ProxyBillingActivity;
import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.profile.JobSteps;
import com.drabenex.preguntados.shop.presentation.common.view.ShopPagerAdapter;
import com.drabenex.preguntados.shop.presentation.window.ShopActivity;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.preguntados.ui.shop.ShopInfoActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gameserver.AppSettings;
import gameserver.GameServer;
import gameserver.Inventory;

/**
 * From the start, the Dart side opens the shop on a page (preguntados://gacha_shop?page=GEMS_TAB): the shop shows its
 * five tabs on that page, and the page lists the server's gem offers with the store's prices (an offer that the store
 * doesn't hold keeps the server's price). Tapping an offer goes to the store's purchase, which the player leaves
 * unpaid: the loading ends with no message and the inventory stays as it was; paid, the server credits the offer's
 * gems and the shop shows its success dialog. The coins page
 * (preguntados://shop?page=COINS_TAB) lists the coin offers and CREDIT_TAB opens the credits tab; the info button
 * opens the shop's info screen, and a page that the shop does not have opens the first tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class ShopJobTest {

    @Test
    public void theShopListsTheStoresOffersAndOnlyAPaidPurchaseGivesItsGems() {
        GameServer server = ProApplicationStart.server;
        server.area(AppSettings.class).toggles.put("is_billing_v2_all_features_enabled", true);
        ProApplicationStart.store.withdrawn.add("com.drabenex.preguntados.32gems");
        DashboardTabsActivity dashboard = ProApplicationStart.register("shopper@example.com");

        navigate(dashboard, "gacha_shop", "GEMS_TAB");
        ShopActivity shop = (ShopActivity) AppStart.next(ShopActivity.class);
        ViewPager pages = shop.findViewById(R.id.viewpager);
        AppStart.until(() -> pages.getChildCount() == 5);
        assertEquals(5, ((TabLayout) shop.findViewById(R.id.tablayout)).getTabCount());
        assertEquals(2, pages.getCurrentItem());
        // the store's prices; the offer that the store doesn't hold keeps the server's price
        assertEquals(List.of("5 gems $0.99", "12 gems $1.99", "32 gems USD 4.99"), offers(pages, 2));

        row(list(pages, 2), "5 gems").findViewById(R.id.item_button).performClick();
        ProxyBillingActivity purchase = (ProxyBillingActivity) AppStart.next(ProxyBillingActivity.class);
        Fragment gemsPage = ((ShopPagerAdapter) pages.getAdapter()).getItem(2);
        assertNotNull(gemsPage.getChildFragmentManager().findFragmentByTag("loading"));
        ProApplicationStart.store.answer(purchase);
        AppStart.until(() -> gemsPage.getChildFragmentManager().findFragmentByTag("loading") == null);
        assertTrue(purchase.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(Map.of("lives", 5), server.area(Inventory.class).of(server.playerByEmail("shopper@example.com")));
        // paid: the server credits the gems and the shop shows the purchase's success dialog
        ProApplicationStart.store.payNextPurchase();
        row(list(pages, 2), "5 gems").findViewById(R.id.item_button).performClick();
        ProApplicationStart.store.answer((ProxyBillingActivity) AppStart.next(ProxyBillingActivity.class));
        AppStart.until(() -> gemsPage.getChildFragmentManager().findFragmentByTag("loading") == null);
        JobSteps.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shop.getString(R.string.purchase_success));
        assertEquals(Map.of("lives", 5, "gems", 5), server.area(Inventory.class).of(server.playerByEmail("shopper@example.com")));

        shadowOf(shop).clickMenuItem(R.id.action_shop_info);
        ShopInfoActivity info = (ShopInfoActivity) AppStart.next(ShopInfoActivity.class);
        ViewGroup content = info.findViewById(R.id.mainContent);
        assertTrue(content.isShown() && content.getChildCount() > 0);

        navigate(dashboard, "shop", "COINS_TAB");
        ShopActivity coins = (ShopActivity) AppStart.next(ShopActivity.class);
        ViewPager coinPages = coins.findViewById(R.id.viewpager);
        AppStart.until(() -> coinPages.getChildCount() == 5);
        assertEquals(3, coinPages.getCurrentItem());
        assertEquals(List.of("120 coins $0.99", "320 coins $1.99"), offers(coinPages, 3));

        navigate(dashboard, "shop", "CREDIT_TAB");
        ShopActivity credits = (ShopActivity) AppStart.next(ShopActivity.class);
        ViewPager creditPages = credits.findViewById(R.id.viewpager);
        AppStart.until(() -> creditPages.getChildCount() == 5);
        assertEquals(4, creditPages.getCurrentItem());

        navigate(dashboard, "shop", "NO_SUCH_TAB");
        ShopActivity other = (ShopActivity) AppStart.next(ShopActivity.class);
        AppStart.until(() -> ((ViewPager) other.findViewById(R.id.viewpager)).getChildCount() == 5);
        assertEquals(0, ((ViewPager) other.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** The offers that the shop's page lists once loaded: each row's product and the price on its button. */
    private static List<String> offers(ViewPager pages, int page) {
        RecyclerView list = list(pages, page);
        AppStart.until(() -> list.getChildCount() > 0
                && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.item_button) != null);
        List<String> offers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.item_button) != null) {
                offers.add(((TextView) row.findViewById(R.id.shop_item_type)).getText() + " "
                        + ((TextButton) row.findViewById(R.id.item_button)).getText());
            }
        }
        return offers;
    }

    private static View row(RecyclerView list, String product) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView type = list.getChildAt(i).findViewById(R.id.shop_item_type);
            if (type != null && product.contentEquals(type.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no offer " + product);
    }

    private static RecyclerView list(ViewPager pages, int page) {
        return ((ShopPagerAdapter) pages.getAdapter()).getItem(page).requireView().findViewById(R.id.recycler_view);
    }

    private static void navigate(DashboardTabsActivity dashboard, String deeplink, String page) {
        Map<String, Object> link = new HashMap<>();
        link.put("scheme", "preguntados");
        link.put("deeplink", deeplink);
        link.put("page", page);
        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link);
    }
}
