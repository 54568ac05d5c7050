/*
 * Shows the outcome of one battle round between the user and an opponent, acting as the View of a
 * presenter that is built in onAttach and then receives the fragment's lifecycle calls (resume,
 * pause, save and restore state). While the round is pending, a looping Lottie wait animation
 * reports each completed loop to the presenter. The presenter calls back into the View methods to
 * fill in both players and to report one of four outcomes. Each outcome method sets the two score
 * marks, fades them in over the waiting placeholders, plays a sound, and shows either an atlas
 * animation or a static fallback frame behind a growing glow. Navigation goes to the next
 * question, the final result or the room screen.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.result.view;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.ads.v2.providers.InterstitialProviderFactory;
import com.drabenex.preguntados.animations.AnimationsLoader;
import com.drabenex.preguntados.animations.AnimationsLoaderProvider;
import com.drabenex.preguntados.animations.atlas.AtlasAnimations;
import com.drabenex.preguntados.animations.atlas.LocalAtlasAnimation;
import com.drabenex.preguntados.animations.lottie.AnimationView;
import com.drabenex.preguntados.animations.lottie.LottieAnimations;
import com.drabenex.preguntados.battlegrounds.battle.result.view.BattleResultActivity;
import com.drabenex.preguntados.battlegrounds.battle.round.BattleRoundActivity;
import com.drabenex.preguntados.battlegrounds.battle.round.result.BattleRoundResultContract;
import com.drabenex.preguntados.battlegrounds.battle.round.result.presenter.BattleRoundResultPresenter;
import com.drabenex.preguntados.battlegrounds.room.view.BattlegroundsRoomActivity;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.battlegrounds.util.countdown.CountDown;
import com.drabenex.preguntados.battlegrounds.util.countdown.GenericCountDownTimer;
import com.drabenex.preguntados.data.di.DataModuleProvider;
import com.drabenex.preguntados.frames.presentation.avatar.ProfileFrameView;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactory;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactoryProvider;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.BattleRepositoryFactory;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.answer.SendAnswerBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.get.CachedGetCurrentBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.ActualBattlegroundRepositoryInstanceProvider;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.CachedRequestActualBattlegroundRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.RequestActualBattlegroundRepository;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.utils.StatusBarUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;

public class BattleRoundResultFragment extends Fragment implements BattleRoundResultContract.View{

	/**
	 * Created in onAttach, so it already exists when onViewCreated may call restoreState and when
	 * onResume forwards to it.
	 */
	private BattleRoundResultContract.Presenter presenter;
	private SoundManager soundManager;
	private AnimationsLoader animationsLoader;
	private ExceptionLogger exceptionLogger;

	private ProfileFrameView avatarPlayer1;
	private ImageView resultPlayer1;
	private TextView namePlayer1;
	private RelativeLayout resultAnimationContainer;
	private ImageView resultAnimationGlow;
	private ImageView resultStaticImage;
	private ProfileFrameView avatarPlayer2;
	private ImageView resultPlayer2;
	private TextView namePlayer2;
	private ImageView waitingResultPlayer2;
	private ImageView waitingResultPlayer1;

	/**
	 * Lottie view used only for the waiting loop; the result animations use a separate atlas view
	 * type that is added to resultAnimationContainer.
	 */
	private AnimationView animationView;

	/**
	 * Takes no arguments; everything shown comes through the presenter.
	 */
	public static Fragment newInstance() {
		return new BattleRoundResultFragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// onAttach runs before onCreate and onViewCreated, and getActivity() is already available
		// here, which createPresenter needs for the application's data module.
		this.presenter = createPresenter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		soundManager = SoundManager_.getInstance_(getContext());
		animationsLoader = AnimationsLoaderProvider.provide();
		exceptionLogger = new PreguntadosExceptionLogger();
	}

	private BattleRoundResultContract.Presenter createPresenter() {
		// The user id is read from stored credentials and is used only to build the send-answer
		// repository.
		final long userId = CredentialsManager_.getInstance_(getContext()).getUserId();

		DataModuleProvider provider = ((PreguntadosApplication)getActivity().getApplication()).dataModuleProvider();
		BattleRepositoryFactory factory = new BattleRepositoryFactory();
		AppUser appUser = new AppUser(getContext());
		GenericCountDownTimer countDown = new CountDown();
		ExceptionLogger logger = new PreguntadosExceptionLogger();
		CachedRequestActualBattlegroundRepository battlegroundRepository = ActualBattlegroundRepositoryInstanceProvider.provide();
		PlayerViewModelFactory playerViewModelFactory = PlayerViewModelFactoryProvider.provide();

		return buildPresenter(userId, provider, factory, BattleRepositoryFactory.provideGetCachedGetCurrentBattleRepository(), appUser, countDown, logger, battlegroundRepository, playerViewModelFactory);
	}

	private BattleRoundResultContract.Presenter buildPresenter(long userId, DataModuleProvider provider, BattleRepositoryFactory factory, CachedGetCurrentBattleRepository getCurrentBattleRepository, AppUser appUser, GenericCountDownTimer countDown, ExceptionLogger logger, RequestActualBattlegroundRepository battlegroundRepository, PlayerViewModelFactory playerViewModelFactory) {
		// The send-answer repository ties this user id to the data module's request-current-battle
		// and send-round-answer actions.
		SendAnswerBattleRepository sendAnswerBattleRepository = BattleRepositoryFactory.getSendAnswerBattleRepository(userId, provider.requestCurrentBattleAction(), provider.sendRoundAnswerAction());

		return new BattleRoundResultPresenter(this, getCurrentBattleRepository, sendAnswerBattleRepository, appUser, countDown, battlegroundRepository, logger, playerViewModelFactory);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_battle_round_result, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: bindViews must run before setGlowDrawable, which dereferences
		// resultAnimationGlow.
		applyBackground(view);
		bindViews(view);
		setGlowDrawable();
		// State is restored only when the fragment is being recreated; on a fresh start the
		// presenter begins from its own defaults.
		if(savedInstanceState != null)
			this.presenter.restoreState(savedInstanceState);
	}

	private void applyBackground(final View view) {
		// Decoding the large background can throw OutOfMemoryError, which is caught here instead
		// of crashing the screen.
		try {
			view.setBackgroundResource(R.drawable.battleground_background);
		}catch (OutOfMemoryError error){
			// Fall back to a plain color when the background image cannot be loaded
			view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.petroleum));
			exceptionLogger.log(error);
		}
	}

	private void setGlowDrawable() {
		try{
			// If this runs out of memory, the glow view keeps no image and the error is only
			// logged; the glow animation still runs on the empty view.
			resultAnimationGlow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.round_result_animation_background));
		}catch (OutOfMemoryError error){
			exceptionLogger.log(error);
		}
	}

	private void bindViews(View view) {
		avatarPlayer1 = view.findViewById(R.id.avatar_player_1);
		resultPlayer1 = view.findViewById(R.id.result_player_1);
		namePlayer1 = view.findViewById(R.id.name_player_1);
		avatarPlayer2 = view.findViewById(R.id.avatar_player_2);
		resultPlayer2 = view.findViewById(R.id.result_player_2);
		namePlayer2 = view.findViewById(R.id.name_player_2);
		resultAnimationContainer = view.findViewById(R.id.result_animation_container);
		resultAnimationGlow = view.findViewById(R.id.result_animation_glow);
		resultStaticImage = view.findViewById(R.id.result_static_image);
		waitingResultPlayer1 = view.findViewById(R.id.waiting_result_player_1);
		waitingResultPlayer2 = view.findViewById(R.id.waiting_result_player_2);
		animationView = view.findViewById(R.id.animation_view);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatusBarUtils.changeStatusBarColor(getActivity(), R.color.aqua_dark);
		presenter.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.onPause();
		// The Lottie loop is paused together with the presenter, so no repeat callbacks run while
		// the fragment is in the background.
		animationView.pauseAnimation();
	}

	@Override
	public void showNextQuestion() {
		// The round activity is started without finishing the current one, unlike showFinalResult.
		getActivity().startActivity(BattleRoundActivity.newIntent(getActivity()));
	}

	@Override
	public void showFinalResult() {
		getActivity().startActivity(BattleResultActivity.newIntent(getContext()));
		// Finishing makes sure back navigation from the final result does not return to this round
		// screen.
		getActivity().finish();
	}

	@Override
	public void showUser(PlayerViewModel appUser) {
		this.avatarPlayer1.display(appUser);
		this.namePlayer1.setText(appUser.playerName());
	}

	@Override
	public void showOpponent(PlayerViewModel opponent) {
		this.avatarPlayer2.display(opponent);
		this.namePlayer2.setText(opponent.playerName());
	}

	@Override
	public boolean isActive() {
		// isAdded is false once the fragment is detached, which lets callers skip work that needs
		// a context or an activity.
		return isAdded();
	}

	@Override
	public void onUnknownError() {
		// A long toast is shown and then the room screen is opened; the current activity is not
		// finished here.
		Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
		startRoomActivity();
	}

	@Override
	public void preloadInterstitial() {
		// Loads an interstitial for the given placement name ahead of time, so it can be shown
		// later without a load delay.
		InterstitialProviderFactory.create().load("interstitial_v2", getActivity());
	}

	@Override
	public void showWaitAnimation() {
		resultAnimationContainer.setVisibility(View.VISIBLE);
		resultStaticImage.setVisibility(View.GONE);
		// Repeated calls while the loop is already playing do nothing, so the listener is not
		// re-registered and the loop is not restarted.
		if(!this.animationView.isAnimating()) {
			startWaitAnimation();
			this.animationView.playAnimationInLoop();
		}
	}

	private void startWaitAnimation() {
		// The listener is attached before the animation is configured, so every completed loop
		// from the first one onward reaches the presenter; for example, three full loops produce
		// three onWaitAnimationFinished calls.
		setRepeatCallback(this.animationView, this::notifyWaitAnimationFinished);
		this.animationView.configureAnimation(LottieAnimations.getWillyWaiting(), R.drawable.waiting);
	}

	private void notifyWaitAnimationFinished() {
		// Repeat events can still arrive after the fragment is detached, so the presenter is
		// notified only while the fragment is added.
		if(isActive())
			this.presenter.onWaitAnimationFinished();
	}

	private void setRepeatCallback(AnimationView animationView, Runnable function) {
		// Only the repeat event is used; start, end and cancel are left empty, so cancelling the
		// loop in animateScoreReveal sends nothing to the presenter.
		animationView.setAnimatorListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {

			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {
				function.run();
			}
		});
	}

	@Override
	public void allWins() {
		// Both players answered correctly, so both show the correct mark and the tie-correct
		// animation is used.
		resultPlayer1.setImageResource(R.drawable.battle_score_correct_mark);
		resultPlayer2.setImageResource(R.drawable.battle_score_correct_mark);
		// Must run after the marks are set, because it fades those images in while it cancels the
		// wait loop.
		animateScoreReveal();
		soundManager.play(R.raw.sfx_correcto);
		this.showResultAnimation(AtlasAnimations.WILLY_TIE, R.drawable.willy_tie_correct);
	}

	@Override
	public void userWins() {
		resultPlayer1.setImageResource(R.drawable.battle_score_correct_mark);
		// Only the user answered correctly, so player 1 gets the correct mark and player 2 the
		// incorrect one.
		resultPlayer2.setImageResource(R.drawable.battle_score_incorrect_mark);
		animateScoreReveal();
		soundManager.play(R.raw.sfx_correcto);
		this.showResultAnimation(AtlasAnimations.WILLY_WIN, R.drawable.willy_win);
	}

	@Override
	public void opponentWins() {
		resultPlayer1.setImageResource(R.drawable.battle_score_incorrect_mark);
		// Mirror of userWins: the opponent gets the correct mark, and the incorrect sound and the
		// losing animation are used.
		resultPlayer2.setImageResource(R.drawable.battle_score_correct_mark);
		animateScoreReveal();
		soundManager.play(R.raw.sfx_incorrecto);
		this.showResultAnimation(AtlasAnimations.WILLY_LOSE, R.drawable.willy_lose);
	}

	@Override
	public void noOneWins() {
		// Neither player answered correctly, so both get the incorrect mark and the incorrect-tie
		// animation is used.
		resultPlayer1.setImageResource(R.drawable.battle_score_incorrect_mark);
		resultPlayer2.setImageResource(R.drawable.battle_score_incorrect_mark);
		animateScoreReveal();
		soundManager.play(R.raw.sfx_incorrecto);
		this.showResultAnimation(AtlasAnimations.WILLY_TIE_INCORRECT, R.drawable.willy_tie_incorrect);
	}

	private void startRoomActivity() {
		startActivity(BattlegroundsRoomActivity.newIntent(getContext()));
	}

	private void showResultAnimation(LocalAtlasAnimation animation, int fallbackFrame){
		// The loader decides for each animation whether it can be shown; if not, the given
		// drawable is shown as a still frame instead.
		if(this.animationsLoader.shouldShowAnimation(animation))
			playAtlasAnimation(animation);
		else showStaticImage(fallbackFrame);

		// The glow replays in both branches, whether an animation or a static frame is shown.
		resetGlowAnimation();
	}

	private void resetGlowAnimation() {
		// Clearing first drops any running glow; the new animation has no explicit start time, so
		// it begins on the view's next draw.
		resultAnimationGlow.clearAnimation();
		resultAnimationGlow.setAnimation(createGlowAnimation());
	}

	void playAtlasAnimation(LocalAtlasAnimation animation){
		// The inverse of showStaticImage: the container is shown and the still frame is hidden.
		resultAnimationContainer.setVisibility(View.VISIBLE);
		resultStaticImage.setVisibility(View.GONE);

		// If creating the atlas view throws, addAtlasView is never reached, so the container keeps
		// its previous content and the exception is only printed.
		try {
			com.drabenex.animation.AnimationView animationView = createAtlasView(animation);
			addAtlasView(animationView);
			animationView.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private com.drabenex.animation.AnimationView createAtlasView(LocalAtlasAnimation animation) throws Exception {
		// The animation name selects which atlas the view loads; creation may throw, which the
		// caller handles.
		com.drabenex.animation.AnimationView animationView = new com.drabenex.animation.AnimationView(getActivity(), animation.getName());
		animationView.setAutoScale(true);
		animationView.setAdjustViewBounds(true);
		// One-shot means the result animation plays once and stops instead of looping.
		animationView.setOneShot(true);
		return animationView;
	}

	private void addAtlasView(com.drabenex.animation.AnimationView animationView) {
		// Removing earlier children keeps at most one result animation in the container when
		// outcomes are shown more than once.
		resultAnimationContainer.removeAllViews();
		resultAnimationContainer.addView(animationView);
	}

	private void showStaticImage(int fallbackFrame){
		// INVISIBLE rather than GONE keeps the container's space in the layout, so the still frame
		// does not shift surrounding views.
		resultAnimationContainer.setVisibility(View.INVISIBLE);
		resultStaticImage.setVisibility(View.VISIBLE);
		resultStaticImage.setImageDrawable(ContextCompat.getDrawable(getContext(), fallbackFrame));
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		this.presenter.saveState(outState);
	}

	private void animateScoreReveal() {
		// Cancelling the Lottie loop ends the waiting phase, so no more repeat callbacks reach the
		// presenter once the result is shown.
		this.animationView.cancelAnimation();

		Animation fadeInFirstPlayer = createFadeInAnimation(resultPlayer1);
		Animation fadeOutPlaceHolderPlayer1 = createFadeOutAnimation(waitingResultPlayer1);

		Animation fadeInSecondPlayer = createFadeInAnimation(resultPlayer2);
		Animation fadeOutPlaceHolderPlayer2 = createFadeOutAnimation(waitingResultPlayer2);

		// Each view gets its own animation through setAnimation; because their start times are
		// Integer.MAX_VALUE, none of them runs until the set below assigns a real start time.
		waitingResultPlayer2.clearAnimation();
		waitingResultPlayer2.setAnimation(fadeOutPlaceHolderPlayer2);

		resultPlayer2.clearAnimation();
		resultPlayer2.setAnimation(fadeInSecondPlayer);

		waitingResultPlayer1.clearAnimation();
		waitingResultPlayer1.setAnimation(fadeOutPlaceHolderPlayer1);

		resultPlayer1.clearAnimation();
		resultPlayer1.setAnimation(fadeInFirstPlayer);

		// The set is used only to start the four animations together: AnimationSet passes its
		// start time on to its children, so startNow gives all four the same current time and they
		// run side by side for 1000 ms.
		final AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeInFirstPlayer);
		animation.addAnimation(fadeInSecondPlayer);
		animation.addAnimation(fadeOutPlaceHolderPlayer2);
		animation.addAnimation(fadeOutPlaceHolderPlayer1);
		animation.startNow();
	}

	private Animation createFadeOutAnimation(final View view) {
		Animation fadeOutPlaceHolderPlayer1 = new AlphaAnimation(1.0f, 0.0f);
		fadeOutPlaceHolderPlayer1.setDuration(1000);
		// Integer.MAX_VALUE keeps this animation from starting on the view's next draw; the real
		// start time comes from animateScoreReveal's set.
		fadeOutPlaceHolderPlayer1.setStartTime(Integer.MAX_VALUE);
		fadeOutPlaceHolderPlayer1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Without fillAfter the view would return to full opacity when the animation ends,
				// so the placeholder is hidden explicitly at the end.
				view.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		return fadeOutPlaceHolderPlayer1;
	}

	private Animation createFadeInAnimation(final View view) {
		Animation fadeInFirstPlayer = new AlphaAnimation(0.0f, 1.0f);
		fadeInFirstPlayer.setDuration(1000);
		// Held at Integer.MAX_VALUE for the same reason as the fade-out, so both fades start at
		// the moment set in animateScoreReveal.
		fadeInFirstPlayer.setStartTime(Integer.MAX_VALUE);
		fadeInFirstPlayer .setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The result mark is made visible only when its fade begins, so it never appears
				// at full opacity before fading in from alpha 0.
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		return fadeInFirstPlayer;
	}

	private Animation createGlowAnimation() {
		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		// Pivot 0.5 relative to the view itself makes the glow grow outward from its center, from
		// zero to full size.
		ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(alpha);
		animation.addAnimation(scale);
		// fillAfter keeps the glow at full size and opacity after it ends, and the 800 ms duration
		// set on the set applies to both the alpha and the scale.
		animation.setFillAfter(true);
		animation.setDuration(800);
		return animation;
	}
}
