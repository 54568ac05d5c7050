/*
 * Hosts the versus intro screen and serves as both the presenter's view and its language source.
 * onAttach builds the presenter, with its repositories, preferences and coin spender, from the
 * fragment arguments. onCreate reads the battleground, and each onResume hands it to the
 * presenter. The intro hides the avatars, then after layout slides both sides in with a pulsing
 * opponent background. Two seconds after the opponent slide ends, it tells the presenter the
 * animation finished. When the presenter then calls startBattle, a second 2-second delay opens the
 * battle round and finishes the hosting activity. Delayed steps check isAdded, and onDestroy
 * removes the pending ones.
 */
package com.drabenex.preguntados.battlegrounds.tournament.versus.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.ads.v2.providers.VideoProviderFactory;
import com.drabenex.preguntados.battlegrounds.battle.round.BattleRoundActivity;
import com.drabenex.preguntados.battlegrounds.tournament.versus.BattleVersusContract$Presenter;
import com.drabenex.preguntados.battlegrounds.tournament.versus.BattleVersusContract$View;
import com.drabenex.preguntados.battlegrounds.tournament.versus.presenter.BattleVersusPresenter;
import com.drabenex.preguntados.battlegrounds.tournament.versus.presenter.DefaultLanguageProvider;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.battlegrounds.util.preferences.BattlegroundUserEvents;
import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.CreateBattleAction;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.data.di.DataModuleProvider;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.frames.presentation.avatar.ProfileFrameView;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactoryProvider;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.BattleRepositoryFactory;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.create.CreateBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.factory.TournamentSummaryFactory;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository.ApiTournamentSummaryRepository;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository.CachedTournamentSummaryRepository;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.newgame.ClassicLanguageSettings;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

import java.util.Locale;

public class BattleVersusFragment extends Fragment implements BattleVersusContract$View, DefaultLanguageProvider {

    private static final String BATTLEGROUND_ARG = "battleground_arg";
    private static final String ACTUAL_LEVEL_ARG = "actual_level_arg";
    private static final String HAS_SECOND_CHANCE = "has_second_chance";


    /**
     * Created on the thread that builds the fragment, so posted runnables run on that thread's
     * looper. Both 2-second delays go through it, which lets onDestroy drop them in one call.
     */
    Handler handler = new Handler();
    /**
     * Assigned in onAttach, which the lifecycle runs before onCreate and onResume, so it is set
     * when onResume uses it.
     */
    BattleVersusContract$Presenter presenter;

    private View playerAvatarContainer;
    private View opponentAvatarContainer;
    private ProfileFrameView playerAvatar;
    private ProfileFrameView opponentAvatar;
    private TextView playerNameText;
    private TextView opponentNameText;
    private View playerNameContainer;
    private View opponentNameContainer;
    private ImageView opponentAvatarBackground;
    private TextView levelText;

    private TournamentBattleground battleground;
    private SoundManager soundManager;
    /**
     * Kept so onDestroy can remove the same instance that was posted.
     */
    private Runnable searchingAnimationRunnable;

