/*
 * Loads the player's achievements, keeps them in memory and in persisted storage, and shows detail
 * fragments for single achievements. `loadAchievements` fetches from the data source in an async
 * task, stores the raw list, and delivers a filtered copy to the listener. The filtered copy keeps
 * only achievements that have a localized title resource and are not in the duel id list.
 * `cachedList` is shared between `getAllAchievements` and `loadAchievements`. A static stack,
 * shared by every instance, supplies the next detail fragment each time one is removed.
 */
package com.drabenex.preguntados.achievements.ui;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.preguntados.R;
import com.drabenex.tools.navigation.IFragmentActivity;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.utils.Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

public class AchievementsManager {


    public static final String NEW_ACHIEVEMENT_FG_TAG = "new_achievement_fg";
    /**
     * The stack is static, so every manager instance sees the same queue, and
     * `removeNewAchievementView` pops one entry per call.
     */
    private static final Stack<AchievementDTO> achievementStack = new Stack<>();
    private static final String TEXT_SUFIX = "_txt";
    public static final String PREFIX = "achievement_";
    /**
     * Achievements with these ids are dropped by `filterAchievements` even when text exists for
     * them.
     */
    private final List<Integer> duelIds = Arrays.asList(370, 380, 381, 382, 383);

    public static final String ACHIEVEMENT_LIST_KEY = "achievementList";

    private final Context context;
    private final CommonDataSource dataSource;
    private final DtoPersistenceManager persistenceManager;
    /**
     * Holds the unfiltered list, and null means this instance has neither read storage nor loaded
     * anything yet.
     */
    private AchievementListDTO cachedList = null;

    public AchievementsManager(final Context context,
                               final CommonDataSource dataSource,
                               final DtoPersistenceManager persistenceManager) {
        this.context = context;
        this.dataSource = dataSource;
        this.persistenceManager = persistenceManager;
    }

    public void clearAchievements() {
        // Both the persisted copy and the in-memory copy are dropped, so the next load starts from
        // nothing.
        this.persistenceManager.removeDto(ACHIEVEMENT_LIST_KEY);
        cachedList = null;
    }

    public final void loadAchievements(final AchievementDTO.Status type, final AchievementsListener callback,
                                       final IFragmentActivity activity) {
        String msg = null;
        // The loading message is passed only while nothing is in memory, and later loads create
        // the task with a null message.
        if (cachedList == null) {
            msg = context.getString(R.string.loading);
            cachedList = persistenceManager.getDtoIfPresent(ACHIEVEMENT_LIST_KEY, AchievementListDTO.class);
        }
        new AuthDialogErrorManagedAsyncTask<IFragmentActivity, AchievementListDTO>(msg) {

            @Override
            public AchievementListDTO doInBackground() throws IOException {
                final AchievementListDTO achievements = dataSource.getAchievements(type);
                final AchievementListDTO achievementList = filterAchievements(achievements);
                // A PENDING-only result is not persisted, so storage keeps the last full list.
                if (type != AchievementDTO.Status.PENDING) {
                    persistenceManager.persistDto(ACHIEVEMENT_LIST_KEY, achievements);
                }
                // The raw list replaces the in-memory copy from the background thread, including
                // PENDING-only results.
                AchievementsManager.this.cachedList = achievements;
                return achievementList;
            }

            @Override
            public void onFailure(IFragmentActivity activity, Exception cause) {
                super.onFailure(activity, cause);
            }

            @Override
            public void onSuccess(IFragmentActivity activity, AchievementListDTO achievements) {
                super.onSuccess(activity, achievements);
                // A null filtered list happens only when the data source returned null, and the
                // callback is then skipped.
                if (achievements != null) {
                    callback.onAchievementsReceived(achievements);
                }
            }

        }.execute(activity);

    }

    public final boolean isDuelAchievement(int achievementId) {
        return duelIds.contains(achievementId);
    }

