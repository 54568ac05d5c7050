/*
 * Shows the result screen that follows a category game. The screen reads a GameDTO from its
 * arguments, builds a presenter in onCreate and binds views in onViewCreated. It forwards each
 * click to the presenter, which calls back through the View methods to fill in the player,
 * opponent, score, result and reward. Closing the screen either shows the app rater or finishes
 * the activity and shows a preloaded interstitial. A rematch first checks lives synchronously,
 * then starts a new game off the main thread and opens CategoryActivity with the result. That
 * subscription is disposed in onStop.
 */
package com.drabenex.preguntados.ui.game.category.end;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.annimon.stream.Optional;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;
import com.drabenex.gamescommon.analyticsevent.ProfileEvent;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.appboy.BrazeTracker;
import com.drabenex.preguntados.apprater.intrastructure.factory.AppRaterFactory;
import com.drabenex.preguntados.apprater.presentation.ApplicationRater;
import com.drabenex.preguntados.avatar.domain.AppUser;
import com.drabenex.preguntados.brags.AvatarBraggedView;
import com.drabenex.preguntados.classic.ClassicGameSound;
import com.drabenex.preguntados.classic.ClassicGameSoundsPlayer;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameOpponentDto;
import com.drabenex.preguntados.datasource.dto.GameRequestDTO;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.profile.ProfileActivityProvider;
import com.drabenex.preguntados.sharing.GameEndView;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.ui.dialog.PreguntadosDialogManager;
import com.drabenex.preguntados.ui.game.category.CategoryActivity;
import com.drabenex.preguntados.ui.game.category.widget.CoinRewardView;
import com.drabenex.preguntados.ui.newgame.NewGameHelper;
import com.drabenex.preguntados.ui.widget.ShadowedCustomFontTextView;
import com.drabenex.preguntados.utils.ApplicationSounds;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.StatusBarUtils;
import com.drabenex.preguntados.wallet.Wallet;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class CategoryGameEndFragment extends Fragment implements CategoryGameEndContract.View {

    public static final String TAG = "fgGameEnded";

    /**
     * This is a String.format pattern for showScores: a player score of 3 and an enemy score of 1
     * give "3-1".
     */
    private static final String SCORE_FORMAT_REGEX = "%d-%d";
    /**
     * buildArguments stores the serialized GameDTO under this key, and onCreate reads it back.
     */
    private static final String KEY_GAME_DTO = "KEY_GAME_DTO";
    private static final String LIVES = "LIVES";


    private View acceptButton;
    private AvatarBraggedView opponentAvatar;
    private AvatarBraggedView playerAvatar;
    private TextView playerName;
    private TextView opponentName;
    private ShadowedCustomFontTextView resultScore;
    private ImageView background;
    private CoinRewardView coinReward;
    private CustomLinearButton shareButton;
    private ImageView resultImage;

    private TextView resultTitle;

    /**
     * Holds the rematch subscription. It stays null until requestRematch starts a game, and onStop
     * disposes it.
     */
    @Nullable
    private Disposable disposable;
    private NewGameHelper mNewGameHelper;

    /**
     * Stays empty until loadInterstitialAd runs and also when no ad space is returned; in either
     * case showInterstitialAd does nothing.
     */
    private Optional<AdSpace> interstitialSpace = Optional.empty();
    private CategoryGameEndContract.Presenter presenter;
    private ShareServiceAdapter shareServiceAdapter;

    protected CredentialsManager credentialsManager;
    private ApplicationRater appRater;
    private GameDTO gameDTO;
    private PreguntadosDataSource preguntadosDataSource;
    private PreguntadosEconomyService economyService;


    private static void configureTracking(final FullscreenAdSpaceConfigurator configurator) {
        configurator.setCustomTrackingProperties(InterstitialTrackingProperties.classic());
    }

    /**
     * Called from onCreate so the ad can preload while the result is on screen and be ready when
     * the user closes.
     */
    private void loadInterstitialAd() {
        // Every interstitial on this screen is tagged with the classic tracking properties.
        interstitialSpace = AdSpaceExtensionsKt.fullscreenAdSpace("interstitial_v2", getActivity(),
                configurator -> configureTracking(configurator));
        interstitialSpace.ifPresent(AdSpace::preload);
    }

    /**
     * Needs bindViews to have run, since it uses resultScore and background. onViewCreated calls
     * it last.
     */
    private void setupResultView() {
        setStatusBarColor();
        setupBackground();
        resultScore.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.game_end_result_stroke));
    }

    private void showInterstitialAd() {
        interstitialSpace.ifPresent(AdSpace::show);
    }

    /**
     * Pairs with onCreate. Without these arguments, requireArguments throws there, so callers must
     * attach this bundle before the fragment is created.
     */
    public static Bundle buildArguments(GameDTO gameDTO) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_GAME_DTO, gameDTO);
        return args;
    }


    /**
     * On the rater branch, closing is left to the rater through the closeScreen callback and no
     * interstitial is shown. Otherwise the activity is finished first and the ad is shown
     * afterwards.
     */
    private void onCloseButtonClicked() {
        if (presenter.shouldShowRater() && getActivity() != null) {
            showAppRater();
        } else {
            closeScreen();
            showInterstitialAd();
        }
    }

    /**
     * Must run before setupClickListeners, which uses the shareButton, avatar and acceptButton
     * fields assigned here.
     */
    private void bindViews(View view) {
        playerAvatar = view.findViewById(R.id.player_avatar);
        opponentAvatar = view.findViewById(R.id.opponent_avatar);
        acceptButton = view.findViewById(R.id.game_end_accept_button);
        opponentName = view.findViewById(R.id.opponent_name);
        playerName = view.findViewById(R.id.player_name);
        resultTitle = view.findViewById(R.id.game_end_result_title);
        resultScore = view.findViewById(R.id.game_end_result_score);
        resultImage = view.findViewById(R.id.result_image);
        background = view.findViewById(R.id.gradient_background);
        coinReward = view.findViewById(R.id.coin_reward);
        shareButton = view.findViewById(R.id.game_end_share_button);
    }

    /**
     * Relies on gameDTO and appRater, so onCreate must assign both before calling this.
     */
    private void createPresenter() {
        final BrazeTracker appboyTracker = BrazeTracker.getTracker();
        final AppUser user = new AppUser();
        presenter = new CategoryGameEndPresenter(this, gameDTO, new PreguntadosAnalytics(getContext()), appboyTracker, user, appRater,
                EventBusModule.getEventBus(), Wallet.findCurrency(new Wallet.TypeData(LIVES)));
    }

    /**
     * Read when a rematch game opens, so CategoryActivity gets the balance at that moment.
     */
    private long getCoinBalance() {
        return economyService.find("COINS");
    }

    public void onScoreButtonClicked(View view) {
        presenter.onScorePressed();
    }

    public void onShareButtonClicked(View view) {
        presenter.onShareGame();
    }

    public void onOpponentProfileClicked(View view) {
        presenter.onOpponentProfile();
    }

    public void onPlayerProfileClicked(View view) {
        presenter.onPlayerProfile();
    }

    public void onAcceptButtonClicked(View onAcceptButtonClicked) {
        presenter.onAcceptGame();
    }

    /**
     * Does nothing when the fragment is detached and has no activity.
     */
    public void closeScreen() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showMatchScores(GameDTO gameDTO) {
        showMatchScoresDialog(gameDTO);
    }

    /**
     * Shows as a child dialog under the tag "fragment_scores".
     */
    public void showMatchScoresDialog(@NotNull GameDTO gameDTO) {
        CategoryGameEndMatchScoresFragment.getNewFragment(gameDTO).show(getChildFragmentManager(), "fragment_scores");
    }

    /**
     * Without lives, only the out-of-lives dialog appears. Otherwise the request reuses the game's
     * language, opponent id, original referral and opponent type. The task runs on the io
     * scheduler and its result is delivered on the main thread. The loading dialog is shown on
     * subscribe and hidden in doFinally, so it also closes on error or disposal. An error opens
     * nothing, because its handler is empty.
     */
    public void requestRematch() {
        if (!hasLives()) {
            PreguntadosDialogManager.showDashboardOutOfLivesDialog(getParentFragmentManager());
        } else {
            GameRequestDTO gameRequestDTO = new GameRequestDTO(gameDTO.getLanguageCode(),
                    gameDTO.getOpponent().getId(),
                    gameDTO.getOriginalReferral(),
                    gameDTO.getOriginalOpponentType());
            disposable = mNewGameHelper.startNewGameTask(requireContext(), gameRequestDTO, "play_again")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showNewGameLoading)
                    .doFinally(this::hideNewGameLoading)
                    .subscribe(this::openCategoryGame, throwable -> { });
        }
    }

    /**
     * Four colors spread evenly from top to bottom make up the gradient painted into the
     * background image view.
     */
    public void setupBackground() {
        int[] colors = new int[]{
                ContextCompat.getColor(getContext(), R.color.gradient_top),
                ContextCompat.getColor(getContext(), R.color.gradient_top_middle),
                ContextCompat.getColor(getContext(), R.color.gradient_bottom_middle),
                ContextCompat.getColor(getContext(), R.color.gradient_bottom)
        };
        final GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        background.setImageDrawable(drawable);
    }

    public void setStatusBarColor() {
        StatusBarUtils.changeStatusBarColor(getActivity(), R.color.game_result_status_bar_color);
    }

    /**
     * Passes closeScreen to the rater as the action tied to this screen, and skips the rater
     * entirely when the fragment is detached.
     */
    public void showAppRater() {
        if (getActivity() != null) {
            appRater.show(getActivity(), "classic", this::closeScreen);
        }
    }

    /**
     * A new ClassicGameSoundsPlayer is created for each call, so each result plays its own sound
     * instance.
     */
    public void showResult(@StringRes int title, @DrawableRes int image, @RawRes int sound) {
        resultTitle.setText(getString(title));
        resultImage.setImageResource(image);
        final ClassicGameSoundsPlayer soundsPlayer = new ClassicGameSoundsPlayer();
        soundsPlayer.play(sound);
    }

    /**
     * The avatar gets a content description such as "nick <level text>: 12" for a level of 12, so
     * accessibility services can read the name and level.
     */
    @Override
    public void displayUser(AppUser user, int level) {
        playerName.setText(user.name());
        playerAvatar.showKeepingMargins(String.valueOf(user.id()), user.getUserPopulable().getName(),
                user.getUserPopulable().getFacebookId(), user.getUserPopulable().getPhotoUrl(),
                user.getBragId());
        String contentDescription = buildContentDescription(user.name(), level);
        playerAvatar.setContentDescription(contentDescription);
    }

    /**
     * The order matters: appRater and gameDTO must be set before createPresenter. The presenter is
     * notified before onCreateView, so no view field is bound yet at that point.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = requireActivity().getApplicationContext();
        appRater = AppRaterFactory.create(applicationContext);
        gameDTO = (GameDTO) requireArguments().getSerializable(KEY_GAME_DTO);
        credentialsManager = CredentialsManager.getInstance();
        shareServiceAdapter = ShareServiceAdapterFactory.create(requireContext());
        preguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mNewGameHelper = new NewGameHelper();
        economyService = PreguntadosEconomyServiceFactory.create();
        loadInterstitialAd();
        createPresenter();
        notifyPresenterCreated();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.game_end_fragment, container, false);
    }

    /**
     * Disposing here stops a pending rematch from opening CategoryActivity after the screen stops.
     * doFinally still hides the loading dialog on disposal.
     */
    @Override
    public void onStop() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onStop();
    }

    /**
     * Views are bound and listeners set before the presenter hears that the view is available, so
     * its display callbacks find every field assigned.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupClickListeners(view);
        notifyViewAvailable();
        setupResultView();
    }

    /**
     * The close and match-score buttons are looked up here directly. The other listeners go on
     * fields that bindViews must already have set.
     */
    public void setupClickListeners(View view) {
        view.findViewById(R.id.game_end_close_button).setOnClickListener(view1 -> onCloseClicked(view1));
        view.findViewById(R.id.game_end_match_scores_button).setOnClickListener(view12 -> onScoreButtonClicked(view12));
        shareButton.setOnClickListener(view13 -> onShareButtonClicked(view13));
        opponentAvatar.setOnClickListener(view14 -> onOpponentProfileClicked(view14));
        playerAvatar.setOnClickListener(view15 -> onPlayerProfileClicked(view15));
        acceptButton.setOnClickListener(view16 -> onAcceptButtonClicked(view16));
    }

    /**
     * The reward view is made visible before its amount is set.
     */
    @Override
    public void showCoinReward(int reward) {
        coinReward.setVisibility(View.VISIBLE);
        coinReward.showCoinReward(reward);
    }

    @Override
    public void showGameLost() {
        showResult(R.string.you_lost, R.drawable.you_lost_final,
                ApplicationSounds.SOUND_LOST_GAME);
    }

    /**
     * Uses the same image and sound as showGameLost; only the title differs.
     */
    @Override
    public void showGameOver() {
        showResult(R.string.game_over, R.drawable.you_lost_final,
                ApplicationSounds.SOUND_LOST_GAME);
    }

    @Override
    public void showGameWon() {
        showResult(R.string.you_won, R.drawable.you_won_final,
                ClassicGameSound.SOUND_WON_GAME);
    }

    /**
     * The content description uses the opponent's name and level, built the same way as the
     * player's.
     */
    @Override
    public void showKnownOpponent(GameDTO gameDto) {
        String contentDescription = buildContentDescription(gameDto.opponentName(), gameDto.opponentLevel());
        opponentAvatar.setContentDescription(contentDescription);
        GameOpponentDto gameOpponentDto = gameDto.getGameOpponentDto();
        opponentAvatar.showKeepingMargins(gameOpponentDto.getId().toString(), gameOpponentDto.getUsername(),
                gameOpponentDto.getFacebookId(), gameOpponentDto.getPhotoUrl(), gameOpponentDto.getBragId());
        opponentName.setText(gameDto.opponentName());
    }

    @Override
    public void showProfile(long id) {
        startActivity(ProfileActivityProvider.getIntent(getActivity(), id, ProfileEvent.ProfileEventFrom.GAME_SCORE.toString()));
    }

    /**
     * For a random opponent the accept and share buttons are hidden, and the generic
     * random-opponent string replaces the name. The share button constraints are then re-centered.
     */
    @Override
    public void showRandomOpponent(GameOpponentDto opponent) {
        acceptButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        opponentAvatar.showKeepingMargins(opponent.getId().toString(), opponent.getUsername(),
                opponent.getFacebookId(), opponent.getPhotoUrl(), opponent.getBragId());
        opponentName.setText(getString(R.string.random_opponent));
        alignShareButton();
    }

    @Override
    public void showRematchOpponent() {
        requestRematch();
    }

    /**
     * Uses the default locale, so the digits follow the device's number formatting.
     */
    @Override
    public void showScores(int playerScore, int enemyScore) {
        resultScore.setText(String.format(Locale.getDefault(), SCORE_FORMAT_REGEX, playerScore, enemyScore));
    }

    /**
     * The share image is rendered from a GameEndView built for this game, with the finished-duel
     * flag taken from the DTO.
     */
    @Override
    public void showShare(GameDTO gameDTO) {
        final GameEndView gameEndView = new GameEndView(getActivity(), gameDTO, gameDTO.isAFinishedDuel());
        ShareContent shareContent = new ShareContent("classic_game_result");
        shareServiceAdapter.share(gameEndView, shareContent);
    }

    /**
     * Replaces the numeric score with the tie-break text.
     */
    @Override
    public void showTieDuel() {
        resultScore.setText(getString(R.string.tie_break));
    }

    // Centers the share button horizontally in the container.
    public void alignShareButton() {
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) shareButton.getLayoutParams();

        // Binding both start and end to the same parent is what centers the button; setting the
        // params again makes the view lay out with the new constraints.
        layoutParams.startToStart = layoutParams.endToEnd = R.id.container;

        shareButton.setLayoutParams(layoutParams);
    }

    /**
     * level is unboxed by %d; for example, "nick" with level 7 gives "nick <level text>: 7".
     */
    public String buildContentDescription(String nickname, Integer level) {
        return String.format(Locale.getDefault(), "%s %s: %d", nickname, getString(R.string.level), level);
    }

    /**
     * blockingGet waits for the lives action to finish on the calling thread, which is the main
     * thread when a view callback triggers a rematch.
     */
    public boolean hasLives() {
        Lives lives = LivesInstanceProvider.provideGetLivesAction().execute().blockingGet();
        return lives.hasLivesToPlay();
    }

    /**
     * The Disposable parameter is unused; it is there so the method fits doOnSubscribe's consumer.
     */
    public void showNewGameLoading(Disposable disposable) throws Throwable {
        FragmentUtils.showLoadingDialog(getActivity().getSupportFragmentManager(), true);
    }

    public void hideNewGameLoading() throws Throwable {
        FragmentUtils.showLoadingDialog(getActivity().getSupportFragmentManager(), false);
    }

    /**
     * Opens the new game with the current coin balance and extra shots. This screen is not
     * finished here.
     */
    public void openCategoryGame(GameDTO gameDTO) throws Throwable {
        startActivity(CategoryActivity.getIntent(getActivity(), gameDTO, getCoinBalance(),
                preguntadosDataSource.getExtraShots(), false));
    }

    public void onCloseClicked(View view) {
        onCloseButtonClicked();
    }

    public void notifyPresenterCreated() {
        presenter.onCreated();
    }

    public void notifyViewAvailable() {
        presenter.onViewAvailable();
    }
}
