/*
 * Renders the versus screen and forwards clicks and lifecycle events to a BattleVersusPresenter,
 * which drives the screen back through the contract methods. The presenter is built in onCreate
 * from the serialized Battleground argument, and views are bound in onViewCreated, before onResume
 * reaches the presenter. Two steps run on timers posted to one shared Handler: the opponent search
 * ends after a random 1000–3000 ms, and the opponent reveal reports completion 2000 ms after it is
 * shown. onDestroy drops both timers. Starting the battle opens the round screen and finishes the
 * host activity.
 */
package com.drabenex.preguntados.battlegrounds.battle.versus.view;

import android.os.Bundle;
import com.drabenex.preguntados.battlegrounds.battle.versus.BattleVersusContract$Presenter;
import com.drabenex.preguntados.battlegrounds.battle.versus.BattleVersusContract$View;
import android.os.Handler;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalyticsInstanceProvider;
import com.drabenex.preguntados.battlegrounds.battle.round.BattleRoundActivity;
import com.drabenex.preguntados.battlegrounds.battle.versus.BattleVersusContract;
import com.drabenex.preguntados.battlegrounds.battle.versus.presenter.BattleVersusPresenter;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.battlegrounds.util.preferences.BattlegroundUserEvents;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.data.di.DataModuleProvider;
import com.drabenex.preguntados.frames.presentation.avatar.ProfileFrameView;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactoryProvider;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.BattleRepositoryFactory;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.create.CreateBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.newgame.ClassicLanguageSettings;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import java.util.Locale;
import java.util.Random;

public class BattleVersusFragment extends Fragment implements BattleVersusContract$View {

    private static final String BATTLEGROUND_ARG = "battleground_arg";
    /**
     * Animation lengths in milliseconds.
     */
    public static final int OPPONENT_SEARCH_ANIMATION_DURATION = 300;
    public static final int COIN_TRANSLATE_ANIMATION_DURATION = 1000;
    public static final int COIN_BOUNCE_ANIMATION_DURATION = 650;
    public static final int HIDE_START_BUTTON_ANIMATION_DURATION = 500;


    private BattleVersusContract$Presenter presenter;
    private Battleground battleground;
    private SoundManager soundManager;
    private View rootView;
    private ImageView opponentAvatarBackgroundCircle;
    private ProfileFrameView playerAvatar;
    private TextView playerName;
    private TextView opponentName;
    private ProfileFrameView opponentAvatar;
    private View coinPrize;
    private ImageView coinPrizeImage;
    private TextView payCoins;
    private TextView prize;
    private ImageView playCoinImage;
    CustomLinearButton startBattleButton;
    /**
     * Both the search timer and the reveal timer post here, so onDestroy can cancel every pending
     * callback at once.
     */
    private Handler handler = new Handler();

    /**
     * The battleground goes in the argument bundle so it survives recreation; onCreate reads it
     * back.
     */
    public static Fragment newInstance(Battleground battleground) {
        BattleVersusFragment fragment = new BattleVersusFragment();
        Bundle args = new Bundle();
        args.putSerializable(BATTLEGROUND_ARG, battleground);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be made through newInstance, or getArguments returns null here; the
        // battleground is read before any view exists so the presenter can be built.
        battleground = (Battleground) getArguments().getSerializable(BATTLEGROUND_ARG);
        soundManager = SoundManager_.getInstance_(getContext());
        presenter = createPresenter(battleground);
    }

