package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.tools.navigation.IFragmentActivity;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.List;

/**
 * The player's achievements for the gamescommon screens. Made for one activity
 * (AchievementsManager_.getInstance_), which must implement IFragmentActivity: its calls take no
 * activity. The last list from the server is kept under ACHIEVEMENT_LIST_KEY.
 */
public class AchievementsManager {

    public static final String NEW_ACHIEVEMENT_FG_TAG = "new_achievement_fg";
    public static final String ACHIEVEMENT_LIST_KEY = "achievementList";

    public interface IAchievementsListener {
        void onAchievementsReceived(List<AchievementDTO> achievements);
    }

    protected final Context context;

    public AchievementsManager(final Context context) {
        this.context = context;
    }

    /**
     * Returns the kept list (null when there is none yet) and asks the server for all achievements;
     * the listener gets the new list, which is kept for the next time.
     */
    public List<AchievementDTO> getAllAchievements(final IAchievementsListener listener) {
        final DtoPersistenceManager persistenceManager = DtoPersistenceManager.getInstance();
        final AchievementListDTO keptList = persistenceManager.getDtoIfPresent(ACHIEVEMENT_LIST_KEY, AchievementListDTO.class);
        new AuthDialogErrorManagedAsyncTask<FragmentActivity, AchievementListDTO>() {

            @Override
            public Object doInBackground() throws Exception {
                final AchievementListDTO achievements = CommonDataSource.getInstance().getAchievements(AchievementDTO.Status.ALL);
                persistenceManager.persistDto(ACHIEVEMENT_LIST_KEY, achievements);
                return achievements;
            }

            @Override
            public void onSuccess(final FragmentActivity activity, final AchievementListDTO achievements) {
                super.onSuccess(activity, achievements);
                if (achievements != null) {
                    listener.onAchievementsReceived(achievements);
                }
            }
        }.execute((FragmentActivity) context);
        return keptList;
    }

    /**
     * The popup of one of the user's own achievements, rewards shown.
     */
    public void showNewAchievementView(final AchievementDTO achievement) {
        showNewAchievementView(achievement, true);
    }

    public void showNewAchievementView(final AchievementDTO achievement, final boolean showRewards) {
        ((IFragmentActivity) context).addFragment(NewAchievementFragment.getNewFragment(achievement, showRewards),
                NEW_ACHIEVEMENT_FG_TAG, true);
    }

    /**
     * Closes the achievement popup, if one is shown, and the back stack entry it added.
     */
    public void removeNewAchievementView() {
        final FragmentActivity activity = (FragmentActivity) context;
        final Fragment showing = activity.getSupportFragmentManager().findFragmentByTag(NEW_ACHIEVEMENT_FG_TAG);
        if (showing != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(showing).commitAllowingStateLoss();
            activity.getSupportFragmentManager().popBackStack();
        }
    }
}
