package com.drabenex.preguntados.ui.shop.minishop2.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.profile.ProfileActivity;
import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.ui.chat.PreguntadosChatListFragment;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.preguntados.url.source.ApplicationUrlFactory;
import com.google.firebase.FirebaseApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

/**
 * From the application's start, a player with no lives taps play on another player's profile: the out-of-lives
 * dialog (the lives mini shop) opens over the profile instead of the new game dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = OutOfLivesDialogJobTest.FirebaseStartedApplication.class)
public class OutOfLivesDialogJobTest {

    /**
     * The manifest's application as a device starts it: Firebase's init provider, which Robolectric does not install,
     * has started FirebaseApp before the application's onCreate (the shop casts the application to this class).
     */
    @Implements(PreguntadosApplication.class)
    public static class FirebaseStartedApplication extends ShadowApplication {
        @RealObject
        private PreguntadosApplication application;

        @Implementation
        protected void onCreate() {
            FirebaseApp.initializeApp(application);
            reflector(Start.class, application).onCreate();
        }

        @ForType(PreguntadosApplication.class)
        interface Start {
            @Direct
            void onCreate();
        }
    }

    private final CountDownLatch productsReleased = new CountDownLatch(1);
    private HttpServer server;

    @Before
    public void startTheGameServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // the app's settings (the lives' refill) and the player's dashboard: no games, and no lives left
        answer("/api/v5/users/7/app/settings", "{\"gacha_config\":{},\"available_languages\":[\"EN\"],\"features\":[],"
                + "\"lives\":{\"increment_interval\":1800,\"increment_quantity\":1},\"power_ups\":[]}");
        answer("/api/users/7/dashboard", "{\"time\":\"12/16/2026 06:00:00 UTC\",\"games\":[],"
                + "\"lives\":{\"max\":5,\"quantity\":0,\"next_increment\":1800}}");
        // the shop's products are held back while the test looks at the dialog (without a store to price them in,
        // the shop closes once they come)
        server.createContext("/api/users/7/common-products", exchange -> {
            try {
                productsReleased.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        answer("/api/v2/users/7/profiles/42", "{\"id\":42,\"username\":\"player42\",\"level\":{\"level\":3},"
                + "\"statistics\":{\"games_won\":2,\"challenges\":{},\"category_question\":[]},\"achievements\":[],"
                + "\"friends\":[],\"album\":{\"series\":[]}}");
        server.start();
        ApplicationUrlFactory.getUrlManager().setBaseURL("http://localhost:" + server.getAddress().getPort() + "/api");
    }

    private void answer(String path, String json) {
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @After
    public void stopTheGameServer() {
        productsReleased.countDown();
        server.stop(0);
    }

    @Test
    public void playOnAProfileWithoutLivesShowsTheOutOfLivesDialog() throws Exception {
        DashboardTabsActivity dashboard = Robolectric.buildActivity(DashboardTabsActivity.class).setup().get();
        CredentialsManager.getInstance().storeCredentials(null, 7L, null, "me", false, null, null, null, false, false, null, null, null);
        // The settings and the dashboard as the start loads them.
        DiskAppConfigRepositoryProvider.provide().build().blockingGet();
        PreguntadosDataSourceFactory.provideDataSource().getDashboard();
        PreguntadosChatListFragment chats = (PreguntadosChatListFragment) PreguntadosChatListFragment.getNewFragment();
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chats, "chats").commitNow();
        UserDTO user = new UserDTO();
        user.setId(42L);
        chats.onClick(user);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        TextView name = profile.findViewById(com.drabenex.gamescommon.R.id.social_name);
        for (int i = 0; i < 250 && !"player42".contentEquals(name.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("player42", name.getText().toString());
        profile.findViewById(R.id.play_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(profile.getSupportFragmentManager().findFragmentByTag("mini_new_game"));
        Fragment dialog = profile.getSupportFragmentManager().findFragmentByTag("out_of_lives_dialog");
        assertTrue(dialog instanceof LivesMiniShopDialogFragment);
        View view = dialog.requireView();
        assertTrue(view.isShown());
        assertNotNull(view.findViewById(R.id.watch_video_button));
        assertTrue(((LivesMiniShopDialogFragment) dialog).getDialog().isShowing());
    }
}
