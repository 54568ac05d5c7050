/*
 * Runs the category-wheel screen of a classic game turn: it shows the wheel, crown meter, coins
 * and opponent, spins the wheel toward the result carried in the game's spin data, then opens the
 * category confirmation or the crown path. A shared game field is read throughout and replaced
 * when a re-spin or a push-driven refresh returns a new game, after which the views are rebound
 * and the game's events are replayed as dialogs. Navigation events from an activity-scoped view
 * model come back through the navigate overloads, which start question activities and finish the
 * host. Rx subscriptions share one container cleared in onStop, and the notification listener is
 * registered only from resume to pause.
 */
package com.drabenex.preguntados.ui.game.category;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.annimon.stream.Optional;

import com.drabenex.ads.AdPlacement;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;
import com.drabenex.gamescommon.datasource.NotificationDataSource;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.notification.INotificationListener;
import com.drabenex.gamescommon.notification.NotificationListenerBinder;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory;
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetrics;
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetricsRepository;
import com.drabenex.preguntados.avatar.domain.AppUser;
import com.drabenex.preguntados.brags.AvatarBraggedView;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.classic.ClassicGameSound;
import com.drabenex.preguntados.classic.ClassicGameSoundsPlayer;
import com.drabenex.preguntados.classic.single.infrastructure.ActionsFactory;
import com.drabenex.preguntados.classic.single.infrastructure.SingleQuestionActivityFactory;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.EventDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.enums.DuelPlayerStatus;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;
import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.flavorfeatures.FlavorFeature;
import com.drabenex.preguntados.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.mediadownloader.GlideImagesImplementation;
import com.drabenex.preguntados.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.minishop.module.MinishopModule;
import com.drabenex.preguntados.notification.NotificationType;
import com.drabenex.preguntados.profile.ProfileActivityProvider;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.ui.game.category.analytics.AmplitudeAnalyticsTracker;
import com.drabenex.preguntados.ui.game.category.analytics.AmplitudeAnalyticsTrackerFactory;
import com.drabenex.preguntados.ui.game.category.crown.CrownAnimationContract;
import com.drabenex.preguntados.ui.game.category.crown.CrownAnimationFactory;
import com.drabenex.preguntados.ui.game.category.end.CategoryGameEndFragment;
import com.drabenex.preguntados.ui.game.category.presentation.CategoryContract;
import com.drabenex.preguntados.ui.game.category.presentation.CategoryFactory;
import com.drabenex.preguntados.ui.game.category.presentation.CategoryNavigationEvent;
import com.drabenex.preguntados.ui.game.category.presentation.CategoryNavigator;
import com.drabenex.preguntados.ui.game.category.presentation.CategoryViewModel;
import com.drabenex.preguntados.ui.game.category.presentation.CategoryViewModelFactory;
import com.drabenex.preguntados.ui.game.category.presentation.ChatEvent;
import com.drabenex.preguntados.ui.game.category.presentation.CloseEvent;
import com.drabenex.preguntados.ui.game.category.presentation.CrownEarnedEvent;
import com.drabenex.preguntados.ui.game.category.presentation.GoToCrownQuestionEvent;
import com.drabenex.preguntados.ui.game.category.presentation.GoToFreePowerUpEvent;
import com.drabenex.preguntados.ui.game.category.presentation.GoToProfileEvent;
import com.drabenex.preguntados.ui.game.category.presentation.GoToQuestionEvent;
import com.drabenex.preguntados.ui.game.category.presentation.RespinEvent;
import com.drabenex.preguntados.ui.game.category.presentation.ShowVideoEvent;
import com.drabenex.preguntados.ui.game.category.presentation.SpinEvent;
import com.drabenex.preguntados.ui.game.category.presentation.StartDuelEvent;
import com.drabenex.preguntados.ui.game.category.presentation.StatsEvent;
import com.drabenex.preguntados.ui.game.category.wheel.CategoryWheelView;
import com.drabenex.preguntados.ui.game.category.widget.CategoryCoinsView;
import com.drabenex.preguntados.ui.game.category.widget.CategoryRightAnswersView;
import com.drabenex.preguntados.ui.game.category.widget.GameInfoView;
import com.drabenex.preguntados.ui.game.category.widget.WonCrownsView;
import com.drabenex.preguntados.ui.game.question.crown.QuestionCrownActivityFactory;
import com.drabenex.preguntados.ui.game.question.duel.DuelQuestionActivityFactory;
import com.drabenex.preguntados.ui.game.statistics.GameStatisticsFragment;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment;
import com.drabenex.preguntados.ui.tutorial.FreePowerUpDialog;
import com.drabenex.preguntados.ui.tutorial.TutorialCategoryFragment;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;
import com.drabenex.preguntados.utils.ApplicationSounds;
import com.drabenex.preguntados.widgets.PreguntadosToolbar;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomLinearButton;
import com.drabenex.utils.Logger;

import java.util.Date;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Serves as the classic-mode view, the crown-animation view and the navigation target at once: the
 * presenter and view model push display calls and navigation events back into this fragment, which
 * turns each into view changes, dialogs or activity starts.
 */
