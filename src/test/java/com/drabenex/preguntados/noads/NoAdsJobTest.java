/*
 * Runs the whole app under Robolectric against GameServer. It turns on the no-ads toggles, creates
 * a player whose product properties mark them as returning, signs in and takes the dashboard's
 * Flutter engine. It then drives the Dart side through method channels: isNoAdsActive starts
 * false, and a ua_campaign deeplink makes the server record a no-ads expiry. After a refresh the
 * channel reports active and returns that expiry in seconds. A second link gets a 409 from the
 * free no-ads endpoint and leaves both the stored expiry and the channel's answer unchanged.
 */
package com.drabenex.preguntados.noads;

import static org.junit.Assert.assertEquals;

import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.splash.DeviceStartedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import gameserver.AppSettings;
import gameserver.GameServer;
import gameserver.Inventory;
import gameserver.UserProperties;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * From the start, a returning player signs in and follows the campaign's link (preguntados://ua_campaign): the server
 * grants free no ads, and the no-ads channel tells the Dart side so once refreshed; a second grant is refused and
 * changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class NoAdsJobTest {

    private static final String NO_ADS = "com.drabenex.preguntados.flutter_channel.no_ads";

    @Test
    public void theCampaignLinkGivesANewPlayerFreeNoAdsOnce() {
        AppStart start = new AppStart();
        // Both toggles are set before launch, so the app reads them when it starts.
        start.server.area(AppSettings.class).toggles.put("is_no_ads_enabled", true);
        start.server.area(AppSettings.class).toggles.put("is_free_no_ads_ua_campaign_enabled", true);
        GameServer.Player me = start.server.newPlayer("back@example.com", "secret");
        Map<String, String> product = new HashMap<>();
        product.put("returning_user", "true");
        // computeIfAbsent creates the player's property map if the server has none, then stores
        // the product map with returning_user set.
        start.server.area(UserProperties.class).properties.computeIfAbsent(me.id, id -> new HashMap<>()).put("product", product);
        LoginActivity login = start.launch();
        AppStart.enterEmail(login, "back@example.com");
        AppStart.enterPassword(login, "secret");
        FlutterEngine engine = DartSide.dashboardEngine(AppStart.toDashboard());
        Map<Long, Long> noAdsUntil = start.server.area(Inventory.class).noAdsUntil;
        // Each channel reply is a two-item list whose second item carries the answer; before the
        // link, no-ads is off.
        assertEquals(Arrays.asList(0, false), DartSide.callFromDart(engine, NO_ADS, "isNoAdsActive"));

        DartSide.callFromDart(engine, "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link("ua_campaign"));
        // The link is handled asynchronously, so the test waits until the server's inventory holds
        // an expiry for this player before refreshing.
        AppStart.until(() -> noAdsUntil.containsKey(me.id));
        // Without this refresh the channel would still answer from the status it had before the
        // grant.
        DartSide.callFromDart(engine, NO_ADS, "refresh");

        assertEquals(Arrays.asList(0, true), DartSide.callFromDart(engine, NO_ADS, "isNoAdsActive"));
        // The expiry is narrowed to int because the channel's reply holds it as an Integer, and
        // the list comparison needs matching types.
        int until = noAdsUntil.get(me.id).intValue();
        assertEquals(Arrays.asList(0, until), DartSide.callFromDart(engine, NO_ADS, "getExpirationDateInSeconds"));

        // Records the request log's size, so the wait below searches only requests made after this
        // point.
        int requests = start.server.requests().size();
        DartSide.callFromDart(engine, "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link("ua_campaign"));
        // Waits for the second grant request to be answered with 409, the refusal.
        AppStart.until(() -> start.server.requests().subList(requests, start.server.requests().size()).stream()
                .anyMatch(r -> r.startsWith("POST /api/users/" + me.id + "/no-ads/free 409")));
        assertEquals(until, noAdsUntil.get(me.id).intValue());
        assertEquals(Arrays.asList(0, until), DartSide.callFromDart(engine, NO_ADS, "getExpirationDateInSeconds"));
    }

    private static Map<String, Object> link(String deeplink) {
        Map<String, Object> link = new HashMap<>();
        link.put("scheme", "preguntados");
        link.put("deeplink", deeplink);
        return link;
    }
}
