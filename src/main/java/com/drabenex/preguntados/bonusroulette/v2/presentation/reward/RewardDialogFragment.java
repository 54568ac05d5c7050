/*
 * Shows the prize won on the bonus roulette in a dialog and forwards the collect and boost buttons
 * to a RewardContract presenter. The game id, round number and bonus travel in the fragment
 * arguments and are read back in onCreate. In onViewCreated they feed the presenter, which is
 * built after the views are found and then drives the dialog through the View methods. Saved state
 * is wrapped as BundleInstanceState both on restore and on save. Button presses play a feedback
 * sound before reaching the presenter.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.reward;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v2.di.BonusRouletteDI;
import com.drabenex.preguntados.bonusroulette.v2.presentation.infrastructure.PresentationFactory;
import com.drabenex.preguntados.bonusroulette.v2.presentation.reward.mapper.GameBonusRewardResourceMapper;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.preguntados.styleguide.button.VideoRewardButton;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class RewardDialogFragment extends PreguntadosBaseDialogFragment implements RewardContract.View {

    /**
     * Argument keys for the Bundle built in newInstance and read back in onCreate.
     */
    private static final String CURRENT_GAME_ID_ARG = "current_game_id_arg";
    private static final String CURRENT_ROUND_NUMBER = "current_round_number";
    private static final String GAME_BONUS_ARG = "game_bonus_arg";
    /**
     * Milliseconds for each half of the boost scale animation, so the full grow-and-shrink takes
     * 600 ms.
     */
    private static final int BOOST_SCALE_DURATION = 300;
    private static final String ERROR_DIALOG_TAG = "error_dialog_tag";
    private ImageView rewardBackgroundRayImageView;
    private View rewardView;
    private ImageView bonusImageView;
    private TextView bonusNameTextView;
    private TextView bonusDescriptionTextView;
    private TextButton collectBonusButton;
    private VideoRewardButton duplicateButton;
    private View boostImage;
    /**
     * Restored from the arguments in onCreate; it stays null, and the ids stay 0, when the
     * fragment has no arguments.
     */
    private GameBonus gameBonus;
    private RewardContract.Presenter presenter;
    private long currentGameId;
    private int currentRoundNumber;

    /**
     * Inputs go into arguments because Android recreates fragments through the no-argument
     * constructor and restores their arguments. The bonus is stored with putSerializable, so it
     * must be Serializable.
     */
    public static RewardDialogFragment newInstance(long gameId, int roundNumber, GameBonus gameBonus) {
        RewardDialogFragment dialog = new RewardDialogFragment();
        Bundle args = new Bundle();
        args.putLong(CURRENT_GAME_ID_ARG, gameId);
        args.putInt(CURRENT_ROUND_NUMBER, roundNumber);
        args.putSerializable(GAME_BONUS_ARG, gameBonus);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Order matters: the views must be found before the presenter can call back into them, and the
     * presenter must exist before the listeners or onViewAvailable use it. On first creation the
     * bundle is null and is still wrapped in a BundleInstanceState.
     */
    @Override
    public void onViewCreated(@NotNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        findViews(view);
        createPresenter();
        setClickListeners();
        presenter.onViewAvailable(createInstanceState(bundle));
    }

    @NonNull
    public final BundleInstanceState createInstanceState(Bundle bundle) {
        return new BundleInstanceState(bundle);
    }

    /**
     * Uses the presenter created in onViewCreated, which writes its state through a
     * BundleInstanceState over outState.
     */
    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(createInstanceState(outState));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // With no dialog attached, showsDialog is turned off before super so the DialogFragment
        // base treats this as a plain fragment instead of attaching its view to a dialog.
        if (getDialog() == null) setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
        // Sets the fade-in window animation on the dialog window's attributes; this is skipped
        // when there is no dialog or no window.
        applyDialogAnimation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bonus_roulette_reward_v2, container, false);
    }

    private void setClickListeners() {
        // Both listeners go through the feedback wrappers, so a click sound plays before the
        // presenter is called.
        collectBonusButton.setOnClickListener(view -> onCollectClick(view));
        duplicateButton.setOnClickListener(view -> onBoostClick(view));
    }

    private void findViews(View view) {
        rewardBackgroundRayImageView = view.findViewById(R.id.reward_background_ray);
        rewardView = view.findViewById(R.id.reward_view);

        bonusImageView = view.findViewById(R.id.bonus_image);
        bonusNameTextView = view.findViewById(R.id.bonus_name);
        bonusDescriptionTextView = view.findViewById(R.id.bonus_description);
        collectBonusButton = view.findViewById(R.id.collect_button);
        duplicateButton = view.findViewById(R.id.duplicate_button);
        boostImage = view.findViewById(R.id.boost_image);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            gameBonus = (GameBonus) args.getSerializable(GAME_BONUS_ARG);
            currentGameId = args.getLong(CURRENT_GAME_ID_ARG);
            currentRoundNumber = args.getInt(CURRENT_ROUND_NUMBER);
        }
    }

    private void applyDialogAnimation() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams windowParameters = getDialog().getWindow().getAttributes();
            windowParameters.windowAnimations = R.style.DialogFadeInAnimation;
        }
    }

    private void onCollectClick(View view) {
        collectBonusWithFeedback();
    }

    private void createPresenter() {
        presenter = PresentationFactory.createRewardPresenter(
                this,
                gameBonus,
                currentGameId,
                currentRoundNumber,
                this
        );
    }
    
    public final void onBoostClick(View view) {
        boostWithFeedback();
    }

    /**
     * Plays the shared button sound first, then runs the action synchronously on the calling
     * thread.
     */
    private void runWithButtonFeedback(Runnable action) {
        BonusRouletteDI.INSTANCE.getAudioPlayer().playButtonFeedback();
        action.run();
    }

    private void collectBonusWithFeedback() {
        runWithButtonFeedback(this::collectBonus);
    }

    public final void collectBonus() {
        presenter.onCollectButtonClicked();
    }

    public final void boostWithFeedback() {
        runWithButtonFeedback(this::boostBonus);
    }

    public final void boostBonus() {
        presenter.onBoostButtonPressed();
    }

    /**
     * Its signature matches the callback that show hands to GameBonusRewardResourceMapper.map,
     * which supplies the image, the texts, the sound id and the halo flag. INVISIBLE hides the
     * rays while keeping their layout space.
     */
    private void showBonus(Drawable image, String title, String description, String buttonText, int soundId, boolean animateHalos) {
        bonusImageView.setImageDrawable(image);
        bonusNameTextView.setText(title);
        bonusDescriptionTextView.setText(description);
        collectBonusButton.setText(buttonText);
        BonusRouletteDI.INSTANCE.getAudioPlayer().play(soundId);
        rewardBackgroundRayImageView.setVisibility(animateHalos ? View.VISIBLE : View.INVISIBLE);
        fadeInRewardView();
    }

    public final void fadeInRewardView() {
        animateRewardView(R.anim.dialog_fade_in);
    }

    public final void fadeOutRewardView() {
        animateRewardView(R.anim.dialog_fade_out);
    }

    /**
     * Fill-after keeps rewardView at the animation's final state instead of snapping back, so a
     * fade-out leaves the panel at its end frame.
     */
    public final void animateRewardView(int animationResource) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), animationResource);
        fadeInAnimation.setFillAfter(true);
        rewardView.startAnimation(fadeInAnimation);
    }

    public final void showBoostImage() {
        // The image is made visible before the pulse starts and stays visible afterwards.
        boostImage.setVisibility(View.VISIBLE);
        boostImage.startAnimation(createBoostAnimation());
    }

    public final AnimationSet createBoostAnimation() {
        // Passing false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet scaleAnimation = new AnimationSet(false);
        // The grow step scales from 0.8 to 1.4 around the view's center (pivot 0.5, 0.5 relative
        // to itself) over 300 ms.
        Animation scaleGrow = new ScaleAnimation(0.8f, 1.4f, 0.8f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        Animation scaleShrink = new ScaleAnimation(1.4f, 1f, 1.4f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleGrow.setDuration(BOOST_SCALE_DURATION);
        scaleShrink.setDuration(BOOST_SCALE_DURATION);
        // Offset by 300 ms so the shrink from 1.4 back to 1.0 starts when the grow ends; together
        // the pair runs from 0 to 600 ms.
        scaleShrink.setStartOffset(BOOST_SCALE_DURATION);

        scaleAnimation.addAnimation(scaleGrow);
        scaleAnimation.addAnimation(scaleShrink);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onViewDestroyed();
    }

    @Override
    public void show(RewardViewModel viewModel) {
        // The panel is made visible first because showBonus only animates it and never changes its
        // visibility.
        rewardView.setVisibility(View.VISIBLE);
        new GameBonusRewardResourceMapper(
                requireContext(),
                viewModel
        )
                .map(this::showBonus);
    }

    @Override
    public void hidePanel() {
        fadeOutRewardView();
    }

    @Override
    public void showBoostButton() {
        duplicateButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBoostButton() {
        // GONE removes the button from the layout, unlike the INVISIBLE used for the rays.
        duplicateButton.setVisibility(View.GONE);
    }

    @Override
    public void showDuplicated(RewardViewModel viewModel) {
        // Reuses show, so the sound and the fade-in replay with the new view model, then the boost
        // image pulses on top.
        show(viewModel);
        showBoostImage();
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void showLoading() {
        // One helper both shows and hides the loading dialog depending on the flag; hideLoading
        // passes false.
        FragmentUtils.showLoadingDialog(this,true);
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showVideoError() {
        // The error dialog goes into the child fragment manager under ERROR_DIALOG_TAG, with its
        // button label upper-cased in the default locale.
        AcceptDialogFragment.newFragment(getString(R.string.video_error_title),
                getString(R.string.video_error_txt),
                getString(R.string.ok).toUpperCase(Locale.getDefault()),
                null)
                .show(getChildFragmentManager(), ERROR_DIALOG_TAG);
    }

    @Override
    public boolean isActive() {
        // isAdded reports whether the fragment is still attached to its activity, so callers can
        // check before updating the dialog.
        return isAdded();
    }
}
