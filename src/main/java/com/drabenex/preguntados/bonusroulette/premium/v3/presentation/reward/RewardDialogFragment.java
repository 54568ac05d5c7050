/*
 * Shows the won premium roulette bonus in a dialog and lets the user collect it, leaving decisions
 * to a presenter from PremiumPresentationFactory. newInstance stores the bonus and its view model
 * as Serializable arguments, and onCreate reads them back. onViewCreated binds the widgets, builds
 * the presenter and hands it the saved state; the presenter then calls back the show methods,
 * close or the error toast. Saved state flows through BundleInstanceState in both directions.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward;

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
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.infrastructure.PremiumPresentationFactory;
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward.mapper.GameBonusRewardResourceMapper;
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v3.di.BonusRouletteDI;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.utils.FragmentUtils;

import org.jetbrains.annotations.NotNull;

public class RewardDialogFragment extends PreguntadosBaseDialogFragment implements RewardContract.View {

    private static final String GAME_BONUS_ARG = "game_bonus_arg";
    private static final String REWARD_VIEW_MODEL_ARG = "reward_view_model_arg";
    private ImageView rewardBackgroundRayImageView;
    private View rewardView;
    private ImageView bonusImageView;
    private TextView bonusNameTextView;
    private TextView bonusDescriptionTextView;
    private TextButton collectBonusButton;

    private RewardContract.Presenter presenter;
    private GameBonus gameBonus;

    private RewardViewModel rewardViewModel;

    /**
     * Receives the resources produced by GameBonusRewardResourceMapper, fills the widgets, plays
     * the given sound resource and shows the background ray only for gym bonuses.
     */
    private void bindReward(Drawable drawable, String name, String description, String buttonText, int sound, boolean
            isGym) {
        bonusImageView.setImageDrawable(drawable);
        bonusNameTextView.setText(name);
        bonusDescriptionTextView.setText(description);
        collectBonusButton.setText(buttonText);
        BonusRouletteDI.INSTANCE.getAudioPlayer().play(sound);
        rewardBackgroundRayImageView.setVisibility(isGym ? View.VISIBLE : View.INVISIBLE);
    }

    private void bindViews(View v) {
        rewardBackgroundRayImageView = v.findViewById(R.id.reward_background_ray);
        rewardView = v.findViewById(R.id.reward_view);
        bonusImageView = v.findViewById(R.id.bonus_image);
        bonusNameTextView = v.findViewById(R.id.bonus_name);
        bonusDescriptionTextView = v.findViewById(R.id.bonus_description);
        collectBonusButton = v.findViewById(R.id.collect_button);
    }

    private void setupCollectButton() {
        collectBonusButton.setOnClickListener(this::onCollectClick);
    }

    /**
     * Both the dialog and its window may be absent, for example when the fragment is hosted
     * without a dialog, so each is checked before setting the fade animation.
     */
    private void applyWindowAnimation() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogFadeInAnimation;
        }
    }

    /**
     * Arguments survive fragment recreation, unlike constructor parameters, so both objects travel
     * as Serializable values in the Bundle.
     */
    public static RewardDialogFragment newInstance(GameBonus gameBonus, RewardViewModel rewardViewModel) {
        RewardDialogFragment rewardDialogFragment = new RewardDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(GAME_BONUS_ARG, gameBonus);
        args.putSerializable(REWARD_VIEW_MODEL_ARG, rewardViewModel);
        rewardDialogFragment.setArguments(args);
        return rewardDialogFragment;
    }

    private void createPresenter() {
        // Relies on gameBonus read from the arguments in onCreate; the presenter may later replace
        // it with a saved copy.
        presenter = PremiumPresentationFactory.createRewardPresenter(this, gameBonus);
    }

    private void onCollectClick(@SuppressWarnings("unused") View view) {
        playFeedbackAndCollect();
    }

    private void requestCollect() {
        presenter.onCollectButtonClicked();
    }

    /**
     * The button sound is started and the callback runs right away, without waiting for the sound
     * to end.
     */
    private void playFeedbackThen(Runnable onFeedbackFinished) {
        BonusRouletteDI.INSTANCE.getAudioPlayer().playButtonFeedback();
        onFeedbackFinished.run();
    }

    private void playFeedbackAndCollect() {
        // Taps while a claim is running still play the sound, but the presenter ignores the
        // repeated request.
        playFeedbackThen(this::requestCollect);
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
        // isAdded is false once the fragment is detached, which keeps late results from updating a
        // dismissed dialog.
        return isAdded();
    }

    @NonNull
    public final BundleInstanceState createInstanceState(Bundle savedInstanceState) {
        return new BundleInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // With no dialog, the fragment must stop acting as a dialog before super runs, since the
        // base implementation uses showsDialog to decide whether to place the view inside a
        // dialog.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
        applyWindowAnimation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both fields stay null, and the presenter and showReward receive null.
        if (bundle != null) {
            gameBonus = (GameBonus) bundle.getSerializable(GAME_BONUS_ARG);
            rewardViewModel = (RewardViewModel) bundle.getSerializable(REWARD_VIEW_MODEL_ARG);
        }
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bonus_roulette_reward_v2, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here cancels an in-flight claim, so its callbacks do not reach this fragment
        // afterwards.
        presenter.onViewDestroyed();
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes the current bonus and video flag into outState so a recreated
        // fragment can restore them.
        presenter.onSaveInstanceState(createInstanceState(outState));
    }

    @Override
    public void onViewCreated(@NotNull View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Order matters: the widgets must be bound and the presenter created before
        // onViewAvailable, because it immediately calls showReward, which uses rewardView and the
        // text views.
        bindViews(v);
        createPresenter();
        setupCollectButton();
        // savedInstanceState is null on first creation, and BundleInstanceState turns that into
        // default values.
        presenter.onViewAvailable(createInstanceState(savedInstanceState));
    }

    @Override
    public void show(RewardViewModel rewardViewModel) {
        rewardView.setVisibility(View.VISIBLE);
        // Uses the passed view model, whereas showReward uses the one from the fragment arguments.
        new GameBonusRewardResourceMapper(requireContext(), rewardViewModel)
                .map(this::bindReward);
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void showReward() {
        rewardView.setVisibility(View.VISIBLE);
        new GameBonusRewardResourceMapper(requireContext(), rewardViewModel)
                .map(this::bindReward);
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }
}