    public AchievementListDTO filterAchievements(AchievementListDTO fullList) {
        if (fullList == null) {
            return null;
        }

        AchievementListDTO result = new AchievementListDTO();
        for (AchievementDTO achievement : fullList) {
            String idStr;
            // Ids below 10 get a leading zero: id 7 gives "achievement_07", and id 42 gives
            // "achievement_42". The text key adds "_txt", as in "achievement_07_txt", and is
            // formatted with the achievement's max value.
            if (achievement.getId() < 10) {
                idStr = "0" + achievement.getId();
            } else {
                idStr = String.valueOf(achievement.getId());
            }
            final String achievementTextId = PREFIX + idStr;
            final String achievementText = Utils.getStringResourceByName(context, achievementTextId);
            // An achievement is kept only if its title resource is non-empty and its id is not a
            // duel id, so id 380 is dropped even when its text exists.
            if (!TextUtils.isEmpty(achievementText) && !isDuelAchievement(achievement.getId())) {
                // The DTOs are changed in place, so the entries in the list passed in also receive
                // the localized title and description.
                achievement.setTitle(achievementText);
                achievement.setDescription(Utils.getStringResourceByName(context, achievementTextId + TEXT_SUFIX, achievement.getMax()));
                result.add(achievement);
            }
        }

        return result;
    }

    public List<AchievementDTO> getAllAchievements(final AchievementsListener callback,
                                                   final IFragmentActivity activity) {
        List<AchievementDTO> ret = null;
        // A filtered copy of the persisted list is returned only when memory is empty. Otherwise
        // the result is null, and it is also null when nothing is persisted.
        if (cachedList == null) {
            cachedList = persistenceManager.getDtoIfPresent(ACHIEVEMENT_LIST_KEY, AchievementListDTO.class);
            final AchievementListDTO newAchievements = filterAchievements(cachedList);
            ret = newAchievements;
        }
        // A full load always starts, even when a cached list was just returned.
        loadAchievements(AchievementDTO.Status.ALL, callback, activity);
        return ret;
    }

    public void getPendingAchievements(final AchievementsListener callback,
                                       final IFragmentActivity activity) {
        loadAchievements(AchievementDTO.Status.PENDING, callback, activity);
    }

    public void removeNewAchievementView(final AppCompatActivity activity) {
        // Any detail fragment already showing is removed and its back stack entry popped before
        // the next queued achievement is shown.
        Fragment showingFragment = activity.getSupportFragmentManager().findFragmentByTag(NEW_ACHIEVEMENT_FG_TAG);
        if (showingFragment != null) {
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(showingFragment);
            // This commit also goes through after the activity has saved its state, at the cost of
            // that change possibly being lost.
            fragmentTransaction.commitAllowingStateLoss();
            activity.getSupportFragmentManager().popBackStack();
        }

        // When the stack holds queued achievements, the most recently pushed one is shown next,
        // under the same tag.
        if (!achievementStack.empty()) {
            ((IFragmentActivity) activity).addFragment(NewAchievementFragment.getNewFragment(achievementStack.pop()), NEW_ACHIEVEMENT_FG_TAG, true);
        }
    }

    public void showNewAchievementView(AchievementDTO achievement, IFragmentActivity activity) {
        // The tag lets `removeNewAchievementView` find this fragment later.
        activity.addFragment(NewAchievementFragment.getNewFragment(achievement), NEW_ACHIEVEMENT_FG_TAG, true);
    }

    public void showNewAchievementView(AchievementDTO achievement, boolean achievementCompleted,
                                       final IFragmentActivity activity) {
        // Same as the overload above, but also passes the completed flag to the detail fragment.
        activity.addFragment(NewAchievementFragment.getNewFragment(achievement, achievementCompleted), NEW_ACHIEVEMENT_FG_TAG, true);
    }

    /**
     * Receives the filtered list on success, and is not called on failure or on a null result.
     */
    public interface AchievementsListener {
        void onAchievementsReceived(List<AchievementDTO> achievements);
    }
}
