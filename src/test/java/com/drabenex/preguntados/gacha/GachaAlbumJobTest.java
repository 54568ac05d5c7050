/*
 * Runs the album job from a registered player's dashboard. A navigate call for "gacha_album" on
 * the dashboard's Flutter engine must start GachaAlbumActivity, which fetches the player's album
 * from the fake server and shows a visible "Animals" label. shows searches the window's view tree
 * for that label.
 */
package com.drabenex.preguntados.gacha;

import android.app.Activity;
import android.widget.TextView;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.gacha.album.GachaAlbumActivity;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import gameserver.GameServer;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * From the start, the Dart side opens preguntados://gacha_album: the album shows the server's series.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class GachaAlbumJobTest {

    @Test
    public void theAlbumShowsTheSeries() {
        GameServer server = ProApplicationStart.server;
        DashboardTabsActivity dashboard = ProApplicationStart.register("album@example.com");
        FlutterEngine engine = DartSide.dashboardEngine(dashboard);
        // This is the server's id for the player, needed to build the expected request line.
        long me = server.playerByEmail("album@example.com").id;

        navigate(engine, "gacha_album");
        Activity album = AppStart.next(GachaAlbumActivity.class);
        // Each logged request reads method, path and status, so this waits for a successful album
        // fetch for this player.
        AppStart.until(() -> server.requests().contains("GET /api/users/" + me + "/album 200"));
        AppStart.until(() -> shows(album.getWindow().getDecorView(), "Animals"));
    }

    /**
     * Searches depth-first. A match needs isShown, so a label hidden itself or under a hidden
     * parent doesn't count, and contentEquals needs the whole text, not a part of it.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The map has only scheme and deeplink, so the link carries no query.
     */
    private static void navigate(FlutterEngine engine, String deeplink) {
        Map<String, Object> link = new HashMap<>();
        link.put("scheme", "preguntados");
        link.put("deeplink", deeplink);
        DartSide.callFromDart(engine, "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link);
    }
}
