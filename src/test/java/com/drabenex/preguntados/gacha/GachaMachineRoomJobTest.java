package com.drabenex.preguntados.gacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.gacha.machines.GachaMachineFragment;
import com.drabenex.preguntados.gacha.machines.GachaMachineRoomActivity;
import com.drabenex.preguntados.gacha.machines.GachaMachineRoomPagerAdapter;
import com.drabenex.preguntados.gacha.machines.view.GachaMachineView;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import gameserver.Gacha;
import gameserver.GameServer;
import gameserver.Inventory;

/**
 * From the start, the Dart side opens preguntados://gacha_machine_room?from=dashboard: the room shows the server's
 * machines, the VIP machine first; the game's music is off, and so is the room's. A new player, without gems, pushes the
 * normal machine's button: the gems mini shop opens and nothing is bought. Once the player holds gems (brought in by
 * preguntados://refresh_resources) and has turned the game's music back on, the room, with its music on and no
 * tutorial over it (the dashboard gacha tutorial that precedes it is not done), sells a card for the machine's price:
 * the card that the server gave is shown, and it is in the server's album. Turned then to the VIP machine, the room
 * takes no push on the normal machine beside it; turned back, it sells a second card for the last gem.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class GachaMachineRoomJobTest {

    private static final String DEEP_LINK_CHANNEL = "com.drabenex.preguntados.flutter_module/deeplink";

    @Test
    public void theRoomShowsTheServersMachinesAndTheNormalMachineSellsACardForItsPrice() {
        GameServer server = ProApplicationStart.server;
        DashboardTabsActivity dashboard = ProApplicationStart.register("cards@example.com");
        FlutterEngine engine = DartSide.dashboardEngine(dashboard);
        GameServer.Player me = server.playerByEmail("cards@example.com");
        // the player has turned the game's music off in the settings
        DrabenexGamesPreferences.getInstance().putBoolean(DrabenexGamesPreferences.Preference.MUSIC, false);

        navigate(engine, "gacha_machine_room", "dashboard");
        FragmentActivity room = (FragmentActivity) AppStart.next(GachaMachineRoomActivity.class);
        CheckBox volume = room.findViewById(R.id.machine_room_header_volume);
        assertFalse(volume.isEnabled() || volume.isChecked());
        GachaMachineView<?> vip = machine(room, 0);
        GachaMachineView<?> normal = machine(room, 1);
        AppStart.until(() -> normal.getPushButton().isShown() && vip.getPushButton().isShown());
        assertEquals("5", text(vip, R.id.gacha_machine_gems_indicator));
        assertEquals("01", text(normal, R.id.gacha_machine_gems_indicator));
        assertEquals(room.getString(R.string.machine_01_title), text(normal, R.id.gacha_machine_name));

        normal.getPushButton().performClick();
        DialogFragment miniShop = (DialogFragment) machineFragment(room, 1).getParentFragmentManager().findFragmentByTag("dialog_gems_mini_shop");
        AppStart.until(() -> ((ViewGroup) miniShop.requireView().findViewById(R.id.minishop_products_content)).getChildCount() > 0);
        assertTrue(server.requests().stream().noneMatch(r -> r.startsWith("POST /api/v2/users/" + me.id + "/machines/")));
        assertEquals(0, (int) server.area(Inventory.class).of(me).getOrDefault("gems", 0));
        miniShop.requireView().findViewById(R.id.close_button).performClick();

        room.finish();
        server.area(Inventory.class).of(me).put("gems", 2);
        navigate(engine, "refresh_resources", null);
        AppStart.until(() -> gems(engine) == 2);
        DrabenexGamesPreferences.getInstance().putBoolean(DrabenexGamesPreferences.Preference.MUSIC, true);
        navigate(engine, "gacha_machine_room", "dashboard");
        FragmentActivity again = (FragmentActivity) AppStart.next(GachaMachineRoomActivity.class);
        CheckBox volumeAgain = again.findViewById(R.id.machine_room_header_volume);
        assertTrue(volumeAgain.isEnabled() && volumeAgain.isChecked());
        GachaMachineView<?> machine = machine(again, 1);
        AppStart.until(() -> machine.getPushButton().isShown());
        assertFalse(GachaFactory.getMachineRoomTutorial().mustShowTutorial());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("tutorial_fragment"));

        machine.getPushButton().performClick();
        // the player watches the machine drop the card
        AppStart.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return again.getSupportFragmentManager().findFragmentByTag("dialog_machine_new_card") != null;
        });
        Fragment card = again.getSupportFragmentManager().findFragmentByTag("dialog_machine_new_card");
        long number = Long.parseLong(((TextView) card.getView().findViewById(R.id.gacha_card_description_number)).getText().toString());
        assertEquals(Collections.singletonMap(100 + number, 1), server.area(Gacha.class).cardsOf(me));
        assertEquals(1, (int) server.area(Inventory.class).of(me).get("gems"));
        assertEquals(1, gems(engine));

        // the card put away, the player turns to the VIP machine: the normal machine beside it takes no push
        card.requireView().findViewById(R.id.close_button).performClick();
        ((ViewPager) again.findViewById(R.id.machine_room_viewpager)).setCurrentItem(0);
        AppStart.until(() -> again.getSupportFragmentManager().findFragmentByTag("dialog_machine_new_card") == null);
        assertFalse(machine(again, 1).getPushButton().isEnabled());

        // turned back to the normal machine, the player buys a second card with the last gem: it drops too
        ((ViewPager) again.findViewById(R.id.machine_room_viewpager)).setCurrentItem(1);
        AppStart.until(() -> machine.getPushButton().isEnabled());
        machine.getPushButton().performClick();
        AppStart.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return again.getSupportFragmentManager().findFragmentByTag("dialog_machine_new_card") != null;
        });
        assertEquals(2, server.area(Gacha.class).cardsOf(me).values().stream().mapToInt(Integer::intValue).sum());
        assertEquals(0, (int) server.area(Inventory.class).of(me).get("gems"));
    }

    private static GachaMachineFragment machineFragment(FragmentActivity room, int page) {
        ViewPager pager = room.findViewById(R.id.machine_room_viewpager);
        AppStart.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        return (GachaMachineFragment) ((GachaMachineRoomPagerAdapter) pager.getAdapter()).getItem(page);
    }

    private static GachaMachineView<?> machine(FragmentActivity room, int page) {
        GachaMachineFragment fragment = machineFragment(room, page);
        AppStart.until(() -> fragment.getGachaMachineView() != null);
        return fragment.getGachaMachineView();
    }

    private static String text(GachaMachineView<?> machine, int id) {
        return ((TextView) machine.findViewById(id)).getText().toString();
    }

    private static void navigate(FlutterEngine engine, String deeplink, String from) {
        Map<String, Object> link = new HashMap<>();
        link.put("scheme", "preguntados");
        link.put("deeplink", deeplink);
        if (from != null) {
            link.put("from", from);
        }
        DartSide.callFromDart(engine, DEEP_LINK_CHANNEL, "navigate", link);
    }

    private static int gems(FlutterEngine engine) {
        Map<String, Object> type = new HashMap<>();
        type.put("currencyType", "gems");
        return (Integer) DartSide.callFromDart(engine, "com.drabenex.preguntados.flutter_module/wallet", "getCurrencyAmount", type).get(1);
    }
}