    /**
     * Assembles the presenter's collaborators. The user id from the stored credentials feeds both
     * the battle repository and the per-user event store kept in the battleground_preferences
     * file. The last played language is passed as a method reference, so it is read each time the
     * presenter asks for it, not once here.
     */
    private BattleVersusContract$Presenter createPresenter(Battleground battleground) {

        AppUser appUser = new AppUser(getContext());

        DataModuleProvider dataModuleProvider = ((PreguntadosApplication) getActivity().getApplication()).dataModuleProvider();
        long userId = CredentialsManager_.getInstance_(getContext()).getUserId();

        CreateBattleRepository battleRepository = BattleRepositoryFactory.getCreateBattleRepository(
                userId,
                dataModuleProvider.requestCurrentBattleAction(),
                dataModuleProvider.createBattleAction());

        PreguntadosExceptionLogger preguntadosExceptionLogger = new PreguntadosExceptionLogger();

        LocalPreferencesImpl localPreferences = new LocalPreferencesImpl(getContext(), "battleground_preferences");
        BattlegroundUserEvents battlegroundUserEvents = new BattlegroundUserEvents(localPreferences, userId);

        return new BattleVersusPresenter(this,
                appUser,
                battleRepository,
                BattleRepositoryFactory.provideGetCachedGetCurrentBattleRepository(),
                this::lastPlayedLanguage,
                preguntadosExceptionLogger,
                battleground,
                BattlegroundsAnalyticsInstanceProvider.provide(),
                battlegroundUserEvents,
                PlayerViewModelFactoryProvider.provide(),
                CoinsEconomyFactory.createSpendCoins("trivia_rush"));

    }

    private String lastPlayedLanguage() {
        return new ClassicLanguageSettings(getContext()).getLastPlayedLanguage().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_battle_versus, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // bindViews must run first, because startBattleButton stays null until it is bound.
        startBattleButton.setOnClickListener(this::onStartBattleButtonClicked);
    }

    private void onStartBattleButtonClicked(View view) {
        presenter.onStartBattleButtonPressed();
    }

    private void bindViews(View view) {
        rootView = view;
        playerAvatar = view.findViewById(R.id.player_avatar);
        opponentAvatar = view.findViewById(R.id.opponent_avatar);
        coinPrizeImage = view.findViewById(R.id.coin_prize_image);
        coinPrize = view.findViewById(R.id.coin_prize);
        payCoins = view.findViewById(R.id.pay_coins);
        prize = view.findViewById(R.id.prize);
        startBattleButton = view.findViewById(R.id.start_battle_button);
        playCoinImage = view.findViewById(R.id.play_coin_image);
        opponentAvatarBackgroundCircle = view.findViewById(R.id.opponent_avatar_background_circle);
        playerName = view.findViewById(R.id.player_name);
        opponentName = view.findViewById(R.id.opponent_name);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter resumes and pauses in step with the fragment.
        presenter.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, so neither timer reaches the presenter
        // after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
        // After the toast, finishing the host closes the whole versus screen.
        getActivity().finish();
    }

    @Override
    public void showUserInfo(PlayerViewModel playerViewModel) {
        playerAvatar.display(playerViewModel);
        playerName.setText(playerViewModel.playerName());
    }

    @Override
    public void showOpponentInfo(PlayerViewModel playerViewModel) {
        opponentAvatar.display(playerViewModel);
        opponentName.setText(playerViewModel.playerName());
        soundManager.play(R.raw.sfx_ranking_weekly_winner);
        // The reveal sound plays at once, but the presenter hears about completion only 2000 ms
        // later, which leaves time to see the opponent.
        scheduleShowOpponentCompleted();

    }

    private void scheduleShowOpponentCompleted() {
        handler.postDelayed(this::notifyShowOpponentCompleted, 2000);
    }

    private void notifyShowOpponentCompleted() {
        presenter.onShowOpponentCompleted();
    }

    @Override
    public void hideStartBattleButton() {
        // Moves the button down by one full parent height from its own position, which pushes it
        // past the bottom of a parent that contains it.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, 1);
        animation.setDuration(HIDE_START_BUTTON_ANIMATION_DURATION);
        // fillAfter keeps the button drawn at the final offset once the animation ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A view animation moves only the drawing, not the touch area, so the button is
                // made unclickable to stop taps at its old place.
                startBattleButton.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startBattleButton.startAnimation(animation);
    }

    @Override
    public void stopCoinAnimation() {
        // This clears only the image's entry translation; the bounce started on coinPrize in
        // startCoinAnimations is a separate animation and keeps running.
        coinPrizeImage.clearAnimation();
    }

    @Override
    public void showPrice(int price) {
        // Locale.US keeps the digits ASCII whatever the device locale, so a price of 50 shows as
        // 50.
        payCoins.setText(String.format(Locale.US, "%d", price));
    }

    @Override
    public void showReward(int reward) {
        // With a reward of 3, the label reads the localized prize text followed by " x 3".
        prize.setText(getResources().getString(R.string.prize) + " x " + reward);
    }

