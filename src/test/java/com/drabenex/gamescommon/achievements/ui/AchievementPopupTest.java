/*
 * Checks, under Robolectric, that a locked achievement popup shows its title and progress, hides
 * sharing, shows the locked label, and is removed from the fragment manager by its close button. A
 * minimal host activity provides the fragment manager the achievements manager shows the popup in.
 * The main looper is idled after showing and after closing, because the posted fragment work runs
 * only then.
 */
package com.drabenex.gamescommon.achievements.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AchievementPopupTest.SettingsApp.class)
public class AchievementPopupTest {

    /** The game's Application is not in the build yet: this one gives the settings file the sound manager reads. */
    public static class SettingsApp extends Application implements DrabenexGamesPreferences.IApplicationSettings {
        @Override
        public String getSettingsPreferenceFile() {
            return "settings";
        }
    }

    /**
     * Hosts the popup; the AppCompat theme is set before super.onCreate so AppCompat views can
     * inflate.
     */
    public static class HostActivity extends BaseFragmentActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public Fragment createMainFragment() {
            // An empty main fragment, since the test needs only the activity's fragment manager.
            return new Fragment();
        }
    }

    @Test
    public void lockedAchievementPopupShowsProgressWithoutSharingAndClosesThroughTheManager() {
        // setup drives the activity through create, start and resume so fragments can be
        // committed.
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Gets the manager through the underscore class, bound to this activity.
        AchievementsManager manager = AchievementsManager_.getInstance_(activity);
        // NOT_OBTAINED is the locked status, whose popup shows progress in place of the share
        // button.
        AchievementDTO locked = new Gson().fromJson(
                "{\"id\":7,\"status\":\"NOT_OBTAINED\",\"percent\":40,\"rewards\":50,\"title\":\"Seven\"}", AchievementDTO.class);

        manager.showNewAchievementView(locked, true);
        // Runs the posted fragment transaction so the popup can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment popup = activity.getSupportFragmentManager().findFragmentByTag(AchievementsManager.NEW_ACHIEVEMENT_FG_TAG);
        assertNotNull(popup);
        View view = popup.requireView();
        assertEquals("Seven", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.achievement_progress_bar).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.share).getVisibility());
        assertEquals(activity.getString(R.string.achievement_locked),
                ((TextView) view.findViewById(R.id.achievement_acomplished)).getText().toString());

        // Close goes through the manager, which removes the fragment; idling again runs that
        // removal.
        view.findViewById(R.id.button_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AchievementsManager.NEW_ACHIEVEMENT_FG_TAG));
    }
}
