/*
 * Hosts the bonus-roulette reward screen as a dialog fragment that draws what the presenter asks
 * for and forwards taps back to it. newInstance packs the game id, round number and won bonus into
 * arguments, and onCreate unpacks them. onViewCreated then binds views, builds the presenter
 * through PresentationFactory, attaches click handlers and hands the presenter the saved bundle,
 * in that order because the presenter may call show methods that use the bound views. Both buttons
 * play a feedback sound before notifying the presenter, and save and destroy events are forwarded
 * to it.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.reward;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v3.di.BonusRouletteDI;
import com.drabenex.preguntados.bonusroulette.v3.presentation.infrastructure.PresentationFactory;
import com.drabenex.preguntados.bonusroulette.v3.presentation.reward.mapper.GameBonusRewardResourceMapper;
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.preguntados.styleguide.button.VideoRewardButton;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class RewardDialogFragment extends PreguntadosBaseDialogFragment implements RewardContract.View {

    /**
     * Milliseconds for each half of the boost pulse, so the grow and shrink steps span 600 ms
     * together.
     */
    private static final int BOOST_SCALE_DURATION = 300;
    private static final String CURRENT_GAME_ID_ARG = "current_game_id_arg";
    private static final String CURRENT_ROUND_NUMBER = "current_round_number";
    private static final String ERROR_DIALOG_TAG = "error_dialog_tag";
    private static final String GAME_BONUS_ARG = "game_bonus_arg";

    private TextView bonusDescriptionTextView;
    private ImageView bonusImageView;
    private TextView bonusNameTextView;
    private android.view.View boostImage;
    private TextButton collectBonusButton;
    private long currentGameId;
    private int currentRoundNumber;
    private VideoRewardButton duplicateButton;
    private GameBonus gameBonus;
    private RewardContract.Presenter presenter;
    private ImageView rewardBackgroundRayImageView;
    private android.view.View rewardView;


    private void fadeIn() {
        startFadeAnimation(R.anim.dialog_fade_in);
    }

    private void fadeOut() {
        startFadeAnimation(R.anim.dialog_fade_out);
    }

    /**
     * Fill-after keeps the last frame, so after fadeOut the panel stays hidden instead of snapping
     * back, until a later fadeIn.
     */
    private void startFadeAnimation(int dialogFadeIn) {
        Animation animDialogIn = AnimationUtils.loadAnimation(getContext(), dialogFadeIn);
        animDialogIn.setFillAfter(true);

        rewardView.startAnimation(animDialogIn);
    }

    private void playBoostAnimation() {
        android.view.View boostImageView = boostImage;
        // The boost image is made visible first, since the animation alone does not change its
        // visibility.
        boostImageView.setVisibility(android.view.View.VISIBLE);
        boostImageView.startAnimation(createBoostAnimation());
    }

    /**
     * Callback for GameBonusRewardResourceMapper.map: fills the panel, plays the bonus sound
     * through the shared audio player, shows the ray only when asked (INVISIBLE keeps its layout
     * space) and fades the panel in.
     */
    private void bindReward(Drawable image, String title, String description, String collectButtonText, int soundId, boolean showRayImage) {
        bonusImageView.setImageDrawable(image);
        bonusNameTextView.setText(title);
        bonusDescriptionTextView.setText(description);
        collectBonusButton.setText(collectButtonText);
        BonusRouletteDI.INSTANCE.getAudioPlayer().play(soundId);
        rewardBackgroundRayImageView.setVisibility(showRayImage ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        fadeIn();
    }

    /**
     * Must run before createPresenter and setClickListeners, because the listeners and the
     * presenter's view calls use these fields.
     */
    private void bindViews(android.view.View view) {
        rewardBackgroundRayImageView = view.findViewById(R.id.reward_background_ray);
        rewardView = view.findViewById(R.id.reward_view);
        bonusImageView = view.findViewById(R.id.bonus_image);
        bonusNameTextView = view.findViewById(R.id.bonus_name);
        bonusDescriptionTextView = view.findViewById(R.id.bonus_description);
        collectBonusButton = view.findViewById(R.id.collect_button);
        duplicateButton = view.findViewById(R.id.duplicate_button);
        boostImage = view.findViewById(R.id.boost_image);
    }

    /**
     * Values go into arguments rather than fields so they survive fragment recreation and are read
     * back in onCreate.
     */
    public static RewardDialogFragment newInstance(long currentGameId, int roundNumber, GameBonus gameBonus) {
        RewardDialogFragment rewardDialogFragment = new RewardDialogFragment();

        Bundle bundle = new Bundle();

        bundle.putLong(CURRENT_GAME_ID_ARG, currentGameId);
        bundle.putInt(CURRENT_ROUND_NUMBER, roundNumber);
        bundle.putSerializable(GAME_BONUS_ARG, gameBonus);

        rewardDialogFragment.setArguments(bundle);

        return rewardDialogFragment;
    }

    private void setClickListeners() {
        collectBonusButton.setOnClickListener(this::onCollectClicked);
        duplicateButton.setOnClickListener(this::onDuplicateClicked);
    }

    private void applyWindowAnimations() {
        // The dialog or its window can be absent, for example when onActivityCreated turned
        // showsDialog off, so both are checked.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogFadeInAnimation;
        }
    }

    private void createPresenter() {
        // Uses the fields set in onCreate, so this must run after the arguments are unpacked.
        presenter = PresentationFactory.createRewardPresenter(this, gameBonus, currentGameId, currentRoundNumber, this);
    }

    /**
     * One scale runs 0.8x to 1.4x over 300 ms; the second runs 1.4x to 1.0x, starting after a 300
     * ms offset; both pivot on the view centre (0.5, 0.5 relative to self).
     */
    private AnimationSet createBoostAnimation() {
        AnimationSet animationSet = new AnimationSet(false);
        final ScaleAnimation boostGrowAnimation = new ScaleAnimation(0.8f, 1.4f, 0.8f, 1.4f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        final ScaleAnimation boostDecreaseAnimation = new ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        boostGrowAnimation.setDuration(BOOST_SCALE_DURATION);
        boostDecreaseAnimation.setDuration(BOOST_SCALE_DURATION);
        boostDecreaseAnimation.setStartOffset(BOOST_SCALE_DURATION);
        animationSet.addAnimation(boostGrowAnimation);
        animationSet.addAnimation(boostDecreaseAnimation);
        animationSet.setFillAfter(true);
        return animationSet;
    }

    private void onCollectClicked(android.view.View view) {
        collectWithFeedback();
    }

    private void onDuplicateClicked(android.view.View view) {
        duplicateWithFeedback();
    }

    private void notifyCollect() {
        presenter.onCollectButtonClicked();
    }

    private void notifyBoost() {
        presenter.onBoostButtonPressed();
    }

    /**
     * The sound is started before the action runs, so it plays even when the action leads to
     * closing.
     */
    private void runWithButtonFeedback(Runnable runnable) {
        BonusRouletteDI.INSTANCE.getAudioPlayer().playButtonFeedback();
        runnable.run();
    }

    private void collectWithFeedback() {
        runWithButtonFeedback(this::notifyCollect);
    }

    private void duplicateWithFeedback() {
        runWithButtonFeedback(this::notifyBoost);
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void hideBoostButton() {
        duplicateButton.setVisibility(android.view.View.GONE);
    }

    @Override
    public void hideLoading() {
        // Loading is a separate dialog toggled through FragmentUtils with this fragment as host;
        // showLoading passes true for the same call.
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public void hidePanel() {
        fadeOut();
    }

    @Override
    public boolean isActive() {
        // isAdded turns false once the fragment leaves its host, letting the presenter skip
        // updates that land afterwards.
        return isAdded();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // Without a dialog, showsDialog is switched off before super runs so the fragment is not
        // set up as a dialog.
        if (getDialog() == null) {
            setShowsDialog(false);
        }

        super.onActivityCreated(savedInstanceState);
        applyWindowAnimations();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // Without arguments the fields keep their defaults: null bonus, game id 0 and round 0.
        if (args != null) {
            gameBonus = (GameBonus) args.getSerializable(GAME_BONUS_ARG);
            currentGameId = args.getLong(CURRENT_GAME_ID_ARG);
            currentRoundNumber = args.getInt(CURRENT_ROUND_NUMBER);
        }
    }

    @Nullable
    @Override
    public android.view.View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bonus_roulette_reward_v2, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onViewDestroyed();
    }

    @Override
    public void onSaveInstanceState(@NotNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // outState is wrapped so the presenter writes the video flag and bonus straight into it.
        presenter.onSaveInstanceState(createInstanceState(outState));
    }

    @Override
    public void onViewCreated(@NotNull final android.view.View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        createPresenter();
        setClickListeners();

        // savedInstanceState is null on first creation; the wrapper then reports no bonus and no
        // video, so the presenter takes its fresh-load path.
        presenter.onViewAvailable(createInstanceState(savedInstanceState));
    }

    @NonNull
    public final BundleRewardInstanceState createInstanceState(@Nullable Bundle savedInstanceState) {
        return new BundleRewardInstanceState(savedInstanceState);
    }

    @Override
    public void show(final RewardViewModel rewardViewModel) {
        // The panel is made visible before binding, because bindReward ends by fading it in.
        rewardView.setVisibility(android.view.View.VISIBLE);
        GameBonusRewardResourceMapper resourceMapper = new GameBonusRewardResourceMapper(requireContext(), rewardViewModel);
        resourceMapper.map(this::bindReward);
    }

    @Override
    public void showBoostButton() {
        duplicateButton.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showDuplicated(final RewardViewModel rewardViewModel) {
        // show binds and fades in the boosted bonus first, then the boost image pulses.
        show(rewardViewModel);
        playBoostAnimation();
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showVideoError() {
        // The child fragment manager ties the error dialog to this fragment; the OK label is
        // upper-cased in the device locale.
        AcceptDialogFragment.newFragment(getString(R.string.video_error_title),
                getString(R.string.video_error_txt),
                getString(R.string.ok).toUpperCase(Locale.getDefault()), null).show(getChildFragmentManager(), ERROR_DIALOG_TAG);
    }
}