    /**
     * All three values go into the arguments bundle, which the fragment framework keeps across
     * recreation, so createPresenter and onCreate can read them back.
     */
    public static Fragment newInstance(TournamentBattleground battleground, int actualLevel, boolean hasSecondChance) {
        BattleVersusFragment fragment = new BattleVersusFragment();
        Bundle args = new Bundle();
        args.putSerializable(BATTLEGROUND_ARG, battleground);
        args.putInt(ACTUAL_LEVEL_ARG, actualLevel);
        args.putBoolean(HAS_SECOND_CHANCE, hasSecondChance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new presenter is built on each attach, so its battle-creation flags start fresh with
        // every attachment.
        presenter = createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        battleground = (TournamentBattleground) getArguments().getSerializable(BATTLEGROUND_ARG);
        soundManager = SoundManager_.getInstance_(getContext());
    }

    private BattleVersusContract$Presenter createPresenter() {
        AppUser appUser = new AppUser(getContext());
        DataModuleProvider provider = ((PreguntadosApplication) (getActivity().getApplication())).dataModuleProvider();
        // The same user id keys the create-battle repository, the summary repository and the saved
        // user events.
        long userId = CredentialsManager_.getInstance_(getContext()).getUserId();
        CreateBattleAction createBattleAction = createBattleAction(provider);

        CreateBattleRepository createBattleRepository = BattleRepositoryFactory.getCreateBattleRepository(userId,
                provider.requestCurrentBattleAction(), createBattleAction);
        ApiTournamentSummaryRepository apiTournamentSummaryRepository = new ApiTournamentSummaryRepository(userId, provider.requestTournamentSummaryAction(),
                new TournamentSummaryFactory());
        // The API summary repository is wrapped by the cached one, and the presenter queries that
        // wrapper.
        CachedTournamentSummaryRepository cachedTournamentSummaryRepository = new CachedTournamentSummaryRepository(apiTournamentSummaryRepository);
        PreguntadosExceptionLogger exceptionLogger = new PreguntadosExceptionLogger();
        LocalPreferencesImpl preferences = new LocalPreferencesImpl(getContext(), "battleground_preferences");
        BattlegroundUserEvents userEvents = new BattlegroundUserEvents(preferences, userId);
        // The default of 1 applies only when the key is missing. newInstance always writes it, so
        // a level of 0 from the activity's two-argument intent stays 0.
        int actualLevel = getArguments().getInt(ACTUAL_LEVEL_ARG, 1);

        // this is passed twice: once as the view contract and once as the DefaultLanguageProvider.
        return new BattleVersusPresenter(this, BattleRepositoryFactory.provideGetCachedGetCurrentBattleRepository(),
                createBattleRepository, cachedTournamentSummaryRepository, this, appUser, userEvents,
                exceptionLogger, PlayerViewModelFactoryProvider.provide(), actualLevel, createSpendCoinsPayment(), hasSecondChance());
    }

    private CreateBattleAction createBattleAction(DataModuleProvider provider) {
        // Second-chance battles are created through a separate action from the data provider. The
        // same flag also controls coin spending in the presenter.
        return hasSecondChance() ? provider.createBattleActionWithSecondChance() : provider.createBattleAction();
    }

    private boolean hasSecondChance() {
        return getArguments().getBoolean(HAS_SECOND_CHANCE);
    }

    private SpendCoins createSpendCoinsPayment() {
        // Builds the coin spender that the presenter calls with the battleground price.
        return CoinsEconomyFactory.createSpendCoins("trivia_rush");
    }

    @Override
    public void onResume() {
        super.onResume();
        // battleground was read in onCreate, which runs before every onResume.
        presenter.onResume(battleground);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both pending 2-second callbacks, so the presenter is not told the animation
        // ended and no battle round is launched after destruction.
        handler.removeCallbacksAndMessages(null); /* remove all the waiting callbacks */
        if (getView() != null) {
            getView().removeCallbacks(searchingAnimationRunnable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_battle_intro, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cached views must be non-null for setViewsVisibility and the animation code. This
        // holds because onViewCreated runs before onResume triggers the presenter.
        playerAvatarContainer = view.findViewById(R.id.avatar_player_container);
        opponentAvatarContainer = view.findViewById(R.id.avatar_opponent_container);

        playerAvatar = view.findViewById(R.id.player_avatar);
        opponentAvatar = view.findViewById(R.id.opponent_avatar);

        playerNameText = view.findViewById(R.id.player_name_text_view);
        opponentNameText = view.findViewById(R.id.opponent_name_text_view);
        playerNameContainer = view.findViewById(R.id.player_name_container);
        opponentNameContainer = view.findViewById(R.id.opponent_name_container);
        opponentAvatarBackground = view.findViewById(R.id.opponent_avatar_background_circle);

        levelText = view.findViewById(R.id.level_textview);
    }

    @Override
    public void onUnknownError() {
        // Shows a long toast and then finishes the hosting activity, so any battle-creation or
        // summary failure closes the screen.
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
        getActivity().finish();
    }

    @Override
    public void showUserInfo(PlayerViewModel playerViewModel) {
        playerAvatar.display(playerViewModel);
        playerNameText.setText(playerViewModel.playerName());
    }

    @Override
    public void showCreatingBattleAnimation() {
        // Hidden first so the avatars and names do not appear at their final spot before the slide
        // starts. The opponent slide's start listener shows them again.
        setViewsVisibility(View.INVISIBLE);
        if (getView() != null) {
            // Posted so the animation runs after layout, when getWidth gives real widths for the
            // slide distances.
            // The view is detached before onDestroy can remove this, so it checks isActive itself.
            searchingAnimationRunnable = () -> { if (isActive()) startSearchingAnimation(); };
            getView().post(searchingAnimationRunnable);
        }
    }

    private void startSearchingAnimation() {
        // The opponent name shows the searching text in upper case, under Locale.US rules, until
        // showOpponentInfo replaces it with the real name.
        opponentNameText.setText(getString(R.string.rush_searching).toUpperCase(Locale.US));
        Animation playerOut = createPlayerSlideOutAnimation();
        Animation opponentIn = createOpponentSlideInAnimation();
        Animation pulseAnimation = createPulseAnimation();


        // The background gets its own set of pulse and slide. With shareInterpolator false, each
        // animation keeps its own interpolator.
        AnimationSet backgroundAnimation = new AnimationSet(false);
        backgroundAnimation.addAnimation(pulseAnimation);
        backgroundAnimation.addAnimation(opponentIn);
        opponentAvatarBackground.setAnimation(backgroundAnimation);

        // The create methods already attached these same animation objects to their views through
        // setAnimation; this set groups them so start() begins them together.
        AnimationSet animations = new AnimationSet(false);
        animations.addAnimation(playerOut);
        animations.addAnimation(opponentIn);
        animations.addAnimation(pulseAnimation);
        // Listens on the opponent slide only. Its 1000 ms duration sets when the finished signal
        // fires, since the endless pulse never ends.
        opponentIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setViewsVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Checked because the slide can end after the fragment is detached. The presenter
                // then hears about it 2000 ms later, about 3 seconds after the slide began.
                if (isActive()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.onCreatingBattleAnimationFinished();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animations.start();
    }

    /**
     * Applies one visibility value to all nine intro views, the background circle included.
     */
    private void setViewsVisibility(int visibilisty) {
        playerAvatarContainer.setVisibility(visibilisty);
        opponentAvatarContainer.setVisibility(visibilisty);
        playerAvatar.setVisibility(visibilisty);
        opponentAvatar.setVisibility(visibilisty);
        playerNameText.setVisibility(visibilisty);
        opponentNameText.setVisibility(visibilisty);
        playerNameContainer.setVisibility(visibilisty);
        opponentNameContainer.setVisibility(visibilisty);
        opponentAvatarBackground.setVisibility(visibilisty);
    }

    private Animation createPlayerSlideOutAnimation() {
        // Starts left of the view's spot by its x plus the width. For example, an x of 40 and a
        // width of 200 give -240. Both slides measure playerNameContainer.
        float playerSlideDistance = (-playerNameContainer.getX() - playerNameContainer.getWidth());
        // One animation instance drives the avatar container, the name container and the name
        // text, so they move as one.
        Animation playerAnimation = createSlideAnimation(playerSlideDistance);
        playerAvatarContainer.setAnimation(playerAnimation);
        playerNameContainer.setAnimation(playerAnimation);
        playerNameText.setAnimation(playerAnimation);
        return playerAnimation;
    }

    private Animation createOpponentSlideInAnimation() {
        // Starts to the right by its x plus twice the player container width. With 40 and 200, that
        // is 440.
        float opponentSlideDistance = (playerNameContainer.getX() + playerNameContainer.getWidth()*2);
        Animation opponentAnimation = createSlideAnimation(opponentSlideDistance);
        opponentNameText.setAnimation(opponentAnimation);
        opponentAvatarContainer.setAnimation(opponentAnimation);
        opponentNameContainer.setAnimation(opponentAnimation);
        return opponentAnimation;
    }

    private Animation createSlideAnimation(float distance) {
        // X runs from the absolute offset to 0 relative to the view, which is its laid-out
        // position. Y stays at 0, so the slide is purely horizontal and lasts 1000 ms.
        Animation slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, distance,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, 0f);
        slideAnimation.setDuration(1000);
        return slideAnimation;
    }

    private Animation createPulseAnimation() {
        // Scales from full size to half around the view's centre. With 300 ms and REVERSE, each
        // shrink-and-grow cycle takes 600 ms and repeats until the animation is cleared.
        ScaleAnimation sizeAnimation = new ScaleAnimation(1, 0.5f, 1, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sizeAnimation.setDuration(300);
        sizeAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        sizeAnimation.setRepeatCount(Animation.INFINITE);
        sizeAnimation.setRepeatMode(Animation.REVERSE);
        return sizeAnimation;
    }

    @Override
    public void startLoadingOpponentImage(PlayerViewModel viewModel) {
        // The opponent is displayed without its frame and behind a placeholder; showOpponentInfo
        // later removes the placeholder and restores the frame.
        opponentAvatar.display(viewModel);
        opponentAvatar.hideFrame();
        opponentAvatar.showPlaceHolder();
    }

    @Override
    public void showOpponentInfo(PlayerViewModel viewModel) {
        soundManager.play(R.raw.sfx_ranking_weekly_winner);
        opponentAvatar.hidePlaceHolder();
        // The pulsing background is hidden, and clearAnimation below ends its endless pulse.
        opponentAvatarBackground.setVisibility(View.GONE);
        opponentAvatar.showFrame();
        opponentNameText.setText(viewModel.playerName());
        opponentAvatarBackground.clearAnimation();
    }

    @Override
    public void startBattle() {
        // Delays the round by 2000 ms after the opponent is shown. The runnable goes through
        // handler, so onDestroy can cancel it.
        handler.postDelayed(() -> launchBattleRound(), 2000);
    }

    private void launchBattleRound() {
        // Checked because the fragment may have been removed during the delay. Finishing the
        // activity means leaving the round does not return to this versus screen.
        if (isActive()) {
            startActivity(BattleRoundActivity.newIntent(getContext()));
            getActivity().finish();
        }
    }

    @Override
    public boolean isActive() {
        // isAdded is true only while the fragment is attached to its activity. The delayed steps
        // and the presenter's UI updates depend on this check.
        return isAdded();
    }

    @Override
    public void showLevel(int actualLevel) {
        // Prints the level label, a space, then the number, so level 3 gives the label followed by
        // " 3".
        levelText.setText(String.format("%s %s", getString(R.string.level), String.valueOf(actualLevel)));
    }

    @Override
    public void hideLevel() {
        // INVISIBLE keeps the text's layout space, so the surrounding views do not shift for
        // ranking tournaments.
        levelText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void preloadVideoReward() {
        // Starts loading a reward video for the hosting activity when the presenter sees a
        // second-chance battle.
        VideoProviderFactory.create().loadVideo(getActivity());
    }

    @Override
    public String getDefaultLanguage() {
        // The presenter sends this value when creating a battle: the last played language from the
        // classic language settings, as its toString.
        return new ClassicLanguageSettings(getContext()).getLastPlayedLanguage().toString();
    }
}
