/*
 * Shows the player's progress up a tournament tower and sends the player on to a battle, the
 * result screen or the room screen as its presenter directs. newInstance stores the calling
 * activity in the arguments, and onAttach reads it to build the presenter. onViewCreated binds the
 * widgets and click handlers, and onStart tells the presenter the view is available. The presenter
 * then calls back through the contract methods. showTournamentProgression rebuilds the tube cells,
 * then posts a pass that positions the avatar, both reward labels and the scroll once the cells
 * have been laid out. The one Handler only delays opening the result screen, and onDestroy clears
 * it.
 */
package com.drabenex.preguntados.battlegrounds.tournament.progression.tower.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.BasePreguntadosApplication;
import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalyticsInstanceProvider;
import com.drabenex.preguntados.battlegrounds.room.view.BattlegroundsRoomActivity;
import com.drabenex.preguntados.battlegrounds.tournament.info.TournamentInfoDialogFragment;
import com.drabenex.preguntados.battlegrounds.tournament.progression.tower.TowerProgressionContract;
import com.drabenex.preguntados.battlegrounds.tournament.progression.tower.presenter.TowerProgressionPresenter;
import com.drabenex.preguntados.battlegrounds.tournament.result.view.TournamentResultActivity;
import com.drabenex.preguntados.battlegrounds.tournament.versus.view.BattleVersusActivity;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.battlegrounds.util.preferences.BattlegroundUserEvents;
import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.tournament.RequestTournamentSummaryAction;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.ActualBattlegroundRepositoryInstanceProvider;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.CachedRequestActualBattlegroundRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.TournamentLevel;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.factory.TournamentSummaryFactory;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository.ApiTournamentSummaryRepository;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository.CachedTournamentSummaryRepository;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

import java.util.HashMap;
import java.util.Locale;

public class TowerProgressionFragment extends Fragment implements TowerProgressionContract.View {

    private ViewGroup progressionTube;
    private TextView tournamentFinalReward;
    private View avatarContainer;
    private AvatarView avatarView;
    private Button startBattleButton;
    private View tournamentProgression;
    private ScrollView progressionScrollView;
    private View accumulatedReward;
    private TextView accumulatedRewardText;
    private View nextReward;
    private TextView nextRewardText;
    /**
     * Used only to delay openTournamentResult; onDestroy removes anything still pending on it.
     */
    private Handler handler = new Handler();

    private TowerProgressionContract.Presenter presenter;
    private SoundManager soundManager;

    /**
     * createPresenter reads "calling_activity" from the arguments, so the fragment must be built
     * through this factory; without arguments getArguments() returns null and onAttach throws.
     */
    public static Fragment newInstance(int callingActivity) {
        TowerProgressionFragment fragment = new TowerProgressionFragment();

        Bundle args = new Bundle();
        args.putInt("calling_activity", callingActivity);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is built here, before any view exists, so it is ready when onStart calls
        // onViewAvailable.
        presenter = createPresenter(context);
    }

