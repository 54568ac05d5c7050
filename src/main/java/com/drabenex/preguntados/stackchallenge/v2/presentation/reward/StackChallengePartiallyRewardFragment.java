/*
 * Shows the partial reward screen of the stack challenge and works as a View for the reward
 * presenter. Its flow matches StackChallengeFinalRewardFragment, but it inflates its own layout,
 * binds the character image to R.id.willy_image, and uses the stack_win_* drawables. On
 * construction the fragment asks StackChallengePresentationFactory for a presenter bound to
 * itself. Once the view exists, onViewCreated installs the collect listener before calling
 * onViewAvailable, and the presenter then calls back through the contract. The four views are
 * Lazy, so each lookup happens on the first getter call and the result is kept.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.stackchallenge.v2.core.domain.Reward;
import com.drabenex.preguntados.stackchallenge.v2.presentation.StackChallengePresentationFactory;
import com.drabenex.preguntados.stackchallenge.v2.presentation.main.StackChallengeActivity;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.utils.FragmentUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StackChallengePartiallyRewardFragment extends Fragment implements StackChallengeRewardContract.View {

    public static final Companion Companion = new Companion(null);

    /**
     * Property descriptors for collectButton, prizeTextView, winWillyView and rewardIconView, in
     * that order.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengePartiallyRewardFragment.class),
            "collectButton", "getCollectButton()Landroid/widget/Button;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengePartiallyRewardFragment.class),
            "prizeTextView", "getPrizeTextView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengePartiallyRewardFragment.class), "winWillyView",
            "getWinWillyView()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengePartiallyRewardFragment.class), "rewardIconView",
            "getRewardIconView()Landroid/widget/ImageView;"))};

    private final Lazy collectButton$delegate = UIBindingsKt.bind(this, R.id.collect_button);

    private final Lazy prizeTextView$delegate = UIBindingsKt.bind(this, R.id.text_view_prize);

    /**
     * On this screen the character image comes from R.id.willy_image, not win_willy.
     */
    private final Lazy winWillyView$delegate = UIBindingsKt.bind(this, R.id.willy_image);

    private final Lazy rewardIconView$delegate = UIBindingsKt.bind(this, R.id.reward_icon);

    /**
     * The presenter is created with the fragment instance and shares its lifetime, so it is not
     * rebuilt when the view is recreated.
     */
    private final StackChallengeRewardPresenter presenter = StackChallengePresentationFactory.INSTANCE.createRewardPresenter(this);

    public static final class Companion {
        private Companion() {
        }

        public final StackChallengePartiallyRewardFragment newFragment() {
            return new StackChallengePartiallyRewardFragment();
        }

        // Kotlin default-constructor marker overload
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Reward types other than COINS and GEMS fall to default and change no image, so the layout's
     * own drawables stay.
     */
    private final void showRewardImages(Reward.Type type) {
        switch (type) {
            case COINS:
                showCoinsReward();
                return;
            case GEMS:
                showGemsReward();
                return;
            default:
                return;
        }
    }

    private final void setupCollectButton() {
        getCollectButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StackChallengePartiallyRewardFragment.this.presenter.onCollectButtonPressed();
            }
        });
    }

    private final void showCoinsReward() {
        // Partial-screen coin art, stack_win_coins_willy, with the same coin_l icon as the final
        // screen.
        getWinWillyView().setImageResource(R.drawable.stack_win_coins_willy);
        getRewardIconView().setImageResource(R.drawable.coin_l);
    }

    private final void showGemsReward() {
        // Partial-screen gem art, stack_win_gems_willy, with the gem_l icon.
        getWinWillyView().setImageResource(R.drawable.stack_win_gems_willy);
        getRewardIconView().setImageResource(R.drawable.gem_l);
    }

    @Override
    public void close() {
        // Finishing the activity closes the screen; when getActivity() is null because the
        // fragment is detached, close is a no-op.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void hideLoading() {
        // Passing false tells the shared helper to hide the loading dialog.
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public boolean isActive() {
        // Reports attachment through isAdded, so the answer is false before attach and after
        // detach.
        return isAdded();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // The view is inflated against the parent for layout params but not attached, since the
        // fragment manager attaches it.
        return layoutInflater.inflate(R.layout.fragment_stack_challenge_partially_reward, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Wiring comes first so the button already works if onViewAvailable triggers an immediate
        // display.
        setupCollectButton();
        this.presenter.onViewAvailable();
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void showProgressView() {
        StackChallengeActivity.Companion companion = StackChallengeActivity.Companion;
        // A missing context means the fragment is detached; that case ends in a
        // NullPointerException and no activity starts.
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            startActivity(companion.newIntent(context));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void showRewardInfo(RewardViewModel rewardViewModel) {
        Intrinsics.checkParameterIsNotNull(rewardViewModel, "viewModel");
        // The text comes straight from RewardViewModel, for example "250" for an amount of 250.
        getPrizeTextView().setText(rewardViewModel.getRewardPrizeText());
        showRewardImages(rewardViewModel.getRewardType());
    }

    @Override
    public void showUnknownError() {
        // Shows the unknown_error string as a long toast.
        Toast.makeText(getActivity(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    private final Button getCollectButton() {
        // Lazy lookup cast to Button; a different view type under R.id.collect_button would throw
        // a ClassCastException here.
        return (Button) this.collectButton$delegate.getValue();
    }

    private final TextView getPrizeTextView() {
        return (TextView) this.prizeTextView$delegate.getValue();
    }

    private final ImageView getRewardIconView() {
        return (ImageView) this.rewardIconView$delegate.getValue();
    }

    private final ImageView getWinWillyView() {
        return (ImageView) this.winWillyView$delegate.getValue();
    }
}
