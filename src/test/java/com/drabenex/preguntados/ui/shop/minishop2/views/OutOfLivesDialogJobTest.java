package com.drabenex.preguntados.ui.shop.minishop2.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.profile.JobSteps;
import com.drabenex.preguntados.profile.ProfileActivity;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.splash.presentation.SplashActivity;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import gameserver.AppSettings;
import gameserver.GameServer;
import gameserver.Inventory;
import gameserver.Social;

/**
 * From the start, a player with no lives signs in, opens a friend's profile (the Dart side's "myprofile" link, then the
 * friend) and taps play: the out-of-lives dialog (the lives mini shop) opens over the profile instead of the new
 * game dialog, and lists the server's lives offer with the store's price. The server's reduced loading is off, so the
 * loading screen preloads the classic dashboard whose games the out-of-lives event counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class OutOfLivesDialogJobTest {

    @Test
    public void playWithoutLivesShowsTheOutOfLivesDialogWithTheStoresOffer() {
        GameServer server = ProApplicationStart.server;
        server.area(AppSettings.class).toggles.put("is_billing_v2_all_features_enabled", true);
        server.area(AppSettings.class).toggles.put("is_flutter_reduced_loading_enabled", false);
        GameServer.Player me = server.newPlayer("me@example.com", "secret");
        GameServer.Player rival = server.newPlayer("rival@example.com", "secret");
        server.area(Social.class).friendsOf(me.id).add(rival.id);
        server.area(Inventory.class).of(me).put("lives", 0);

        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = (LoginActivity) AppStart.next(LoginActivity.class);
        AppStart.enterEmail(login, "me@example.com");
        AppStart.enterPassword(login, "secret");
        DashboardTabsActivity dashboard = AppStart.toDashboard();

        ProfileActivity own = Robolectric.buildActivity(ProfileActivity.class,
                JobSteps.open(dashboard, "myprofile")).setup().get();
        JobSteps.tap(own.getWindow().getDecorView(), "rival");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        JobSteps.shown(profile.getWindow().getDecorView(), "rival");
        profile.findViewById(R.id.play_button).performClick();

        DialogFragment dialog = AppStart.dialog(profile, "out_of_lives_dialog");
        assertTrue(dialog instanceof LivesMiniShopDialogFragment);
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("mini_new_game"));
        assertTrue(dialog.getDialog().isShowing());
        View offer = dialog.requireView();
        AppStart.until(() -> offer.findViewById(R.id.minishop_item_price) != null);
        assertEquals("5 Lives", ((TextView) offer.findViewById(R.id.minishop_item_text)).getText().toString());
        assertEquals("$0.99", ((TextView) offer.findViewById(R.id.minishop_item_price)).getText().toString());
    }
}
