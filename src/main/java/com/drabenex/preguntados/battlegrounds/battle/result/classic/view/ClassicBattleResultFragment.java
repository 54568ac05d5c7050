/*
 * Shows the end of a classic battle: the score, both players, a won, tied or lost title and image,
 * an optional coin reward with fireworks and coin animations, and a tournament second-chance
 * offer. The fragment is a passive view. onAttach builds the presenter, onActivityCreated and
 * onSaveInstanceState pass through to it, and the presenter then drives the screen through the
 * contract methods. Taps on the answers link and on the collect button go back to the presenter.
 * Delayed animation steps run on a main-looper Handler and are cancelled in onDestroy.
 * Second-chance choices happen in a child TournamentSecondChanceDialog, and video rewards report
 * back through a MainThreadVideoListener wired to presenter callbacks.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.ads.interstitial.InterstitialProvider;
import com.drabenex.preguntados.ads.providers.MainThreadVideoListener;
import com.drabenex.ads.interstitial.tracker.event.InterstitialShowEvent;
import com.drabenex.preguntados.ads.v2.providers.EmptyShowListener;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory;
import com.drabenex.preguntados.ads.v2.providers.InterstitialProviderFactory;
import com.drabenex.preguntados.ads.v2.providers.VideoProviderFactory;
import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalytics;
import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalyticsInstanceProvider;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.ClassicBattleResultContract$Presenter;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.ClassicBattleResultContract$View;
import com.drabenex.preguntados.battlegrounds.battle.result.classic.presenter.ClassicBattleResultPresenter;
import com.drabenex.preguntados.battlegrounds.battle.summary.view.BattleSummaryActivity;
import com.drabenex.preguntados.battlegrounds.tournament.progression.view.TournamentProgressionActivity;
import com.drabenex.preguntados.battlegrounds.tournament.result.view.TournamentResultActivity;
import com.drabenex.preguntados.battlegrounds.tournament.versus.view.BattleVersusActivity;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.data.di.DataModuleProvider;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.frames.presentation.avatar.ProfileFrameView;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactoryProvider;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.BattleRepositoryFactory;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.ActualBattlegroundRepositoryInstanceProvider;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.CachedRequestActualBattlegroundRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.factory.TournamentSummaryFactory;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository.ApiTournamentSummaryRepository;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository.CachedTournamentSummaryRepository;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;
import com.drabenex.preguntados.utils.toggle.FlagProvider;
import com.plattysoft.leonids.ParticleSystem;

public class ClassicBattleResultFragment extends Fragment implements ClassicBattleResultContract$View {
    public static final int NUM_PARTICLES_FIREWORK_ANIMATION = 70;
    public static final int MAX_PARTICLES_FIREWORK_ANIMATION = 100;
    public static final int DURATION_MILLIS_COINS_ANIMATION = 800;
    public static final int DURATION_MILLIS_FIREWORKS_ANIMATION = 800;
    public static final int DURATION_MILLIS_COIN_SCALE_ANIMATION = 600;
    /**
     * Serves both as the coin system's particle capacity and as the number of coins emitted in its
     * single burst.
     */
    public static final int MAX_COINS_ANIMATION = 80;
    /**
     * Longer than the 800 ms coin lifetime, so the presenter hears that the collect animation
     * finished only after every coin has faded.
     */
    public static final int DELAY_MILLIS_WIN_ANIMATION_FINISH = 1000;
    /**
     * Fireworks start at 500 ms and the pulse at 750 ms after showRewardAnimation, so the reward
     * grows while the 800 ms stars are still flying (from 500 to 1300 ms).
     */
    public static final int SCALE_ANIMATION_DELAY = 750;
    public static final int FIREWORKS_ANIMATION_DELAY = 500;

    private ImageView resultImage;
    private TextView resultScoreTextView;
    private ProfileFrameView playerAvatar;
    private TextView playerNameTextView;
    private ProfileFrameView opponentAvatar;
    private TextView opponentNameTextView;
    private TextView titleTextView;
    private TextView collectTextView;
    private View collectButton;
    private TextView rewardQuantityTextView;
    private View rewardQuantityContent;
    /**
     * Kept in fields so onDestroy can remove these runnables from animationHandler if they have
     * not run yet.
     */
    private Runnable fireworksRunnable;
    private Runnable scaleRunnable;
    private Runnable collectAnimationRunnable;
    /**
     * Bound to the main looper, so the delayed animation steps and the presenter callback they
     * trigger run on the UI thread.
     */
    private final Handler animationHandler = new Handler(Looper.getMainLooper());
    private InterstitialProvider interstitialProvider;
    private SoundManager soundManager;
    private ClassicBattleResultContract$Presenter presenter;
    private ExceptionLogger exceptionLogger;
    private View viewAnswersView;

    public ClassicBattleResultFragment() {
        // The interstitial provider is obtained at construction, before attach, and
        // showInterstitial relies on it being set.
        interstitialProvider = InterstitialProviderFactory.create();
    }

    public static Fragment newInstance() {
        return new ClassicBattleResultFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        soundManager = SoundManager_.getInstance_(getContext());
        exceptionLogger = new PreguntadosExceptionLogger();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_battle_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Decoding the full background can exhaust memory; the solid colour fallback keeps the
        // screen usable, and the error is reported instead of crashing.
        try {
            view.setBackgroundResource(R.drawable.battleground_background);
        } catch (OutOfMemoryError e) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.petroleum));
            Crashlytics.logException(e);
        }
        // findViews must come first because setClickListeners dereferences viewAnswersView. The
        // collect button gets no listener here: one of the four show*Button methods assigns it
        // later, each replacing the previous one.
        findViews(view);
        setClickListeners();
    }

    private void findViews(View view) {
        resultScoreTextView = view.findViewById(R.id.result_score_textview);
        resultImage = view.findViewById(R.id.result_imageview);
        titleTextView = view.findViewById(R.id.title_textView);
        playerAvatar = view.findViewById(R.id.player_avatar);
        playerNameTextView = view.findViewById(R.id.player_name_textview);
        opponentAvatar = view.findViewById(R.id.opponent_avatar);
        opponentNameTextView = view.findViewById(R.id.opponent_name_textview);
        collectTextView = view.findViewById(R.id.collect_textview);
        collectButton = view.findViewById(R.id.collect_button);
        rewardQuantityContent = view.findViewById(R.id.reward_quantity_content);
        rewardQuantityTextView = view.findViewById(R.id.reward_quantity_textview);
        viewAnswersView = view.findViewById(R.id.view_answers_textview);
    }

    private void setClickListeners() {
        viewAnswersView.setOnClickListener(this::onViewAnswersClicked);
    }

    private void onViewAnswersClicked(View view) {
        presenter.onViewAnswersClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate and onActivityCreated, so the presenter exists for every
        // later lifecycle call. getActivity() and getContext() are usable here only after
        // super.onAttach.
        presenter = createPresenter();
    }

    private ClassicBattleResultContract$Presenter createPresenter() {
        // The exceptionLogger field is still null at this point because onCreate runs after
        // onAttach, so the presenter gets its own instance.
        PreguntadosExceptionLogger exceptionLogger = new PreguntadosExceptionLogger();
        long userId = CredentialsManager_.getInstance_(getContext()).getUserId();
        DataModuleProvider dataModuleProvider = ((PreguntadosApplication) getActivity().getApplication()).dataModuleProvider();
        // Tournament summaries are requested for the signed-in user id through the data module's
        // action. The presenter receives this API repository wrapped in
        // CachedTournamentSummaryRepository.
        ApiTournamentSummaryRepository apiTournamentSummaryRepository =
                new ApiTournamentSummaryRepository(userId, dataModuleProvider.requestTournamentSummaryAction(), new TournamentSummaryFactory());
        CachedTournamentSummaryRepository cachedTournamentSummaryRepository = new CachedTournamentSummaryRepository(apiTournamentSummaryRepository);
        AppUser appUser = new AppUser(getContext());
        BattlegroundsAnalytics analytics = BattlegroundsAnalyticsInstanceProvider.provide();
        CachedRequestActualBattlegroundRepository battlegroundRepository = ActualBattlegroundRepositoryInstanceProvider.provide();
        // Arguments are positional: the second-chance flag, the spend-coins action keyed by its
        // purchase name, the pro flag from the cached AppVersion and a video provider all follow
        // the presenter constructor's order. Swapping two arguments of the same type would compile
        // but wire them wrongly.
        return new ClassicBattleResultPresenter(this, BattleRepositoryFactory.provideGetCachedGetCurrentBattleRepository(),
                battlegroundRepository, cachedTournamentSummaryRepository, appUser, analytics, exceptionLogger, PlayerViewModelFactoryProvider.provide(),
                CoinsEconomyFactory.createIncreaseCoins(), TournamentSecondChanceDialogNotifierInstanceState.provide(),
                isSecondChanceEnabled(), CoinsEconomyFactory.createSpendCoins("trivia_rush_second_chance_pro"),
                CoinsEconomyFactory.createGetCoins(), InstanceCache.get(AppVersion.class).isPro(), VideoProviderFactory.create(),
                AdRewardTrackerFactory.create());
    }

    private boolean isSecondChanceEnabled() {
        // Read once per presenter creation and passed as a plain boolean, so a later flag change
        // does not reach an existing presenter.
        return FlagProvider.get().isFlagEnabled("trivia-rush-tournament-second-chance");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter starts its work here with any saved state, after onViewCreated has bound
        // the views it will update.
        presenter.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the presenter store its own state next to the fragment's.
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public void showScore(int playerScore, int opponentScore) {
        // Formatted as player-opponent; for example, 7 and 4 give "7-4".
        resultScoreTextView.setText(playerScore + "-" + opponentScore);
    }

    @Override
    public void showCollectButton() {
        // The win, tie, lost and continue variants differ only in label and click sound. All four
        // handlers end in presenter.onContinueButtonClicked, which decides where to go next.
        collectTextView.setText(R.string.rush_button_won);
        collectButton.setOnClickListener(this::onWinClicked);
    }

    private void onWinClicked(View view) {
        soundManager.play(R.raw.sfx_ui_inicio_app);
        presenter.onContinueButtonClicked();
    }

    @Override
    public void showReward(int rewardQuantity) {
        // The fireworks and pulse animations run on rewardQuantityContent, which is made visible
        // here.
        rewardQuantityTextView.setText(String.valueOf(rewardQuantity));
        rewardQuantityContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTieButton() {
        collectTextView.setText(R.string.rush_button_tie);
        collectButton.setOnClickListener(this::onTieClicked);
    }

    private void onTieClicked(View view) {
        soundManager.play(R.raw.sfx_ui_inicio_app);
        presenter.onContinueButtonClicked();
    }

    @Override
    public void showLostButton() {
        collectTextView.setText(R.string.rush_button_lost);
        collectButton.setOnClickListener(this::onLostClicked);
    }

    private void onLostClicked(View view) {
        // Losing and continuing use the plain click sound, while winning and tying use the start
        // sound.
        soundManager.play(R.raw.sfx_click_2);
        presenter.onContinueButtonClicked();
    }

    @Override
    public void showContinueButton() {
        collectTextView.setText(R.string.continue_);
        collectButton.setOnClickListener(this::onContinueClicked);
    }

    private void onContinueClicked(View view) {
        soundManager.play(R.raw.sfx_click_2);
        presenter.onContinueButtonClicked();
    }

    @Override
    public void goToTournamentProgression() {
        startActivity(TournamentProgressionActivity.newIntent(getContext(), 1));
    }

    @Override
    public void goToTournamentResult() {
        startActivity(TournamentResultActivity.newIntent(getContext()));
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void hideViewSummary() {
        viewAnswersView.setVisibility(View.GONE);
    }

    @Override
    public void showSecondChance(int towerLevel, int secondChancePrice) {
        // Looks the dialog up by tag in the child fragment manager, so a repeated call, or a call
        // after the dialog was restored on recreation, does not stack a second dialog.
        if (findSecondChanceDialog() == null) {
            TournamentSecondChanceDialog
                    .newInstance(towerLevel, secondChancePrice)
                    .show(getChildFragmentManager(), TournamentSecondChanceDialog.FRAGMENT_TAG);
        }
    }

    private TournamentSecondChanceDialog findSecondChanceDialog() {
        return (TournamentSecondChanceDialog) getChildFragmentManager()
                .findFragmentByTag(TournamentSecondChanceDialog.FRAGMENT_TAG);
    }

    @Override
    public void showVideoReward() {
        // A new video provider is created on every call; "second-chance" names the placement.
        VideoProviderFactory.create().showVideo(createVideoListener(), "second-chance");
    }

    private MainThreadVideoListener createVideoListener() {
        // The first callback reports completion, and the second and third both report failure to
        // the presenter.
        return new MainThreadVideoListener(
                presenter::onVideoRewardCompleted,
                presenter::onVideoRewardFailed,
                presenter::onVideoRewardFailed);
    }

    @Override
    public void goVersusScreenWithSecondChance(TournamentBattleground battleground, int secondChancePrice) {
        // Starts the versus screen from the host activity with the second-chance price; this
        // fragment does not finish the activity here.
        getActivity().startActivity(BattleVersusActivity.newIntent(getContext(), battleground, secondChancePrice, true));
    }

    private void showWinImage() {
        showResultImage(R.drawable.round_won);
    }

    private void showTieImage() {
        showResultImage(R.drawable.round_tie);
    }

    private void showLostImage() {
        showResultImage(R.drawable.round_lost);
    }

    private void showWinTitle() {
        titleTextView.setText(R.string.rush_game_won);
    }

    private void showTieTitle() {
        titleTextView.setText(R.string.rush_game_tie);
    }

    private void showLostTitle() {
        titleTextView.setText(R.string.rush_game_lost);
    }

    @Override
    public void showUserInfo(PlayerViewModel viewModel) {
        // The avatar and the name come from the same view model supplied by the presenter.
        playerAvatar.display(viewModel);
        playerNameTextView.setText(viewModel.playerName());
    }

    @Override
    public void showOpponentInfo(PlayerViewModel viewModel) {
        opponentAvatar.display(viewModel);
        opponentNameTextView.setText(viewModel.playerName());
    }

    @Override
    public void showInterstitial() {
        // The event argument tags this show as a trivia-rush interstitial.
        interstitialProvider.show(new EmptyShowListener(), InterstitialShowEvent.triviaRush());
    }

    private static void doNothing() {
        // Do nothing
    }

    @Override
    public void closeView() {
        // Finishing the host activity also removes this fragment.
        getActivity().finish();
    }

    @Override
    public void showWinMode() {
        // Ties and losses share the same defeat sound; only the title and image differ.
        soundManager.play(R.raw.sfx_duelo_grupal_victoria);
        showWinTitle();
        showWinImage();
    }

    @Override
    public void showTieMode() {
        soundManager.play(R.raw.sfx_duelo_grupal_derrota);
        showTieTitle();
        showTieImage();
    }

    @Override
    public void showLostMode() {
        soundManager.play(R.raw.sfx_duelo_grupal_derrota);
        showLostTitle();
        showLostImage();
    }

    @Override
    public void onUnknownError() {
        // The toast is shown before finishing, and it stays on screen after the activity closes.
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
        getActivity().finish();
    }


    @Override
    public void showRewardAnimation() {
        // Schedules two steps on the main looper: the stars at 500 ms and the pulse at 750 ms.
        fireworksRunnable = () -> startFireworksAnimation();
        animationHandler.postDelayed(fireworksRunnable, FIREWORKS_ANIMATION_DELAY);
        scaleRunnable = () -> startScaleAnimation();
        animationHandler.postDelayed(scaleRunnable, SCALE_ANIMATION_DELAY);
    }

    private void startFireworksAnimation() {

        // Two systems that differ only in drawable give a mixed pink and white burst. Each holds
        // up to 100 particles, emits 70 at once from rewardQuantityContent, keeps each particle
        // for 800 ms and fades it during its last 200 ms.
        ParticleSystem fw = new ParticleSystem(getActivity(), MAX_PARTICLES_FIREWORK_ANIMATION, R.drawable.star_pink, DURATION_MILLIS_FIREWORKS_ANIMATION);
        // Scale, speed and spin are picked per particle within these ranges.
        fw.setScaleRange(0.7f, 1.3f);
        fw.setSpeedRange(0.1f, 0.25f);
        fw.setRotationSpeedRange(90f, 180f);
        fw.setFadeOut(200, new AccelerateInterpolator());
        fw.oneShot(rewardQuantityContent, NUM_PARTICLES_FIREWORK_ANIMATION);

        ParticleSystem fw1 = new ParticleSystem(getActivity(), MAX_PARTICLES_FIREWORK_ANIMATION, R.drawable.star_white, DURATION_MILLIS_FIREWORKS_ANIMATION);
        fw1.setScaleRange(0.7f, 1.3f);
        fw1.setSpeedRange(0.1f, 0.25f);
        fw1.setRotationSpeedRange(90f, 180f);
        fw1.setFadeOut(200, new AccelerateInterpolator());
        fw1.oneShot(rewardQuantityContent, NUM_PARTICLES_FIREWORK_ANIMATION);
    }

    private void startScaleAnimation() {
        // Grows the reward block about its centre from 1x to 1.5x over 600 ms. REVERSE with one
        // repeat plays it back down, so the pulse lasts 1200 ms and ends at normal size.
        Animation scaleAnimation = new ScaleAnimation(
                1f, 1.5f, // Start and end values for the X axis scaling
                1f, 1.5f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        scaleAnimation.setDuration(DURATION_MILLIS_COIN_SCALE_ANIMATION);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
        rewardQuantityContent.startAnimation(scaleAnimation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending posts are removed before presenter teardown, so no delayed animation or finish
        // callback runs after destruction. A field that is still null removes nothing.
        animationHandler.removeCallbacks(fireworksRunnable);
        animationHandler.removeCallbacks(scaleRunnable);
        animationHandler.removeCallbacks(collectAnimationRunnable);
        presenter.onDestroyView();
    }

    @Override
    public void showCollectRewardAnimations() {
        // Disabled first, so repeated taps cannot start a second collection while coins are
        // flying.
        collectButton.setClickable(false);
        ParticleSystem animation = new ParticleSystem(getActivity(), MAX_COINS_ANIMATION, R.drawable.coin_m, DURATION_MILLIS_COINS_ANIMATION);
        animation.setScaleRange(0.7f, 1.3f);
        animation.setSpeedRange(0.1f, 0.25f);
        animation.setAcceleration(0.0001f, 90);
        animation.setRotationSpeedRange(90f, 180f);
        animation.setFadeOut(200, new AccelerateInterpolator());
        // All 80 coins burst at once from rewardQuantityTextView, with a slight constant
        // acceleration at 90 degrees.
        animation.oneShot(rewardQuantityTextView, MAX_COINS_ANIMATION);
        collectAnimationRunnable = () -> onCollectRewardAnimationFinish();
        // Fires at 1000 ms, after the 800 ms coins have faded, and then hands control back to the
        // presenter.
        animationHandler.postDelayed(collectAnimationRunnable, DELAY_MILLIS_WIN_ANIMATION_FINISH);
    }

    private void onCollectRewardAnimationFinish() {
        presenter.onCollectRewardAnimationFinish();
    }

    @Override
    public boolean isActive() {
        // Tells whether the fragment is currently added to an activity, so callers can check
        // before touching views.
        return isAdded();
    }

    @Override
    public void showBattleAnswers() {
        startActivity(BattleSummaryActivity.newIntent(getContext()));
    }

    private void showResultImage(int drawable) {
        try {
            // If decoding runs out of memory, the previous image stays in place and the error is
            // logged instead of crashing.
            resultImage.setImageDrawable(ContextCompat.getDrawable(getContext(), drawable));
        } catch (OutOfMemoryError e) {
            exceptionLogger.log(e);
        }
    }
}
