/*
 * Shows the bonus won on the premium roulette as a dialog and leaves the decisions to a
 * RewardPresenter. newInstance puts the GameBonus and RewardViewModel in the arguments, onCreate
 * reads them back, and onViewCreated binds views, creates the presenter for that bonus, wires the
 * collect button and passes saved state wrapped in a BundleRewardInstanceState. A collect tap
 * plays button feedback, then asks the presenter to claim; the presenter answers through the View
 * methods, and GameBonusRewardResourceMapper fills the details by calling back showRewardDetails.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.reward;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.premium.presentation.infrastructure.PremiumPresentationFactory;
import com.drabenex.preguntados.bonusroulette.premium.presentation.reward.mapper.GameBonusRewardResourceMapper;
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v2.di.BonusRouletteDI;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.utils.FragmentUtils;

import org.jetbrains.annotations.NotNull;

public class RewardDialogFragment extends PreguntadosBaseDialogFragment implements RewardContract.View {

    private static final String GAME_BONUS_ARG = "game_bonus_arg";

    private static final String REWARD_VIEW_MODEL_ARG = "reward_view_model_arg";

    /**
     * Both are read from the arguments in onCreate; gameBonus seeds the presenter and
     * rewardViewModel feeds showReward.
     */
    private GameBonus gameBonus;
    private RewardViewModel rewardViewModel;

    /**
     * Set in onViewCreated; onSaveInstanceState and onDestroy forward to it.
     */
    private RewardContract.Presenter presenter;
    private TextButton collectBonusButton;

    private TextView bonusDescriptionTextView;
    private TextView bonusNameTextView;
    private ImageView bonusImageView;

    private android.view.View rewardView;
    private ImageView rewardBackgroundRayImageView;

    private void bindViews(android.view.View view) {
        rewardBackgroundRayImageView = view.findViewById(R.id.reward_background_ray);
        rewardView = view.findViewById(R.id.reward_view);
        bonusImageView = view.findViewById(R.id.bonus_image);
        bonusNameTextView = view.findViewById(R.id.bonus_name);
        bonusDescriptionTextView = view.findViewById(R.id.bonus_description);
        collectBonusButton = view.findViewById(R.id.collect_button);
    }

    private void setUpCollectButtonListener() {
        collectBonusButton.setOnClickListener(this::onCollectClicked);
    }

    /**
     * Values go through the arguments Bundle rather than fields so they come back when the system
     * recreates the fragment; both types must therefore be Serializable.
     */
    public static RewardDialogFragment newInstance(GameBonus gameBonus, RewardViewModel rewardViewModel) {
        RewardDialogFragment rewardDialogFragment = new RewardDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(GAME_BONUS_ARG, gameBonus);
        args.putSerializable(REWARD_VIEW_MODEL_ARG, rewardViewModel);
        rewardDialogFragment.setArguments(args);
        return rewardDialogFragment;
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public boolean isActive() {
        // isAdded turns false once the fragment is detached, so presenter callbacks that arrive
        // late are skipped.
        return this.isAdded();
    }

    public final void showRewardDetails(final Drawable bonusImage, final String bonusName, final String bonusDescription,
                                   String collectButton, int soundResId, boolean showRays) {
        bonusImageView.setImageDrawable(bonusImage);
        bonusNameTextView.setText(bonusName);
        bonusDescriptionTextView.setText(bonusDescription);
        collectBonusButton.setText(collectButton);
        BonusRouletteDI.INSTANCE.getAudioPlayer().play(soundResId);
        // INVISIBLE rather than GONE keeps the rays' layout space, so the rest of the layout does
        // not shift.
        rewardBackgroundRayImageView.setVisibility(showRays ? View.VISIBLE : View.INVISIBLE);
    }

    public final void applyDialogAnimation() {
        // The dialog and its window can each be null, for example when the fragment is embedded,
        // so the fade-in style is applied only when both exist.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogFadeInAnimation;
    }

    @NonNull
    public final BundleRewardInstanceState createInstanceState(Bundle savedInstanceState) {
        return new BundleRewardInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // With no dialog the fragment is switched to a plain embedded fragment before super runs,
        // so the base class does not try to place the view in a dialog.
        if (getDialog() == null) {
            setShowsDialog(false);
        }

        super.onActivityCreated(savedInstanceState);

        applyDialogAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // Arguments are absent if the fragment was built without newInstance, which leaves both
        // fields null.
        if (args != null) {
            gameBonus = (GameBonus) args.getSerializable(GAME_BONUS_ARG);
            rewardViewModel = (RewardViewModel) args.getSerializable(REWARD_VIEW_MODEL_ARG);
        }
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bonus_roulette_reward_v2, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter dispose its pending claim subscription.
        presenter.onViewDestroyed();
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // outState is wrapped so the presenter can save the bonus and video flag into it.
        presenter.onSaveInstanceState(createInstanceState(outState));
    }

    @Override
    public void onViewCreated(@NotNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Must come before the listener and onViewAvailable, which both use the presenter, and
        // after onCreate has read gameBonus.
        createPresenter();
        setUpCollectButtonListener();
        // savedInstanceState is null on first display; BundleRewardInstanceState then reports
        // nothing saved.
        presenter.onViewAvailable(createInstanceState(savedInstanceState));
    }

    public final void createPresenter() {
        presenter = PremiumPresentationFactory.createRewardPresenter(this, gameBonus);
    }


    public final void onCollectClicked(android.view.View v) {
        collectWithFeedback();
    }

    public final void collectReward() {
        presenter.onCollectButtonClicked();
    }

    public final void playFeedbackAndRun(Runnable action) {
        // The feedback sound plays before the action, so it is heard even when the presenter
        // ignores the tap because a claim is already in progress.
        BonusRouletteDI.INSTANCE.getAudioPlayer().playButtonFeedback();
        action.run();
    }

    @Override
    public void show(RewardViewModel rewardViewModel) {
        // Uses the view model passed in, unlike showReward, which uses the one from the arguments.
        rewardView.setVisibility(View.VISIBLE);
        GameBonusRewardResourceMapper mapper = new GameBonusRewardResourceMapper(requireContext(), rewardViewModel);
        mapper.map(this::showRewardDetails);
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void showReward() {
        rewardView.setVisibility(View.VISIBLE);
        // Uses the view model from the fragment arguments; the mapper resolves its resources and
        // calls showRewardDetails with them.
        GameBonusRewardResourceMapper mapper = new GameBonusRewardResourceMapper(requireContext(), rewardViewModel);
        mapper.map(this::showRewardDetails);
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    public final void collectWithFeedback() {
        playFeedbackAndRun(this::collectReward);
    }
}