    /**
     * The cast requires the host to be BattleVersusActivity, and the flag it sets only gates
     * onBackPressed there.
     */
    @Override
    public void disableBackButton() {
        ((BattleVersusActivity) getActivity()).setOnBackEnabled(false);
    }

    @Override
    public void startSearchingOpponentAnimation() {
        opponentName.setText(getString(R.string.rush_searching));
        opponentName.setVisibility(View.VISIBLE);
        playerName.setVisibility(View.VISIBLE);
        // Pulses the circle behind the opponent avatar between its own size and 1.5 times that,
        // around its centre, reversing every 300 ms until stopSearchingOpponentAnimation clears
        // it.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.5f,
                1.0f, 1.5f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(OPPONENT_SEARCH_ANIMATION_DURATION);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        opponentAvatarBackgroundCircle.startAnimation(scaleAnimation);
        // The end of the search is timed separately from the pulse, and the presenter is told
        // after the random delay.
        handler.postDelayed(this::notifySearchOpponentAnimationFinished, randomSearchDuration());
    }

    private void notifySearchOpponentAnimationFinished() {
        // only notify the presenter while the fragment is still added to its activity
        if (isActive()) {
            presenter.onSearchOpponentAnimationFinished();
        }
    }

    private long randomSearchDuration() {
        // nextDouble lies in [0, 1), so the delay lies in [1000, 3000) ms; for example, 0.25 gives
        // 0.25 × 2000 + 1000 = 1500. The seed is the current thread's CPU time in milliseconds.
        return (long) ((new Random(SystemClock.currentThreadTimeMillis()).nextDouble() * 2000) + 1000);
    }

    @Override
    public void stopSearchingOpponentAnimation() {
        opponentAvatarBackgroundCircle.clearAnimation();
    }

    @Override
    public boolean isActive() {
        // isAdded is false before attach and after removal, and the search timer checks it before
        // notifying.
        return isAdded();
    }

    @Override
    public void startBattle() {
        // The host is finished after the round screen opens, so going back from the round screen
        // does not return here.
        startActivity(BattleRoundActivity.newIntent(getContext()));
        getActivity().finish();
    }

    /**
     * This only sets the host's flag; the room screen opens on the host's next onStart, and the
     * flag persists across recreation through the saved state.
     */
    @Override
    public void showAbandonedBattleIfViewIsClosed() {
        ((BattleVersusActivity) getActivity()).setReturnToBattlegroundsRoomWhenStop(true);
    }

    @Override
    public void showFreePrice() {
        // A free battle hides both the price text and its coin icon.
        payCoins.setVisibility(View.GONE);
        playCoinImage.setVisibility(View.GONE);
    }

    @Override
    public void playSearchingOpponentSound() {
        soundManager.play(R.raw.sfx_click_2);
    }

    @Override
    public void showNormalMode() {
        // Switches to the prize background, then starts the coin animations.
        rootView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.background_prize));
        startCoinAnimations();
    }

    private void startCoinAnimations() {
        // Entry: the image rises from 500 px below its place to rest over 1000 ms, speeding up as
        // it goes.
        Animation coinTranslateAnimation = new TranslateAnimation(0f, 0f, 500f, 0f);
        coinTranslateAnimation.setDuration(COIN_TRANSLATE_ANIMATION_DURATION);
        coinTranslateAnimation.setInterpolator(new AccelerateInterpolator());
        // Idle: the whole coinPrize view bobs between 15 px down and its place, reversing every
        // 650 ms with no end.
        Animation coinBounceAnimation = new TranslateAnimation(0f, 0f, 15f, 0f);
        coinBounceAnimation.setDuration(COIN_BOUNCE_ANIMATION_DURATION);
        coinBounceAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        coinBounceAnimation.setRepeatCount(Animation.INFINITE);
        coinBounceAnimation.setRepeatMode(Animation.REVERSE);

        coinPrizeImage.startAnimation(coinTranslateAnimation);
        coinPrize.startAnimation(coinBounceAnimation);
    }

    @Override
    public void hideReward() {
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift.
        prize.setVisibility(View.INVISIBLE);
    }
}
