/*
 * AppStart starts the application against its game server. The test seeds the Social area with
 * friends and then drives the screens through JobSteps and AppStart.until. After each unfollow or
 * follow, it waits for the server's friend list to change rather than for the UI. Robolectric
 * records the intents that screens start instead of running them, so the test builds each next
 * activity from the recorded intent, in the order a user would reach them. The profile channel is
 * then called as Dart would call it, with results read back from CredentialsManager. Finally a
 * server toggle is flipped and toggles are refreshed, so the same link opens a different screen.
 */
package com.drabenex.preguntados.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.flutter.FlutterIntegrationActivity;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.profile.tabs.social.friendslist.FriendsListActivity;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.tools.nationality.Nationality;

import io.flutter.embedding.android.FlutterFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import gameserver.AppSettings;
import gameserver.GameServer;
import gameserver.Social;

/**
 * From the start, the Dart side's "myprofile" link opens the player's profile, whose friends tab shows the
 * friends that the game server keeps; its "view more" opens the friends list, and a friend there opens the
 * friend's profile (with the friends in common), where the player removes and adds the friend again. The
 * dashboard's "go_to_profile" extra opens a profile too, and the profile channel's update and
 * updateAvatarPicture store the nickname, country and photo that Dart sends (an unknown country stores nothing).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class ProfileJobTest {

    /**
     * This is the method channel that the update and updateAvatarPicture calls below go through.
     */
    private static final String PROFILE_CHANNEL = "com.drabenex.preguntados.flutter_module/profile";

    @Test
    public void theProfileShowsTheFriendsAndAFriendIsRemovedAndAddedAgain() {
        AppStart start = new AppStart();
        Social social = start.server.area(Social.class);
        GameServer.Player fede = start.server.newPlayer("fede@example.com", "secret");
        // register signs pia up and returns her dashboard, and her player is then looked up on the
        // server by email.
        DashboardTabsActivity dashboard = start.register("pia@example.com");
        GameServer.Player pia = start.server.playerByEmail("pia@example.com");
        // pia and fede both befriend the same four players. pia also befriends fede, which gives
        // pia 5 friends. fede and pia have the 4 players in common, which is the mutual count
        // expected later.
        for (String name : List.of("gina", "hugo", "ines", "juan")) {
            GameServer.Player friend = start.server.newPlayer(name + "@example.com", "secret");
            social.friendsOf(pia.id).add(friend.id);
            social.friendsOf(fede.id).add(friend.id);
        }
        social.friendsOf(pia.id).add(fede.id);

        // open returns the started intent, and profile runs it and waits until the name "pia" is
        // shown.
        ProfileActivity own = profile(JobSteps.open(dashboard, "myprofile"), "pia");
        ViewPager tabs = own.findViewById(com.drabenex.gamescommon.R.id.viewpager);
        // The tabs are tapped in turn. The pager index each tab lands on (PERFORMANCE 1, ALBUM 2,
        // SOCIAL 0) is awaited before the next step, so "5 friends" is looked for on the social
        // tab.
        JobSteps.tap(own.getWindow().getDecorView(), "PERFORMANCE");
        AppStart.until(() -> tabs.getCurrentItem() == 1);
        JobSteps.tap(own.getWindow().getDecorView(), "ALBUM");
        AppStart.until(() -> tabs.getCurrentItem() == 2);
        JobSteps.tap(own.getWindow().getDecorView(), "SOCIAL");
        AppStart.until(() -> tabs.getCurrentItem() == 0);
        JobSteps.shown(own.getWindow().getDecorView(), "5 friends");
        JobSteps.tap(own.getWindow().getDecorView(), "View more");
        // The tap only records the list's intent, so the list activity is built from it on the
        // next lines.
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FriendsListActivity.class.getName(), list.getComponent().getClassName());
        FriendsListActivity friends = Robolectric.buildActivity(FriendsListActivity.class, list).setup().get();
        JobSteps.tap(friends.getWindow().getDecorView(), "fede");

        ProfileActivity friend = profile(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "fede");
        JobSteps.shown(friend.getWindow().getDecorView(), "4 mutual friends");
        // The unfollow button is shown because fede is one of pia's friends on the server.
        View unfollow = friend.findViewById(com.drabenex.gamescommon.R.id.unfollow_button);
        assertTrue(unfollow.isShown());
        unfollow.performClick();
        // Unfollowing asks for confirmation in the dialog with this tag. Accepting it removes fede
        // from pia's friends on the server.
        DialogFragment sure = AppStart.dialog(friend, "unfriend_dialog_tag");
        sure.requireView().findViewById(com.drabenex.gamescommon.R.id.accept_button).performClick();
        AppStart.until(() -> !social.friendsOf(pia.id).contains(fede.id));
        // Once fede is removed, the follow button appears, and clicking it adds fede back. The
        // unfollow button then shows again.
        View follow = friend.findViewById(com.drabenex.gamescommon.R.id.follow_button);
        AppStart.until(follow::isShown);
        follow.performClick();
        AppStart.until(() -> social.friendsOf(pia.id).contains(fede.id));
        AppStart.until(unfollow::isShown);

        // GO_TO_PROFILE_KEY together with a USER_ID makes the dashboard start fede's profile.
        Intent goToProfile = new Intent(RuntimeEnvironment.getApplication(), DashboardTabsActivity.class)
                .putExtra(DashboardTabsActivity.GO_TO_PROFILE_KEY, true).putExtra(ProfileActivity.USER_ID, fede.id);
        Robolectric.buildActivity(DashboardTabsActivity.class, goToProfile).setup();
        profile(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "fede");

        // A successful update answers [0, null] and stores both the nickname and the nationality,
        // which is Nationality.AR for "ar".
        assertEquals(Arrays.asList(0, null), DartSide.callFromDart(DartSide.dashboardEngine(dashboard), PROFILE_CHANNEL, "update",
                Map.of("nickname", "pia2", "countryCode", "ar")));
        assertEquals("pia2", CredentialsManager.getInstance().getUsername());
        assertEquals(Nationality.AR, CredentialsManager.getInstance().getNationality());
        // Country "zz" answers with 1 as its first element, and the username stays "pia2", so not
        // even the nickname is stored.
        assertEquals(1, DartSide.callFromDart(DartSide.dashboardEngine(dashboard), PROFILE_CHANNEL, "update",
                Map.of("nickname", "pia3", "countryCode", "zz")).get(0));
        assertEquals("pia2", CredentialsManager.getInstance().getUsername());
        // updateAvatarPicture answers like a successful update and stores the URL as the photo.
        assertEquals(Arrays.asList(0, null), DartSide.callFromDart(DartSide.dashboardEngine(dashboard), PROFILE_CHANNEL,
                "updateAvatarPicture", Map.of("photoUrl", "http://localhost/pia.png")));
        assertEquals("http://localhost/pia.png", CredentialsManager.getInstance().getPhotoUrl());

        // With the user profile v2 toggle on, the link opens the Flutter user profile (the Dart side's screen).
        start.server.area(AppSettings.class).toggles.put("is_user_profile_v2_enabled", true);
        // Waiting for the refresh makes sure the new toggle value is in place before the link is
        // sent again.
        TogglesModule.getTogglesService().updateToggles().blockingAwait();
        Intent v2 = JobSteps.open(dashboard, "myprofile");
        assertEquals(FlutterIntegrationActivity.class.getName(), v2.getComponent().getClassName());
        // The Flutter screen's initial route carries pia's id and fromFlutter=false.
        assertEquals("user_profile?userId=" + pia.id + "&fromFlutter=false",
                v2.getStringExtra(FlutterFragmentActivity.EXTRA_INITIAL_ROUTE));
    }

    /** Runs the profile screen of the intent and waits for the game server's profile of the player. */
    private static ProfileActivity profile(Intent intent, String name) {
        // The intent must target ProfileActivity before it is run. The activity not finishing
        // after the name appears shows that the profile loaded rather than being closed.
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TextView shown = profile.findViewById(com.drabenex.gamescommon.R.id.social_name);
        AppStart.until(() -> name.contentEquals(shown.getText()));
        assertFalse(profile.isFinishing());
        return profile;
    }
}