    /**
     * Builds the presenter's collaborators for the signed-in user id. Tournament summaries come
     * from an API repository wrapped in a caching repository, and user events are stored in the
     * "battleground_preferences" preferences. The host activity's Application must be a
     * BasePreguntadosApplication, or the cast fails.
     */
    private TowerProgressionContract.Presenter createPresenter(Context context) {
        long userId = CredentialsManager_.getInstance_(context).getUserId();
        LocalPreferencesImpl preferences = new LocalPreferencesImpl(context, "battleground_preferences");
        BattlegroundUserEvents userEvents = new BattlegroundUserEvents(preferences, userId);

        PreguntadosExceptionLogger exceptionLogger = new PreguntadosExceptionLogger();

        RequestTournamentSummaryAction action = ((BasePreguntadosApplication) getActivity().getApplication()).dataModuleProvider().requestTournamentSummaryAction();
        ApiTournamentSummaryRepository tournamentSummaryRepository = new ApiTournamentSummaryRepository(userId, action, new TournamentSummaryFactory());

        CachedTournamentSummaryRepository cachedTournamentSummaryRepository = new CachedTournamentSummaryRepository(tournamentSummaryRepository);
        int callingActivity = getArguments().getInt("calling_activity");
        CachedRequestActualBattlegroundRepository actualBattlegroundRepository = ActualBattlegroundRepositoryInstanceProvider.provide();

        return new TowerProgressionPresenter(this, cachedTournamentSummaryRepository, actualBattlegroundRepository, new AppUser(context),
                BattlegroundsAnalyticsInstanceProvider.provide(), userEvents, exceptionLogger, callingActivity,
                CoinsEconomyFactory.createIncreaseCoins());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        soundManager = SoundManager_.getInstance_(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tournament_tower, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View tournamentInfoButton = view.findViewById(R.id.tournament_info_button);
        progressionTube = view.findViewById(R.id.progression_tube);
        tournamentFinalReward = view.findViewById(R.id.tournament_final_reward);
        avatarContainer = view.findViewById(R.id.avatar_container);
        avatarView = view.findViewById(R.id.avatar_view);
        startBattleButton = view.findViewById(R.id.start_battle_button);
        tournamentProgression = view.findViewById(R.id.tournament_progression);
        progressionScrollView = view.findViewById(R.id.progression_scroll_view);

        accumulatedReward = view.findViewById(R.id.accumulated_reward);
        accumulatedRewardText = view.findViewById(R.id.accumulated_reward_text);

        nextReward = view.findViewById(R.id.next_reward);
        nextRewardText = view.findViewById(R.id.next_reward_text);

        startBattleButton.setOnClickListener(this::onStartBattleClicked);
        tournamentInfoButton.setOnClickListener(this::onInfoButtonClick);
    }

    private void onStartBattleClicked(View view) {
        // The click sound plays before the presenter is told, so it is heard even if the presenter
        // then opens another screen.
        soundManager.play(R.raw.sfx_click_2);
        presenter.onStartBattlePressed();
    }

    private void onInfoButtonClick(View view) {
        presenter.onInfoButtonClicked();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes started, so the presenter is notified again
        // on every return to this screen, not only the first time.
        presenter.onViewAvailable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A null token removes every pending callback, so a result screen scheduled by
        // showTournamentResultView cannot open after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void startBattle(TournamentBattleground tournamentBattleground, int battleId) {
        getActivity().startActivity(BattleVersusActivity.newIntent(getContext(), tournamentBattleground, battleId, false));
    }

    @Override
    public void showTournamentInfo() {
        // The dialog is shown through the child fragment manager, so it belongs to this fragment
        // rather than to the activity.
        new TournamentInfoDialogFragment().show(getChildFragmentManager(), "tournamentInfoDialogFragmentTag");

        soundManager.play(R.raw.sfx_click_2);
    }

    @Override
    public void showUserInfo(IUserPopulable soloGameUser) {
        avatarView.displayIconImage(soloGameUser);
    }

    @Override
    public void showTournamentProgression(int maxAchievedLevel, int currentLevel, HashMap<Integer, TournamentLevel> levelRewards, boolean showAnimation) {
        // Existing cells are removed first, so repeated calls rebuild the tube instead of stacking
        // duplicate cells.
        progressionTube.removeAllViews();

        View currentLevelView = null;
        View lastLevelView = null;

        // Cells are inserted at the top, so the first level ends up at the bottom of the tube.
        for (int level = 0; level < maxAchievedLevel; level++) {
            // Level indexes are 0-based and the cells show level + 1. For example, with
            // maxAchievedLevel 5 and currentLevel 2, cells labelled 1 and 2 are marked passed, the
            // cell at index 2 becomes currentLevelView, and index 4 becomes lastLevelView.
            boolean isFirstLevel = level == 0;
            boolean hasPassedLevel = level < currentLevel;
            boolean isFinalLevel = level == maxAchievedLevel - 1;
            boolean isCurrentLevel = level == currentLevel;
            // The local named layoutResId holds the cell view itself, not a resource id.
            View layoutResId = new ProgressionTubeCellView(getContext(), level + 1, isFirstLevel, hasPassedLevel);

            progressionTube.addView(layoutResId, 0);

            if (isCurrentLevel) {
                currentLevelView = layoutResId;
            }

            if (isFinalLevel) {
                lastLevelView = layoutResId;
            }
        }

        // When currentLevel equals maxAchievedLevel, no cell has that index, so the last cell is
        // used instead. When maxAchievedLevel is 0, the loop adds nothing and both candidates are
        // null.
        View progressionOffset = currentLevel == maxAchievedLevel ? lastLevelView : currentLevelView;

        // Posting defers positioning until the new cells have been measured and laid out, so getY
        // and getHeight return real values instead of zeros.
        progressionTube.post(() -> positionProgressionViews(progressionOffset, currentLevel, maxAchievedLevel, showAnimation, levelRewards));
    }

    private void positionProgressionViews(View progressionOffset, int currentLevel, int maxAchievedLevel, boolean showAnimation, HashMap levelRewards) {
        // A null offset means the tube has no cells, so the avatar is hidden and the view scrolls
        // to the top instead.
        if (progressionOffset != null) {
            positionAvatar(currentLevel, maxAchievedLevel, progressionOffset, showAnimation);
            positionAccumulatedReward(currentLevel, maxAchievedLevel, levelRewards, progressionOffset, showAnimation);
            positionNextReward(currentLevel, maxAchievedLevel, levelRewards, progressionOffset, showAnimation);
            scrollToCurrentLevel(currentLevel, maxAchievedLevel, progressionOffset);
        } else {
            avatarContainer.setVisibility(View.GONE);
            scrollToTop();
        }

        // The progression container becomes visible only after positioning, so views are never
        // seen in their unpositioned places.
        tournamentProgression.setVisibility(View.VISIBLE);
    }

    /**
     * On the first level and past the last level, the avatar is placed straight on the cell
     * centre. On any other level it moves from one cell height lower, the previous cell, since
     * higher levels sit higher and y grows downward, up to the current cell.
     */
    private void positionAvatar(int currentLevel, int maxAchievedLevel, View progressionOffset, boolean showAnimation) {
        float progressionOffsetY = getCenterY(progressionOffset);

        if (currentLevel == 0) {

            placeAvatar(avatarContainer, progressionOffsetY);

        } else if (currentLevel == maxAchievedLevel) {

            placeAvatar(avatarContainer, progressionOffsetY);

        } else {

            float avatarFromY = progressionOffsetY + progressionOffset.getHeight();
            float avatarToY = progressionOffsetY;
            moveAvatar(avatarFromY, avatarToY, showAnimation);

        }
    }

    /**
     * levelRewards is keyed by 0-based level index, and the value at currentLevel - 1 is the total
     * won so far. For example, currentLevel 3 counts from the reward at key 1 up to the one at key
     * 2, and currentLevel 1 counts from 0. A missing key makes get return null, and getReward then
     * throws.
     */
    private void positionAccumulatedReward(int currentLevel, int maxAchievedLevel, HashMap<Integer, TournamentLevel> levelRewards, View progressionOffset, boolean showAnimation) {
        if (currentLevel == 0) {
            accumulatedReward.setVisibility(View.GONE);
        } else if (currentLevel == maxAchievedLevel) {
            accumulatedReward.setVisibility(View.GONE);
        } else {
            // Unlike the avatar, the label is anchored on the cell's bottom edge, which is
            // measured in the tube's coordinates, and it slides up by one cell height.
            float accumulatedRewardFromY = progressionOffset.getBottom() + progressionOffset.getHeight();
            float accumulatedRewardToY = progressionOffset.getBottom();
            int accumulatedRewardFrom = currentLevel == 1 ? 0 : levelRewards.get(currentLevel - 2).getReward();
            int accumulatedRewardTo = levelRewards.get(currentLevel - 1).getReward();
            updateAccumulatedReward(accumulatedRewardFromY, accumulatedRewardToY, accumulatedRewardFrom, accumulatedRewardTo, showAnimation);
        }
    }

    /**
     * The next reward shows the value at key currentLevel, a third of a cell above the cell
     * centre. It is hidden past the last level and on the second-to-last level: with
     * maxAchievedLevel 5, currentLevel 3 shows the value at key 3, while currentLevel 4 hides the
     * label.
     */
    private void positionNextReward(int currentLevel, int maxAchievedLevel, HashMap<Integer, TournamentLevel> levelRewards, View progressionOffset, boolean showAnimation) {
        float nextRewardOffset = getRewardOffsetY(progressionOffset);

        if (currentLevel == 0) {
            int nextRewardNumber = levelRewards.get(currentLevel).getReward();
            showNextReward(nextRewardOffset, nextRewardNumber, showAnimation);
        } else if (currentLevel == maxAchievedLevel) {
            nextReward.setVisibility(View.GONE);
        } else if (currentLevel + 1 != maxAchievedLevel) {
            int nextRewardNumber = levelRewards.get(currentLevel).getReward();
            showNextReward(nextRewardOffset, nextRewardNumber, showAnimation);
        } else {
            nextReward.setVisibility(View.GONE);
        }
    }

    /**
     * Level 0 sits at the bottom of the tube and the final cell at the top, hence the two fixed
     * scrolls.
     */
    private void scrollToCurrentLevel(int currentLevel, int maxAchievedLevel, View progressionOffset) {
        float progressionOffsetY = getCenterY(progressionOffset);

        if (currentLevel == 0) {

            scrollToBottom();

        } else if (currentLevel == maxAchievedLevel) {

            scrollToTop();

        } else {

            // The target is the avatar's top plus three avatar heights, and the scroll brings that
            // point to the bottom edge of the viewport. For example, avatar y 1200 and height 100
            // give 1500; with a viewport of 800 the offset is 700. A target already inside the
            // viewport gives an offset of 0 or less, and no scroll happens.
            int avatarTargetY = (int) (computeAvatarY(avatarContainer, progressionOffsetY) + avatarContainer.getHeight() + avatarContainer.getHeight() + avatarContainer.getHeight());
            int offset = getScrollOffset(avatarTargetY);
            if (offset > 0) {
                scrollToY(offset);
            }

        }
    }

    /**
     * The number is formatted with Locale.US so the digits are always ASCII. A newly revealed
     * reward fades in and then pulses; otherwise it only pulses.
     */
    private void showNextReward(float nextRewardOffset, int nextRewardValue, boolean showAnimation) {
        placeAvatar(nextReward, nextRewardOffset);
        nextRewardText.setText(String.format(Locale.US, "%d", nextRewardValue));
        if (showAnimation) {
            animateNextRewardIn(nextReward);
        } else {
            createPulseAnimator(nextReward).start();
        }
    }

    private void moveAvatar(float fromY, float toY, boolean showAnimation) {
        if (showAnimation) {
            animateAvatarY(avatarContainer, fromY, toY);
        } else {
            placeAvatar(avatarContainer, toY);
        }
    }

    /**
     * Both animations start at once and last 1000 ms each, so the counter finishes as the label
     * lands.
     */
    private void updateAccumulatedReward(float fromY, float toY, int fromReward, int toReward, boolean showAnimation) {
        if (showAnimation) {
            animateRewardCount(accumulatedRewardText, fromReward, toReward);
            animateAvatarY(accumulatedReward, fromY, toY);
        } else {
            accumulatedRewardText.setText(String.format(Locale.US, "%d", toReward));
            placeAvatar(accumulatedReward, toY);
        }
    }

    private float getCenterY(View progressionOffset) {
        // Height / 2 is integer division, so a cell 101 pixels tall gives a centre 50 pixels below
        // its y. getY includes any translation.
        return progressionOffset.getY() + (progressionOffset.getHeight() / 2);
    }

    private float getRewardOffsetY(View progressionOffset) {
        // For example, a cell 90 pixels tall puts the reward 30 pixels above its centre.
        return getCenterY(progressionOffset) - (progressionOffset.getHeight() / 3);
    }

    private float computeAvatarY(View view, float progressionOffsetY) {
        // Adds the tube's own y, turning a position inside the tube into one in the space the tube
        // sits in, then subtracts half the view's height to centre the view there. For example,
        // tube y 40, offset 300 and view height 60 give 310.
        return progressionTube.getY() + progressionOffsetY - view.getHeight() / 2;
    }

    private void placeAvatar(View view, float offsetY) {
        float y = computeAvatarY(view, offsetY);
        // Views hidden earlier, for example by positionAccumulatedReward, become visible again
        // whenever they are placed.
        view.setVisibility(View.VISIBLE);
        view.setY(y);
    }

    private void animateAvatarY(View view, float fromY, float toY) {
        view.setVisibility(View.VISIBLE);

        float from = computeAvatarY(view, fromY);
        float to = computeAvatarY(view, toY);
        // The "y" property drives setY. AnticipateOvershootInterpolator first pulls back past the
        // start, then overshoots the target before settling on it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", from, to);
        animator.setInterpolator(new AnticipateOvershootInterpolator());
        animator.setDuration(1000);
        animator.start();
    }

    private void animateNextRewardIn(View view) {
        // Alpha is zeroed at once so the label stays invisible during the 500 ms start delay
        // before the fade begins.
        view.setAlpha(0);

        ObjectAnimator fadeInAnimator = createFadeInAnimator(view);
        ObjectAnimator pulseAnimator = createPulseAnimator(view);

        AnimatorSet animatorSet = new AnimatorSet();
        // The whole sequence takes about 2000 ms: a 500 ms delay, a 500 ms fade-and-grow, then
        // four 250 ms pulse runs.
        animatorSet.playSequentially(fadeInAnimator, pulseAnimator);
        animatorSet.setStartDelay(500);
        animatorSet.start();
    }

    private ObjectAnimator createFadeInAnimator(View view) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0, 1);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(500);
        return animator;
    }

    private ObjectAnimator createPulseAnimator(View view) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1, 1.1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1, 1.1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        animator.setDuration(250);
        // Three repeats in REVERSE mode give four runs (grow, shrink, grow, shrink), so the view
        // ends back at scale 1.
        animator.setRepeatCount(3);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        return animator;
    }

    private void animateRewardCount(TextView target, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(1000);
        // Each frame writes the current interpolated integer into the text view.
        // AccelerateInterpolator makes the count start slowly and speed up toward the end.
        animator.addUpdateListener(animation -> setAnimatedText(target, animation));
        animator.start();
    }

    private static void setAnimatedText(TextView target, ValueAnimator animation) {
        // The cast matches ValueAnimator.ofInt, whose animated values are Integer.
        int integer = (Integer) animation.getAnimatedValue();
        target.setText(String.format(Locale.US, "%d", integer));
    }

    private void scrollToBottom() {
        // ScrollView clamps scrollTo to its maximum scroll, so asking for the full tube height
        // lands exactly at the bottom.
        progressionScrollView.scrollTo(0, progressionTube.getHeight());
    }

    private void scrollToTop() {
        progressionScrollView.scrollTo(0, 0);
    }

    private void scrollToY(int y) {
        progressionScrollView.scrollTo(0, y);
    }

    private int getScrollOffset(int objective) {
        // Subtracting the viewport height gives the scroll position that puts the objective on the
        // viewport's bottom edge.
        int windowHeight = progressionScrollView.getHeight();
        return objective - windowHeight;
    }

    @Override
    public void onUnknownError() {
        // The toast is shown, then the room screen is opened; this fragment's activity is not
        // finished here.
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
        startActivity(BattlegroundsRoomActivity.newIntent(getContext()));
    }

    @Override
    public boolean isActive() {
        // Lets the presenter check that the fragment is still attached before it calls back into
        // the view.
        return isAdded();
    }

    @Override
    public void showTournamentRewardAmount(int rewardAmount) {
        // The amount is joined to the localized plural coin word with default integer formatting,
        // not the Locale.US formatting used for the reward labels.
        tournamentFinalReward.setText(rewardAmount + " " + getResources().getString(R.string.coin_plural));
    }

    @Override
    public void showStartTournamentButton() {
        startBattleButton.setText(getResources().getString(R.string.play));
    }

    @Override
    public void showContinueTournamentButton() {
        startBattleButton.setText(getResources().getString(R.string.tournament_round_button));
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public void hideAllButtons() {
        // Only the start button exists to hide; the info button stays visible.
        startBattleButton.setVisibility(View.GONE);
    }

    @Override
    public void showTournamentResultView() {
        // Opens the result screen after 1000 ms through the handler, so onDestroy can cancel it if
        // the fragment goes away first.
        handler.postDelayed(TowerProgressionFragment.this::openTournamentResult, 1000);
    }

    private void openTournamentResult() {
        startActivity(TournamentResultActivity.newIntent(getContext()));
    }
}
