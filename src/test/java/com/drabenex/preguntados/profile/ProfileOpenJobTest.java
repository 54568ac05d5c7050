/*
 * A JDK HttpServer on a free localhost port answers the app's profile requests, and the app's base
 * URL is pointed at it before each test. The handler records every path it gets. It answers 404
 * for one id and a minimal profile JSON for any other. The test signs in as user 7, attaches the
 * chat list to a dashboard and calls its onClick with a user. It then builds the profile from the
 * recorded intent and pumps the main looper until the name shows or the screen finishes.
 */
package com.drabenex.preguntados.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.ui.chat.PreguntadosChatListFragment;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.preguntados.url.source.ApplicationUrlFactory;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * From the application's start, the signed-in player taps a player's avatar in the dashboard's chat list: that
 * player's profile opens, asks the game server (a stand-in on this machine) for the profile and shows it; a
 * profile that the server does not find closes its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class ProfileOpenJobTest {

    /**
     * The handler answers this profile id with a 404.
     */
    private static final long UNKNOWN_PLAYER = 404;

    /**
     * The handler adds paths on the server's thread while the test reads the list on its own
     * thread, which is why a copy-on-write list is used.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void startTheGameServer() throws Exception {
        // Port 0 lets the system pick a free port. A backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/api/v2/users/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            // The last path segment is read as the profile id, so "/api/v2/users/7/profiles/42"
            // gives 42. A segment that is not a number throws inside the handler.
            long profileId = Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
            if (profileId == UNKNOWN_PLAYER) {
                // A length of -1 sends the headers with no body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // The username is "player" followed by the id, so a request for profile 42 yields the
            // "player42" that the test waits for.
            byte[] body = ("{\"id\":" + profileId + ",\"username\":\"player" + profileId + "\",\"level\":{\"level\":3},"
                    + "\"statistics\":{\"games_won\":2,\"challenges\":{},\"category_question\":[]},\"achievements\":[],\"friends\":[],"
                    + "\"album\":{\"series\":[]}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length is the byte count of the UTF-8 body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The base URL ends in "/api", so requests arrive as "/api/v2/users/..." and reach the
        // context created above.
        ApplicationUrlFactory.getUrlManager().setBaseURL("http://localhost:" + server.getAddress().getPort() + "/api");
    }

    @After
    public void stopTheGameServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void aTappedAvatarOpensThePlayersProfileAndAPlayerTheServerDoesNotKnowClosesIt() throws Exception {
        DashboardTabsActivity dashboard = Robolectric.buildActivity(DashboardTabsActivity.class).setup().get();
        // Storing user id 7 puts the signed-in user's id into the request path, ahead of the
        // tapped player's id.
        CredentialsManager.getInstance().storeCredentials(null, 7L, null, "me", false, null, null, null, false, false, null, null, null);
        PreguntadosChatListFragment chats = (PreguntadosChatListFragment) PreguntadosChatListFragment.getNewFragment();
        // commitNow attaches the fragment before onClick is called on it.
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chats, "chats").commitNow();
        UserDTO user = new UserDTO();
        user.setId(42L);
        chats.onClick(user);

        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        TextView name = profile.findViewById(R.id.social_name);
        // The loop waits at most 250 × 20 ms, about 5 seconds. The sleep gives the request time to
        // be answered, and idle runs the main-thread work that it posts.
        for (int i = 0; i < 250 && !"player42".contentEquals(name.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("player42", name.getText().toString());
        // Exactly one request has been made so far, naming user 7 and profile 42.
        assertEquals("[/api/v2/users/7/profiles/42]", paths.toString());

        // The same user object is reused with the id that the server does not know.
        user.setId(UNKNOWN_PLAYER);
        chats.onClick(user);
        ProfileActivity unknown = Robolectric.buildActivity(ProfileActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 250 && !unknown.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(unknown.isFinishing());
        // The unknown profile was still requested, which makes two requests in all.
        assertEquals(2, paths.size());
    }
}