public class CategoryFragment extends Fragment
        implements INotificationListener, CategoryContract.View, CrownAnimationContract.View, CategoryNavigator {

    /**
     * Number of charges that fills the meter; reaching it sends processCharges to onFullCharges,
     * and a game loaded at or above it starts with the wheel locked.
     */
    public static final int MAX_CHARGES = 3;
    /**
     * Minimum gap in milliseconds between two spin-button wobble animations while the wheel passes
     * categories, so a fast spin does not restart the animation on every segment.
     */
    private static final long ANIM_DELAY = 100L;
    private static final String KEY_GAME_DTO = "KEY_GAME_DTO";
    private static final String KEY_COINS = "KEY_COINS";
    private static final String COIN_MINI_SHOP_FRAGMENT = "COIN_MINI_SHOP_FRAGMENT";
    /**
     * Static, so shared by every instance of this fragment in the process: reset to false on each
     * game state change and set to true whenever a replayed event opens a dialog.
     */
    protected static boolean popupBeingShown;
    private CustomLinearButton resignGameButton;
    private WonCrownsView wonCrowns;
    private CategoryWheelView wheel;
    private PreguntadosImagesDownloader imagesDownloader;
    private PreguntadosToolbar toolbar;
    private GameDTO game;
    protected long coins;
    private GameInfoView gameInfo;
    private View opponentAvatar;
    private TutorialManager tutorialManager;
    private AvatarBraggedView userAvatar;
    private ClassicGameSoundsPlayer soundsPlayer;
    /**
     * Charges shown on screen; copied from the game in bindGameViews, forced to three when the
     * wheel lands on a crown, then read by processCharges.
     */
    private int currentCharges;
    private PreguntadosDataSource preguntadosDataSource;
    private PreguntadosAnalytics preguntadosAnalytics;
    private NotificationListenerBinder notificationBinder;
    private Optional<AdSpace> videoExtraSpinSpace = Optional.empty();
    private Optional<AdSpace> videoFreePowerUpSpace = Optional.empty();
    private Optional<AdSpace> interstitialSpace = Optional.empty();
    /**
     * Wall-clock time of the last wobble animation, compared with ANIM_DELAY in onCategoryChange.
     */
    private long lastSpinButtonAnimationTime = 0;
    private ImageView spinButtonBackground;
    private CustomFontTextView spinButtonText;
    private CategoryCoinsView coinsView;
    private CategoryRightAnswersView rightAnswerView;
    private CompositeDisposable disposables;
    private View gameStatsButton;
    private AdRewardTracker adRewardStatusTracker;
    private ClassicTurnMetricsRepository classicTurnMetricsRepository;
    private CategoryMapper categoryMapper;
    private CategoryContract.Presenter presenter;
    private final AmplitudeAnalyticsTracker eventTracker = AmplitudeAnalyticsTrackerFactory.Companion.create();
    /**
     * Set once a server re-spin is requested; after that, with the first spin spent, the spin
     * button can only stop the wheel, and the confirmation dialog is told the extra spin was used.
     */
    private boolean usedExtraShots = false;
    private CrownAnimationContract.Presenter crownAnimationPresenter;
    /**
     * Kind of re-spin stored by forceReSpin and sent with the analytics event once the server spin
     * succeeds.
     */
    @PreguntadosAnalytics.RespinType
    private String respinType;
    /**
     * Elapsed-realtime of the last accepted tap on the right-answers counter, used for the
     * one-second debounce.
     */
    private long rightAnswerLastClickTime = 0L;
    private CategoryViewModel viewModel;

    @Override
    public void navigate(@NonNull ChatEvent event) {
        // empty
    }

    @Override
    public void navigate(@NonNull GoToProfileEvent event) {
        // Opens the profile of the user carried by the event, with a fixed source tag for the
        // wheel screen.
        Intent profileActivity = ProfileActivityProvider.getIntent(requireActivity(), event.getUser(), "category_wheel");
        startActivity(profileActivity);
    }

    @Override
    public void navigate(@NonNull StatsEvent event) {
        NavController navController = NavHostFragment.findNavController(this);
        Bundle arguments = GameStatisticsFragment.buildArguments(event.getGameDTO());
        navController.navigate(R.id.action_mainFragment_to_gameStatisticsFragment, arguments);
    }

    @Override
    public void navigate(@NonNull StartDuelEvent event) {
        // Each question navigation starts the question activity with the event's game, coins and
        // extra shots, then finishes the host activity so back does not return to this wheel.
        Intent questionIntent = DuelQuestionActivityFactory.getIntent(requireActivity(), event.getGameDTO(), event.getCoins(), event.getExtraShots(), false, SpinType.DUEL);
        startActivity(questionIntent);
        requireActivity().finish();
    }

    @Override
    public void navigate(@NonNull GoToQuestionEvent event) {
        Intent questionIntent = SingleQuestionActivityFactory.create(requireContext(), event.getGameDTO(), event.getCoins(), event.getExtraShots(), event.getHasFreePowerUp());
        startActivity(questionIntent);
        requireActivity().finish();
    }

    @Override
    public void navigate(@NonNull GoToCrownQuestionEvent event) {
        Intent questionIntent = new QuestionCrownActivityFactory().getIntent(requireActivity(), event.getGameDTO(), event.getCoins(), event.getExtraShots(), event.getHasFreePowerUp());
        startActivity(questionIntent);
        requireActivity().finish();
    }

    @Override
    public void navigate(@NonNull GoToFreePowerUpEvent event) {
        // Counts each free power-up offer in this game's turn metrics before the dialog appears.
        classicTurnMetricsRepository.increase(game.getId(), ClassicTurnMetrics.ATTRIBUTE_SHOWN_FREE_POWERUP.getKey(), 1);
        FreePowerUpDialog.newInstance().show(getChildFragmentManager(), "free_power_up_dialog");
    }

    @Override
    public void navigate(@NonNull CloseEvent event) {
        requireActivity().finish();
    }

    @Override
    public void navigate(@NonNull RespinEvent event) {
        // The extra-spin ad space is disposed before the wheel starts again; forceReSpin then
        // changes nothing on screen unless the first spin already happened.
        videoExtraSpinSpace.ifPresent(AdSpace::dispose);
        forceReSpin(event.getRespinType());
    }

    @Override
    public void navigate(@NonNull ShowVideoEvent event) {
        // Routes a rewarded video by its reward type string: "extra-spin" and "free-power-up" each
        // pick their own preloaded space, any other type shows nothing, and an absent space is
        // skipped.
        if (event.getRewardType().equals("extra-spin")) {
            videoExtraSpinSpace.ifPresent(AdSpace::show);
        } else if (event.getRewardType().equals("free-power-up")) {
            videoFreePowerUpSpace.ifPresent(AdSpace::show);
        }
    }

    /**
     * Null when the fragment is detached; the tutorial manager and the crown presenter receive
     * this value.
     */
    private Context getAppContext() {
        Activity activity = getActivity();
        return (activity != null) ? activity.getApplicationContext() : null;
    }

    /**
     * Bridges the wheel view to the fragment: it keeps the spin button's text and animation in
     * step with the wheel and decides what happens when the wheel stops.
     */
    private final CategoryWheelView.ICategoryWheelListener wheelListener = new CategoryWheelView.ICategoryWheelListener() {

        @Override
        public void onAnimationCancelled(long spinTime) {
            // A spin stopped early clears the wobble animation and reports how long the wheel had
            // spun.
            Animation animation = spinButtonBackground.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
            spinButtonBackground.clearAnimation();
            trackStopSpin(spinTime);
        }

        @Override
        public void onCategoryChange(boolean clockwise) {
            // Throttle: with ANIM_DELAY at 100 ms, a category change 60 ms after the last wobble
            // is ignored and one at 120 ms restarts it. The running animation is cancelled first
            // so only the latest direction shows.
            if (System.currentTimeMillis() - lastSpinButtonAnimationTime > ANIM_DELAY) {
                if (wheel.isSpinning()) {
                    soundsPlayer.play(ClassicGameSound.LIFT);
                    int animRes = clockwise ? R.anim.spin_button_rotation_clockwise : R.anim.spin_button_rotation_counter_clockwise;
                    Animation animation = spinButtonBackground.getAnimation();
                    if (animation != null) {
                        animation.cancel();
                    }
                    spinButtonBackground.clearAnimation();
                    spinButtonBackground.startAnimation(AnimationUtils.loadAnimation(spinButtonBackground.getContext(), animRes));
                    lastSpinButtonAnimationTime = System.currentTimeMillis();
                }
            }
        }

        @Override
        public void onWheelFinished(Object data) {
            // A null payload changes nothing. A crown result sets three charges and plays the
            // won-crowns animation, whose listener onSpinFinished leads processCharges to
            // onFullCharges; any other result opens the category confirmation.
            if (data != null) {
                game = (GameDTO) data;
                if (game.getQuestionType() == SpinType.CROWN) {
                    currentCharges = 3;
                    wonCrowns.showWonCrowns(3, true);
                } else {
                    onWheelCategoryChosen(game);
                }
                spinButtonText.setText(R.string.spin);
            }
        }

        @Override
        public void onWheelStarted() {
            // A gesture started the wheel: interaction is locked but the spin button stays
            // clickable so it can stop the wheel. Only the first start aims the wheel at the
            // game's target; clearing isFirstSpin keeps later starts from doing it again.
            wheel.setEnabled(false);
            setInteractionEnabled(false);
            spinButtonBackground.setClickable(true);
            spinButtonText.setText(R.string.stop);
            if (isFirstSpin) {
                soundsPlayer.play(ClassicGameSound.ROULETTE_SPIN);
                startWheelSpin(game);
                isFirstSpin = false;
            }
        }

        @Override
        public void onWheelStartedManually() {
            // A manual start aims straight at the target through startSpin, which plays the
            // roulette sound itself.
            startSpin(game);
        }

    };

    private void startIndefiniteSpin() {
        wheel.startIndefiniteSpin();
    }

    private void setupToolbar(Toolbar toolbar) {
        // The title joins the round text with the final-duel round count from app config, e.g.
        // round 3 with 25 rounds gives the round string followed by "/25". Runs on every resume,
        // so the support action bar is attached again each time.
        PreguntadosToolbar preguntadosToolbar = (PreguntadosToolbar) toolbar;
        AppCompatActivity appCompatActivity = (AppCompatActivity)requireActivity();
        appCompatActivity.setSupportActionBar(preguntadosToolbar);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        preguntadosToolbar.setTitle(getString(R.string.round_, String.valueOf(game.getRoundNumber())) + "/" + preguntadosDataSource.getAppConfig().getFinalDuelRounds());
        preguntadosToolbar.setBackgroundColor(getResources().getColor(R.color.category_header_color));
    }

    public static boolean isClassicModeWithoutChallengeEnabled() {
        return TogglesModule.getTogglesService().find("is_classic_mode_without_challenge_enabled", false).isEnabled();
    }

    public static boolean isPlayableTurn(GameDTO game) {
        // A turn is playable only while the game is not over and it is this player's turn;
        // spin-button, charge and tutorial logic all test this.
        return !game.isEnded() && game.isMyTurn();
    }

    public static Bundle buildArguments(GameDTO gameDto, long coins) {
        // Bundle read back by init: the serialized game under KEY_GAME_DTO and the coin count
        // under KEY_COINS.
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_GAME_DTO, gameDto);
        arguments.putLong(KEY_COINS, coins);
        return arguments;
    }

    public static Fragment getNewFragment(GameDTO gameDto, long coins) {
        // Builds the same bundle as buildArguments and attaches it to a new instance.
        Fragment fragment = new CategoryFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_GAME_DTO, gameDto);
        arguments.putLong(KEY_COINS, coins);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // All helpers are prepared here, before any view exists, because onCreateView and
        // onViewCreated use the game, data source and view model that init sets up.
        init();
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_category_fragment, menu);
        // Against a random opponent, or with the classic wrapper test on, the chat item gets a
        // transparent icon and is disabled.
        if (game.isRandomOpponent() || CategoryFactory.createIsClassicWrapperTestEnabled().invoke()) {
            MenuItem chatItem = menu.findItem(R.id.menu_item_chat);
            chatItem.setIcon(android.R.color.transparent).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_item_chat) {
            viewModel.onChatButtonClicked();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_category_fragment, container, false);
        bindViews(view);
        // The presenter is built after bindViews because it takes the banner ad space found in the
        // freshly inflated layout.
        presenter = CategoryFactory.createPresenter(this, createBannerAdSpace(view));
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: ad spaces exist before any replayed event may need them, bindGameViews
        // attaches the wheel listener and charges before onGameStateChanged replays events, and
        // observers are registered last against the view lifecycle so they stop with the view.
        initInterstitialSpace();
        initVideoSpaces();
        bindGameViews();
        onGameStateChanged();
        saveTurnStartTime();
        presenter.onViewCreated();
        viewModel.getCategoryNavigationEvent().observe(getViewLifecycleOwner(), ev -> handleNavigationEvent(ev));
        viewModel.getWheelEvent().observe(getViewLifecycleOwner(), ev -> onSpinEvent(ev));
        viewModel.getWinCrownEvent().observe(getViewLifecycleOwner(), ev -> onCrownEarnedEvent(ev));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so push-driven game refreshes happen only while this
        // screen is in front.
        notificationBinder.addListener(this);
        setupToolbar(toolbar);

    }

    @Override
    public void onPause() {
        notificationBinder.removeListener(this);

        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onViewStarted();
        viewModel.onCategoryVisible();
    }

    public final void onCrownEarnedEvent(CrownEarnedEvent ev) {
        crownAnimationPresenter.onCrownEarned();
    }

    @Override
    public void showCrownEarned() {

    }

    public final void onSpinEvent(SpinEvent ev) {
        // A spin event from the view model acts exactly like a tap on the spin button.
        spinButtonImageClicked();
    }

    public final void handleNavigationEvent(CategoryNavigationEvent event) {
        // The event calls back the matching navigate overload on this fragment.
        event.execute(this);
    }

    private void close() {
        if (isActivityAttached()) {
            requireActivity().finish();
        }
    }

    @Override
    public void onStop() {
        // Clearing disposes the running subscriptions but keeps the container usable, so coin
        // fetches, spins and resigns started after the screen returns are still delivered.
        disposables.clear();
        presenter.onViewStopped();
        super.onStop();
    }


    private void init() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            // Game and coins come only from the arguments; without arguments both keep their
            // defaults.
            game = (GameDTO) arguments.getSerializable(KEY_GAME_DTO);
            coins = arguments.getLong(KEY_COINS);
        }
        imagesDownloader = new GlideImagesDownloader(requireContext());
        preguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        soundsPlayer = new ClassicGameSoundsPlayer();
        tutorialManager = TutorialManagerFactory.getManager();
        categoryMapper = CategoryMapperFactory.provide();
        notificationBinder = NotificationListenerBinder.getInstance();
        disposables = new CompositeDisposable();
        preguntadosAnalytics = new PreguntadosAnalytics(getActivity());
        crownAnimationPresenter = CrownAnimationFactory.createPresenter(this, getAppContext());
        // Scoped to the activity, so a fragment recreated in the same activity gets the existing
        // view model and the factory values apply only on its first creation.
        viewModel = new ViewModelProvider(
                requireActivity(),
                new CategoryViewModelFactory(requireActivity(), FlavorFeature.getApplicationVersion(), game, coins, false)
        ).get(CategoryViewModel.class);

        adRewardStatusTracker = AdRewardTrackerFactory.createWithStatus(requireContext());
        classicTurnMetricsRepository = ActionsFactory.provideClassicTurnMetricsRepository();
        loadGameSounds();
    }

    private void loadGameSounds() {
        // The sounds module is the RxJava 2 build: its Completable is taken into this screen's RxJava 3 disposables.
        Disposable loadSounds = Completable.fromPublisher(SoundsModule.Sounds.load(requireContext().getApplicationContext(),
            "classic-game",
            ClassicGameSound.getAllSounds(),
            io.reactivex.schedulers.Schedulers.io()).toFlowable())
            .subscribe();
        // Joins the shared container, so the sound load is disposed when the screen stops.
        disposables.add(loadSounds);
    }

    private void initInterstitialSpace() {
        // The interstitial is preloaded now and shown only after a resign or the three-crowns
        // first-turn dialog.
        interstitialSpace = AdSpaceExtensionsKt.fullscreenAdSpace(
            "interstitial_v2",
            getActivity(),
            CategoryFragment::configureInterstitialTracking
        );
        interstitialSpace.ifPresent(AdSpace::preload);
    }

    public final void initVideoSpaces() {
        // Both rewarded spaces use the same ad unit name and differ only in the placement set by
        // their configurators; each is preloaded so it can be shown at once when a ShowVideoEvent
        // arrives.
        videoExtraSpinSpace = AdSpaceExtensionsKt.fullscreenAdSpace(
            "rewarded_general",
            getActivity(),
            CategoryFragment::configureExtraSpinPlacement
        );
        videoExtraSpinSpace.ifPresent(AdSpace::preload);

        videoFreePowerUpSpace = AdSpaceExtensionsKt.fullscreenAdSpace(
            "rewarded_general",
            getActivity(),
            CategoryFragment::configureFreePowerUpPlacement
        );
        videoFreePowerUpSpace.ifPresent(AdSpace::preload);
    }

    public static void configureInterstitialTracking(FullscreenAdSpaceConfigurator configurator) {
        configurator.setCustomTrackingProperties(InterstitialTrackingProperties.classic());
    }

    public static void configureExtraSpinPlacement(FullscreenAdSpaceConfigurator configurator) {
        configurator.setPlacement("extra-spin");
    }

    public static void configureFreePowerUpPlacement(FullscreenAdSpaceConfigurator configurator) {
        configurator.setPlacement("free-power-up");
    }

    private void showUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    private void showInterstitialAd() {
        interstitialSpace.ifPresent(AdSpace::show);
    }

    public final void onGameStateChanged() {
        // Clears this game's notifications, resets the shared popup flag, then shows either the
        // game-end screen or the pending event dialogs.
        removeGameNotifications(game.getId());
        popupBeingShown = false;
        processPendingEvents();
    }

    public final void removeGameNotifications(long gameId) {
        NotificationDataSource.getInstance().removeNotificationsFor(Integer.valueOf(NotificationType.NotificationId.GAME.getId()), Long.valueOf(gameId), null);
    }

    public final void processPendingEvents() {
        // Nothing happens when the game has no event list; an ended game goes to the end screen
        // instead of replaying events.
        if (game.getEvents() != null) {
            if (game.isEnded()) {
                showGameEnd(game);
            } else {
                replayEvents();
            }
        }
    }

    public final void replayEvents() {
        // Events are walked from the last index to the first, so with three events the dialogs
        // open for index 2, then 1, then 0.
        for (int i = game.getEvents().size() - 1; i >= 0; i--) {
            handleEvent(game.getEvents().get(i));
        }
    }

    public final void handleEvent(EventDTO event) {
        // Only these four event types open a dialog and set the shared popup flag; any other type
        // is ignored.
        switch (event.getType()) {
            case DUEL_STARTED:
                showDuelChallengeDialog();
                popupBeingShown = true;
                break;
            case DUEL_ENDED:
                showDuelEndedDialog(event);
                popupBeingShown = true;
                break;
            case FINAL_DUEL_STARTED:
                showFinalDuelDialog();
                popupBeingShown = true;
                break;
            case CROWNS_EXCEDED:
                popupBeingShown = true;
                showFirstTurnCrownDialog();
                break;
            default:
                break;
        }
    }

    public final void updateSpinButtonState() {
        // When the turn is not playable the wheel and button are dimmed with a translucent filter,
        // disabled and labelled waiting; otherwise the filters are removed, both are enabled and
        // the label goes back to spin.
        if (!isPlayableTurn(game)) {
            wheel.setEnabled(false);
            wheel.setColorFilter(getResources().getColor(R.color.blackAlphaLight), PorterDuff.Mode.SRC_ATOP);
            Drawable backgroundDrawable = getResources().getDrawable(R.drawable.game_spin_button_background);
            backgroundDrawable.setColorFilter(getResources().getColor(R.color.blackAlphaLight), PorterDuff.Mode.SRC_ATOP);
            spinButtonBackground.setImageDrawable(backgroundDrawable);
            spinButtonBackground.setEnabled(false);
            spinButtonText.setText(getString(R.string.waiting));
        } else {
            wheel.setEnabled(true);
            wheel.setColorFilter(null);
            spinButtonBackground.setEnabled(true);
            spinButtonText.setText(getString(R.string.spin));
            Drawable backgroundDrawable = getResources().getDrawable(R.drawable.game_spin_button_background);
            backgroundDrawable.setColorFilter(null);
            spinButtonBackground.setImageDrawable(backgroundDrawable);
        }
    }

    public final void bindViews(View inflatedView) {
        // Caches every view used later and wires the click handlers; runs once per inflated
        // layout, before the presenter exists.
        toolbar = inflatedView.findViewById(R.id.category_wheel_header);
        resignGameButton = inflatedView.findViewById(R.id.resign_game_button);
        wonCrowns = inflatedView.findViewById(R.id.won_crowns);
        wheel = inflatedView.findViewById(R.id.wheel_view);
        spinButtonBackground = inflatedView.findViewById(R.id.spin_button_image);
        spinButtonText = inflatedView.findViewById(R.id.spin_button_text);
        coinsView = inflatedView.findViewById(R.id.category_coins);
        rightAnswerView = inflatedView.findViewById(R.id.category_right_answers);
        opponentAvatar = inflatedView.findViewById(R.id.opponentAvatar);
        userAvatar = inflatedView.findViewById(R.id.userAvatar);
        gameStatsButton = inflatedView.findViewById(R.id.stat_game_button);
        gameInfo = inflatedView.findViewById(R.id.info_container);

        resignGameButton.setOnClickListener(this::onResignClicked);
        spinButtonBackground.setOnClickListener(this::onSpinButtonClicked);
        gameStatsButton.setOnClickListener(this::onStatsClicked);
        coinsView.setOnClickListener(this::onCoinsClicked);
        rightAnswerView.setOnClickListener(this::onRightAnswerClicked);
    }

    public final void onRightAnswerClicked(View v) {
        onRightAnswerCounterTap();
    }

    public final void onRightAnswerCounterTap() {
        // Ignore taps within a second of the previous one
        if (SystemClock.elapsedRealtime() - rightAnswerLastClickTime < 1000L) {
            return;
        }
        // The time is stored only for accepted taps: with taps at 5000, 5600 and 6100 ms, the
        // second is dropped and the third passes because it is 1100 ms after the last accepted
        // one.
        rightAnswerLastClickTime = SystemClock.elapsedRealtime();
        presenter.onRightAnswerCounterClicked();
    }

    public final void onCoinsClicked(View v) {
        openCoinsMiniShop();
    }

    public final void onResignClicked(View v) {
        requestResign();
    }

    public final void requestResign() {
        showResignDialog();
    }

    public final void bindGameViews() {
        // Rebinds everything derived from the game; updateGame calls this again after a refresh.
        wheel.setListener(wheelListener);
        gameInfo.populate(this, game, new AppUser());

        if (game.isEnded()) {
            resignGameButton.setEnabled(false);
        }
        updateSpinButtonState();
        userAvatar.setOnClickListener(this::onUserAvatarClicked);
        if (game.isRandomOpponent()) {
            resignGameButton.setVisibility(View.INVISIBLE);
        }
        // A game already holding three or more charges locks interaction and the wheel, leaving
        // the crown path to take over.
        if (game.getMyPlayerInfo().getCharges() >= MAX_CHARGES) {
            setInteractionEnabled(false);
            wheel.setEnabled(false);
        }
        // The won-crowns view calls onSpinFinished when its animation ends; onDestroy removes this
        // listener.
        wonCrowns.setAnimationListener(this::onSpinFinished);
        currentCharges = game.getMyPlayerInfo().getCharges();
        wonCrowns.showWonCrowns(currentCharges, false);
        bindCoinsView();
    }

    public final void onUserAvatarClicked(View v) {
        viewModel.onUserProfileButtonClicked(CredentialsManager.getInstance().getUserId());
    }

    public final void onSpinButtonClicked(View v) {
        spinButtonImageClicked();
    }

    public final void onStatsClicked(View v) {
        viewModel.onStatsClicked();
    }

    public final void onSpinFinished() {
        // Runs after the crown meter animates: interaction comes back only on the player's turn,
        // then charges are evaluated and tutorials checked.
        if (game.isMyTurn()) {
            setInteractionEnabled(true);
        }
        processCharges();
        checkTutorials();
    }

    public final boolean processCharges() {
        // Returns true only when a crown tutorial was shown. Three charges go to onFullCharges;
        // one or two show their tutorial the first time and otherwise play the charge sound; zero,
        // more than three, or a non-playable turn do nothing.
        if (isPlayableTurn(game)) {
            if (currentCharges == MAX_CHARGES) {
                onFullCharges(game);
            } else if (currentCharges > 0 && currentCharges < MAX_CHARGES) {
                if (currentCharges == 1 && tutorialManager.mustShowTutorial(getAppContext(), "tutorial_first_charge")) {
                    tutorialManager.setTutorialShowed(getAppContext(), "tutorial_first_charge");
                    showCrownsTutorial();
                    return true;
                } else if (currentCharges == 2 && tutorialManager.mustShowTutorial(getAppContext(), "tutorial_second_charge")) {
                    tutorialManager.setTutorialShowed(getAppContext(), "tutorial_second_charge");
                    showCrownsTutorial();
                    return true;
                } else {
                    soundsPlayer.play(ClassicGameSound.CARGA_PUNTO);
                }
            }
        }
        return false;
    }

    public final void showStartTutorial() {
        tutorialManager.setIsShowingStartTutorial(getAppContext(), true);
        showStartTutorialCategory(spinButtonBackground, spinButtonBackground);
    }

    public final void showCrownsTutorial() {
        showChargeTutorial(wonCrowns);
        tutorialManager.setIsShowingCrownsTutorial(getAppContext(), true);
    }

    public final boolean checkTutorials() {
        // The start tutorial needs a playable turn, zero charges and six available crowns; the
        // you-won tutorial needs a stored correct crown answer. Each is marked shown before it
        // appears, so it runs once, and the return value says whether either was shown.
        if (isPlayableTurn(game) && game.getMyPlayerInfo().getCharges() == 0 && game.getAvailableCrowns().size() == 6
                && tutorialManager.mustShowTutorial(getAppContext(), "tutorial_category_fragment")) {
            tutorialManager.setTutorialShowed(getAppContext(), "tutorial_category_fragment");
            showStartTutorial();
        } else if (isPlayableTurn(game) && tutorialManager.getSharedPreferenceAnswerCrownOk(getAppContext())
                && tutorialManager.mustShowTutorial(getAppContext(), "tutorial_you_won")) {
            tutorialManager.setTutorialShowed(getAppContext(), "tutorial_you_won");
            showTutorialYouWon(game);
        } else {
            return false;
        }
        return true;
    }

    public void showChargeTutorial(WonCrownsView wonCrowns) {
        // Both tutorial kinds share the tag "fgTutorialCategory": an attached one is updated
        // instead of adding a second, and commitAllowingStateLoss lets the add go through even
        // after state is saved.
        Fragment chargeTutorialFragment = getChildFragmentManager().findFragmentByTag("fgTutorialCategory");
        if (chargeTutorialFragment == null) {
            getChildFragmentManager().beginTransaction().add(R.id.tutorialContainer, TutorialCategoryFragment.getNewChargeTutorialFragment(game, wonCrowns), "fgTutorialCategory").commitAllowingStateLoss();
        } else {
            ((TutorialCategoryFragment) chargeTutorialFragment).setLastWonCrownsState(wonCrowns);
        }
    }

    public void showStartTutorialCategory(View background, ImageView spinButton) {
        Fragment startTutorialFragment = getChildFragmentManager().findFragmentByTag("fgTutorialCategory");
        if (startTutorialFragment == null) {
            getChildFragmentManager().beginTransaction().add(R.id.tutorialContainer, TutorialCategoryFragment.getNewStartTutorialFragment(game, spinButton, background), "fgTutorialCategory").commitAllowingStateLoss();
        } else {
            ((TutorialCategoryFragment) startTutorialFragment).setSpinButton(spinButton, background);
        }
    }

    public void showTutorialYouWon(GameDTO game) {
    }

    public void spinButtonImageClicked() {
        // With the wheel idle, a tap counts only while the first spin or the extra shot is unused;
        // interaction is locked but the button stays clickable so the next tap can stop the wheel.
        // Only the first spin starts the wheel here, and a tap while spinning forces an immediate
        // stop.
        if (!wheel.isSpinning() && (isFirstSpin || !usedExtraShots)) {
            setInteractionEnabled(false);
            spinButtonBackground.setClickable(true);
            if (isFirstSpin) {
                isFirstSpin = false;
                startSpin(game);
                if (wheel.isSpinning()) {
                    spinButtonText.setText(R.string.stop);
                }
                tutorialManager.setIsShowingStartTutorial(getAppContext(), false);
            }
        } else if (wheel.isSpinning()) {
            wheel.suddenStopSpin();
        }
    }

    public void bindCoinsView() {
        if (coinsView != null) {
            fetchCoinsBalance();
        }
    }

    public void openCoinsMiniShop() {
        FragmentManager fm = getParentFragmentManager();
        // The purchase listener re-reads the coin balance once a product is bought.
        CoinsMiniShopFragment coinsMiniShop = MiniShopFactory.getCoinsMiniShop();
        coinsMiniShop.setOnPurchaseListener(this::onShopProductPurchased);
        coinsMiniShop.show(fm, COIN_MINI_SHOP_FRAGMENT);
    }

    public final void onShopProductPurchased(Product product) {
        onBuyConfirmed();
    }

    public final void fetchCoinsBalance() {
        // Reads the balance on an IO thread and shows it on the main thread; a failure is only
        // logged.
        disposables.add(CoinsEconomyFactory.createGetCoins().execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onCoinsUpdated, this::logError));
    }

    public final void onCoinsUpdated(Coins coins) throws Throwable {
        showCoinBalance(coins.getQuantity());
    }

    @Override
    public void showCoinBalance(long coins) {
        coinsView.showCoins(coins);
    }

    @Override
    public void showRightAnswerCounter(long rightAnswers) {
        rightAnswerView.setVisibility(View.VISIBLE);
        rightAnswerView.showRightAnswers(rightAnswers);
    }

    @Override
    public void hideRightAnswerCounter() {
        rightAnswerView.setVisibility(View.GONE);
    }

    @Override
    public void disableOpponentProfileAccess() {
        // Replaces the opponent avatar listener with a no-op instead of removing it.
        opponentAvatar.setOnClickListener(CategoryFragment::ignoreClick);
    }

    public static void ignoreClick(View v) {
    }

    @Override
    public void enableOpponentProfileAccess() {
        // Profile access is enabled only for an opponent that exists and has a positive id.
        if (game.getOpponent() != null && game.getOpponent().getId() > 0) {
            opponentAvatar.setOnClickListener(this::onOpponentAvatarClicked);
        }
    }

    @Override
    public void showRightAnswerMinishop() {
        FragmentManager fm = getParentFragmentManager();
        // The minishop dialog is built off the main thread and shown on it with the parent
        // fragment manager; a failure goes to onMinishopError, which does nothing.
        disposables.add(
            MinishopModule.createMinishop("RIGHT_ANSWER", "classic_plus", "minishop")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    dialog -> showRightAnswerMinishopDialog(fm, dialog),
                    error -> onMinishopError(error)
                )
        );
    }

    public static void showRightAnswerMinishopDialog(FragmentManager fm, DialogFragment dialog) throws Throwable {
        dialog.show(fm, "right-answer-minishop");
    }

    public static void onMinishopError(Throwable it) throws Throwable {
    }

    public final void onOpponentAvatarClicked(View v) {
        viewModel.onUserProfileButtonClicked(game.getOpponent().getId());
    }

    public void forceReSpin(@PreguntadosAnalytics.RespinType String type) {
        // Before the first spin only the type is recorded. Otherwise the wheel spins without a
        // target while requestWheelSpin asks the server for a new result, whose target arrives in
        // onSpinSuccess.
        respinType = type;
        if (!isFirstSpin) {
            setInteractionEnabled(false);
            spinButtonBackground.setClickable(true);
            spinButtonText.setText(R.string.stop);
            startIndefiniteSpin();
            requestWheelSpin();
        }
    }

    @Nullable
    public final AdSpace createBannerAdSpace(View inflatedView) {
        // Null when the banner space cannot be created; the presenter receives it either way.
        return AdSpaceExtensionsKt.embeddedAdSpace(
                "banner_spin",
                getActivity(),
                inflatedView.findViewById(R.id.banner_container_v2)
        ).orElse(null);
    }

    public final boolean isActivityAttached() {
        return null != getActivity();
    }

    /**
     * True until the first spin starts, whether by button, gesture or view-model event; re-spins
     * and the listener's first-start branch depend on it.
     */
    private boolean isFirstSpin = true;

    public final void startSpin(GameDTO gameDTO) {
        soundsPlayer.play(ClassicGameSound.ROULETTE_SPIN);
        // A game with no spin data shows an error and closes the screen instead of spinning.
        if (hasNoSpins(gameDTO)) {
            showUnknownError();
            close();
        } else {
            int spinTarget = resolveSpinTarget(gameDTO);
            wheel.startSpin(spinTarget, gameDTO);
        }
    }

    public final boolean hasNoSpins(@Nullable GameDTO gameDTO) {
        // True for a null game, missing spins data, a null spin list or an empty one.
        return gameDTO == null || gameDTO.getSpinsData() == null || gameDTO.getSpinsData().getSpins() == null || gameDTO.getSpinsData().getSpins().isEmpty();
    }

    public final void startWheelSpin(@Nullable GameDTO gameDTO) {
        // Unlike startSpin, a missing spin also tells the view model the re-spin failed;
        // onSpinError reaches here with null to take this path.
        if (hasNoSpins(gameDTO)) {
            showUnknownError();
            viewModel.onReSpinFailed();
            close();
        } else {
            int spinTarget = resolveSpinTarget(gameDTO);
            wheel.startSpin(spinTarget, gameDTO);
        }
    }

    public final int resolveSpinTarget(@NonNull GameDTO gameDTO) {
        int spinTarget;
        // Crown spins aim at the count of wheel values instead of a category ordinal, e.g. six
        // values give target 6; other spins use the ordinal of the first question's category.
        if (isCrownSpin(gameDTO)) {
            spinTarget = getWheelValueCount();
        } else {
            spinTarget = getCategoryIndex(gameDTO);
        }
        return spinTarget;
    }

    public final boolean isCrownSpin(@NonNull GameDTO game) {
        return SpinType.CROWN.equals(game.getQuestionType());
    }

    public final int getWheelValueCount() {
        return categoryMapper.getValues().length;
    }

    public final int getCategoryIndex(@NonNull GameDTO gameDTO) {
        return getCategoryOrdinal(gameDTO);
    }

    public final AdStatus getExtraSpinAdStatus() {
        // A missing extra-spin space reports DISABLED.
        return videoExtraSpinSpace.map(AdSpace::status).orElse(AdStatus.DISABLED);
    }

    public final int getCategoryOrdinal(@NonNull GameDTO game) {
        // Reads only the first spin's first question; that question's category decides where the
        // wheel stops.
        QuestionCategory category = game.getSpinsData().getSpins().get(0).getQuestions().get(0).getQuestion().getCategory();
        return categoryMapper.getOrdinalByCategory(category);
    }

    public final void trackStopSpin(long spinTime) {
        eventTracker.trackStopSpin(spinTime);
    }

    public void onWheelCategoryChosen(GameDTO game) {
        // The ad status is read and tracked before the visibility check, so it is tracked even
        // when no dialog appears; the confirmation is skipped while hidden or after state is
        // saved.
        boolean hasAvailableExtraSpin = hasAvailableExtraSpin();
        if (isVisible()) {
            FragmentManager fm = getChildFragmentManager();
            if (!fm.isStateSaved()) {
                CategoryConfirmationFragment.getNewFragment(game, hasAvailableExtraSpin, usedExtraShots, coins).show(fm, "fgCategory");
            }
        }
    }

    public final boolean hasAvailableExtraSpin() {
        AdStatus adStatus = getExtraSpinAdStatus();
        // Every call sends a status event; true only for AVAILABLE.
        adRewardStatusTracker.trackStatusEvent(new AdRewardStatusEvent(AdPlacement.classic(), AdRewardType.extraSpin(), adStatus));
        return adStatus == AdStatus.AVAILABLE;
    }

    public final void trackRespinUsed() {
        classicTurnMetricsRepository.increase(game.getId(), ClassicTurnMetrics.ATTRIBUTE_USED_RESPIN.getKey(), 1);
        new PreguntadosAnalytics(getContext()).trackExtraSpinUse(respinType);
    }

    public final void requestWheelSpin() {
        // Marked used before the request, so a second extra shot is blocked even while the call is
        // pending. The current game's images are preloaded, then the server result is handled on
        // the main thread.
        usedExtraShots = true;
        GlideImagesImplementation.preload(game, requireContext(), imagesDownloader);
        Disposable disposable = Single.fromPublisher(preguntadosDataSource.spinWheel(game.getId()).toFlowable())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onSpinSuccess, this::onSpinError);
        disposables.add(disposable);
    }

    public final void onSpinSuccess(GameDTO gameDTO) {
        // The new game goes to the view model first, then the re-spin is counted and tracked, the
        // wheel is steered to the new target and the new game's images are preloaded.
        viewModel.onGameUpdated(gameDTO);
        trackRespinUsed();
        startWheelSpin(gameDTO);
        GlideImagesImplementation.preload(gameDTO, requireContext(), imagesDownloader);
    }

    public final void onSpinError(Throwable throwable) {
        // Interaction is restored, then the null game makes startWheelSpin report failure and
        // close the screen.
        setInteractionEnabled(true);
        startWheelSpin(null);
    }

    public final boolean isTurnTimeNotStarted() {
        return classicTurnMetricsRepository.find(game.getId(), ClassicTurnMetrics.ATTRIBUTE_TURN_TIME_START.getKey()) == null;
    }

    public final void saveTurnStartTime() {
        // Stored once per game id, so coming back to the screen during the same turn keeps the
        // first timestamp.
        if (isTurnTimeNotStarted()) {
            long timeTurnStart = new Date().getTime();
            classicTurnMetricsRepository.save(game.getId(), ClassicTurnMetrics.ATTRIBUTE_TURN_TIME_START.getKey(), Long.toString(timeTurnStart));
        }
    }

    public final void setInteractionEnabled(boolean enabled) {
        // Skipped when the view is gone, since the cached views belong to a destroyed layout.
        if (getView() != null) {
            resignGameButton.setEnabled(enabled);
            gameStatsButton.setEnabled(enabled);
            spinButtonBackground.setClickable(enabled);
            opponentAvatar.setClickable(enabled);
            coinsView.setClickable(enabled);
        }
    }

    public final void resignGame() {
        // Runs on IO; success tracks the give-up, shows the interstitial and finishes the
        // activity, and a failure is only logged.
        disposables.add(Single.fromPublisher(preguntadosDataSource.resignGame(
            game.getId()).toFlowable())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onResignedGame, this::logError)
        );
    }

    public final void onResignedGame(GameDTO game) {
        preguntadosAnalytics.trackGiveUp(game);
        showInterstitialAd();
        requireActivity().finish();
    }

    public final void logError(Throwable e) {
        Logger.e("CategoryFragment", e.getMessage());
    }

    public void onFullCharges(GameDTO game) {
        // When both players hold at least one crown a crown dialog opens, unless state is saved;
        // otherwise the view model moves on to the crown question.
        if (hasBothPlayersCrowns(game)) {
            FragmentManager fm = getChildFragmentManager();
            if (!fm.isStateSaved()) {
                CategoryCrownFragment.getNewFragment().show(fm, "crown_fragment");
            }
        } else {
            viewModel.onCrownQuestion();
        }
    }

    public void onBuyConfirmed() {
        disposables.add(CoinsEconomyFactory.createGetCoins().execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onCoinsFetched, this::logError));
    }

    public final void onCoinsFetched(Coins coins) throws Throwable {
        showCoinBalance(coins.getQuantity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listener keeps the won-crowns view from calling onSpinFinished on a
        // destroyed fragment.
        wonCrowns.removeAnimationListener();
        presenter.onViewDestroyed();
    }

    public void onDuelEnded() {
        // Finishes only while the game is still on and it is no longer this player's turn.
        if (!game.isMyTurn() && !game.isEnded()) {
            requireActivity().finish();
        }
    }

    public void onDuelCanceled() {
        requireActivity().finish();
    }

    public void onAcceptDuel(GameDTO game) {
        // Accepting a duel passes true as the fifth factory argument; the final duel below passes
        // false with the FINAL_DUEL spin type.
        Intent questionIntent = DuelQuestionActivityFactory.getIntent(requireContext(), game, coins, preguntadosDataSource.getExtraShots(), true, SpinType.DUEL);
        startActivity(questionIntent);
        requireActivity().finish();
    }

    public void onThreeCrownsFirstTurn() {
        showInterstitialAd();
        requireActivity().finish();
    }

    public void onFinalDuelStarted(GameDTO game) {
        Intent questionIntent = DuelQuestionActivityFactory.getIntent(requireContext(), game, coins, preguntadosDataSource.getExtraShots(), false, SpinType.FINAL_DUEL);
        startActivity(questionIntent);
        requireActivity().finish();
    }

    public final void showGameEnd(GameDTO game) {
        Bundle arguments = CategoryGameEndFragment.buildArguments(game);
        navigateToGameEnd(arguments);
    }

    public final void navigateToGameEnd(Bundle arguments) {
        NavController navController = NavHostFragment.findNavController(this);
        navController.navigate(R.id.action_mainFragment_to_gameEndFragment, arguments);
    }

    @Override
    public boolean onNewNotification(Bundle notification) {
        String notificationType = notification.getString("data.TYPE");
        String gameIdString = notification.getString("data.GID");
        // Only a "USER_PLAYED_02" push whose game id equals this game's triggers a refresh and
        // returns true; other pushes, or one without a game id, return false.
        if (!TextUtils.isEmpty(gameIdString)) {
            long gameId = Long.parseLong(gameIdString);

            if (!TextUtils.isEmpty(notificationType) && notificationType.equals("USER_PLAYED_02") && gameId == game.getId()) {
                updateGame(gameId);
                return true;
            }
        }

        return false;
    }

    public void updateGame(long gameId) {
        // Fetches the game on a background thread behind a loading dialog, then applies it when
        // the task completes.
        AuthDialogErrorManagedAsyncTask<CategoryFragment, GameDTO> task =
                new AuthDialogErrorManagedAsyncTask<CategoryFragment, GameDTO>(getString(R.string.loading)) {

                    @Override
                    public GameDTO doInBackground() {
                        // Blocks the task's worker thread until the data source returns the game.
                        return CategoryFragment.this.preguntadosDataSource.getGame(gameId).blockingGet();
                    }

                    public final boolean isReadyForUpdate(CategoryFragment fragment) {
                        // The fragment needs a context, an activity and to be added before views
                        // are rebound.
                        return fragment.getContext() != null && fragment.getActivity() != null && fragment.isAdded();
                    }

                    @Override
                    public void onPostExecute(CategoryFragment ref, GameDTO game) {
                        super.onPostExecute(ref, game);

                        // The game is replaced whatever the fragment's state. Rebinding, event
                        // replay and the image preload wait for isReadyForUpdate.
                        CategoryFragment.this.game = game;
                        if (isReadyForUpdate(ref)) {
                            CategoryFragment.this.bindGameViews();
                            CategoryFragment.this.onGameStateChanged();
                            GlideImagesImplementation.preload(game, ref.requireContext(), CategoryFragment.this.imagesDownloader);
                        }
                    }
                };

        task.execute(this);
    }

    public final void showDuelResultDialog(String title, String message) {
        Dialog dialog = new AlertDialogBuilder(getActivity())
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(getString(R.string.accept), this::onDuelEndedConfirmed)
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void showDuelEndedDialog(EventDTO event) {
        // The challenger sees a plain win or loss text. The challenged player sees scores, with a
        // tie text when both are equal, e.g. 2 and 2; the won text takes self then requested
        // score, the lost text requested then self, so self 3 and requested 1 in the won branch
        // gives 3, 1.
        String opponentName = game.getOpponent().getName();
        int requestedQuantity = event.getChallengerScore();
        int selfQuantity = event.getChallengedScore();
        String requestedCrownString = getString(categoryMapper.getByCategory(event.getRequestedCrown()).getNameResource());
        getString(categoryMapper.getByCategory(event.getOfferedCrown()).getNameResource());
        String title;
        String message;
        int sound;
        if (event.getMe() == DuelPlayerStatus.CHALLENGER) {
            if (event.isWin()) {
                title = getString(R.string.noti_duel_win_title, opponentName);
                message = getString(R.string.noti_duel_win_text);
                sound = ApplicationSounds.DUELO_GANO;
            } else {
                title = getString(R.string.noti_duel_lost_title, opponentName);
                message = getString(R.string.noti_duel_lost_text);
                sound = ClassicGameSound.DUELO_PERDIO;
            }
        } else {
            if (event.isWin()) {
                title = getString(R.string.DUEL_ENDED_WON, opponentName);
                message = selfQuantity == requestedQuantity ?
                        getString(R.string.trivia_challenge_result_tie_won_02, requestedCrownString) :
                        getString(R.string.trivia_challenge_result_won_02, selfQuantity, requestedQuantity, requestedCrownString);
                sound = ApplicationSounds.DUELO_GANO;
            } else {
                title = getString(R.string.DUEL_ENDED_LOST, opponentName);
                message =
                        selfQuantity == requestedQuantity ?
                                getString(R.string.trivia_challenge_result_tie_lost_02, requestedCrownString, opponentName) :
                                getString(R.string.trivia_challenge_result_lost_02, requestedQuantity, selfQuantity, requestedCrownString, opponentName);
                sound = ClassicGameSound.DUELO_PERDIO;
            }
        }
        showDuelResultDialog(title, message);
        soundsPlayer.play(sound);
    }

    /**
     * Dialog callbacks return Unit because the dialog builder takes Kotlin functions.
     */
    public final Unit onDuelEndedConfirmed() {
        onDuelEnded();
        return Unit.INSTANCE;
    }

    public final void showFinalDuelDialog() {
        Dialog dialog = new AlertDialogBuilder(requireActivity())
                .withTitle(getString(R.string.final_duel))
                .withMessage(getString(R.string.final_duel_txt))
                .withPositiveButton(getString(R.string.start), this::onFinalDuelStartConfirmed)
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    public final Unit onFinalDuelStartConfirmed() {
        onFinalDuelStarted(game);
        return Unit.INSTANCE;
    }

    public final void showDuelChallengeDialog() {
        Dialog dialog = new AlertDialogBuilder(requireActivity())
                .withTitle(getString(R.string.noti_duel_challenge_title, game.getOpponent().getName()))
                .withMessage(getString(R.string.noti_duel_challenge_text))
                .withPositiveButton(getString(R.string.play), this::onAcceptDuelConfirmed)
                .withNegativeButton(getString(R.string.cancel), this::onDuelCanceledConfirmedCallback)
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    public final Unit onDuelCanceledConfirmedCallback() {
        onDuelCanceled();
        return Unit.INSTANCE;
    }

    public final Unit onAcceptDuelConfirmed() {
        onAcceptDuel(game);
        return Unit.INSTANCE;
    }

    public final void showResignDialog() {
        Dialog dialog = new AlertDialogBuilder(requireActivity())
                .withTitle(getString(R.string.attention))
                .withMessage(getString(R.string.dialog_resign))
                .withPositiveButton(getString(R.string.resign), this::onResignConfirmed)
                .withNegativeButton(getString(R.string.cancel), CategoryFragment::onResignCancelled).create();
        // Unlike the other dialogs here, this one can be cancelled, which leaves the game
        // untouched.
        dialog.show();
    }

    public final Unit onResignConfirmed() {
        resignGame();
        return null;
    }

    public static Unit onResignCancelled() {
        return null;
    }

    public final void showFirstTurnCrownDialog() {
        Dialog dialog = new AlertDialogBuilder(requireActivity())
                .withTitle(getString(R.string.character_first_turn_title))
                .withMessage(getString(R.string.character_first_turn_txt))
                .withPositiveButton(getString(R.string.accept), this::onThreeCrownsConfirmed)
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    public final Unit onThreeCrownsConfirmed() {
        onThreeCrownsFirstTurn();
        return Unit.INSTANCE;
    }

    public final boolean hasBothPlayersCrowns(GameDTO game) {
        // With the no-challenge toggle on the answer is false, so full charges go straight to the
        // crown question.
        if(isClassicModeWithoutChallengeEnabled()) {
            return false;
        }
        // Missing player info or crown lists count as zero: 2 and 1 crowns give true, 2 and 0 give
        // false.
        int selfNumCrowns = 0;
        int opponentNumCrowns = 0;

        if (game != null) {
            if (game.getMyPlayerInfo() != null && game.getMyPlayerInfo().getCrowns() != null) {
                selfNumCrowns = game.getMyPlayerInfo().getCrowns().size();
            }
            if (game.getOpponentPlayerInfo() != null && game.getOpponentPlayerInfo().getCrowns() != null) {
                opponentNumCrowns = game.getOpponentPlayerInfo().getCrowns().size();
            }
        }
        return selfNumCrowns != 0 && opponentNumCrowns != 0;
    }

    /**
     * The events of the wheel's screen that a host hears: the charges full (a crown question), the
     * category that the wheel chose and a duel accepted.
     */
    public interface Callbacks {
        void onFullCharges(GameDTO game);

        void onWheelCategoryChosen(GameDTO game);

        void onAcceptDuel(GameDTO game);
    }
}
