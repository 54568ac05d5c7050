/*
 * Shows a non-cancelable dialog with a milestone's rewards and chest image, and lets the player
 * collect them. onViewCreated reads the rewards from the fragment arguments, binds them to the
 * reward bar and the chest icon, and wires the collect button to the view model. It then observes
 * two LiveData values: in-progress disables the button, and completion sends the rewards to
 * analytics and dismisses the dialog. The view model and the analytics tracker are created lazily
 * on first use, because both need a Context, which requireContext only supplies once the fragment
 * is attached.
 */
package com.drabenex.preguntados.ladder.presentation.collect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.ladder.R;
import com.drabenex.preguntados.ladder.core.action.CollectReward;
import com.drabenex.preguntados.ladder.core.analytics.LadderAnalytics;
import com.drabenex.preguntados.ladder.core.domain.model.Rewards;
import com.drabenex.preguntados.ladder.infrastructure.di.LadderModule;
import com.drabenex.preguntados.ladder.presentation.rewards.RewardBoxView;
import com.drabenex.preguntados.widgets.design.aqua.AquaButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CollectMilestoneRewardDialogFragment extends ImmersiveDialogFragment {
    private final Lazy viewModelDelegate;
    /**
     * Null until loadRewardsArgument finds arguments; while it is null, binding and tracking are
     * skipped.
     */
    private Rewards rewards;
    private final Lazy trackerDelegate;

    /**
     * The click only forwards to the view model; the button's enabled state is driven separately
     * by observeCollectInProgress.
     */
    private final void bindCollectButton() {
        ((AquaButton)this.getView().findViewById(R.id.ladderCollectButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CollectMilestoneRewardDialogFragment.this.getViewModel().onCollectButtonPressed();
            }
        });
    }

    /**
     * With no arguments bundle, rewards stays null and the dialog shows no rewards or chest.
     */
    private final void loadRewardsArgument() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            CollectMilestoneRewardDialogFragmentArgs args = CollectMilestoneRewardDialogFragmentArgs.Companion.fromBundle(arguments);
            this.rewards = args.getRewards();
        }

    }

    private final LadderAnalytics getTracker() {
        return (LadderAnalytics)this.trackerDelegate.getValue();
    }

    private final CollectMilestoneRewardViewModel getViewModel() {
        return (CollectMilestoneRewardViewModel)this.viewModelDelegate.getValue();
    }

    private final void observeCollectInProgress() {
        // Disables the button while a collect runs, so repeated presses cannot start overlapping
        // collects, and re-enables it afterwards.
        LiveDataExtensionsKt.onChange(this, this.getViewModel().isCollectInProgress(), new Function1() {
            @Override
            public Object invoke(Object value) {
                // Bridges the untyped Function1 call to the typed overload by unboxing the
                // Boolean.
                this.invoke(((Boolean)value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean inProgress) {
                AquaButton collectButton = (AquaButton)CollectMilestoneRewardDialogFragment.this.getView().findViewById(R.id.ladderCollectButton);
                collectButton.setEnabled(!inProgress);
            }
        });
    }

    /**
     * The chest kind is chosen by ChestMapper, and its id is resolved to a drawable against the
     * current context.
     */
    private final void bindChestIcon(Rewards rewards) {
        ChestMapper.Resource resource = ChestMapper.INSTANCE.toChestResource(rewards);
        Drawable icon = ContextCompat.getDrawable(this.requireContext(), resource.getReference());
        ((ImageView)this.getView().findViewById(R.id.chest_collect_reward_icon)).setImageDrawable(icon);
    }

    private final void bindRewards() {
        Rewards rewards = this.rewards;
        if (rewards != null) {
            ((RewardBoxView)this.getView().findViewById(R.id.ladderRewardsBar)).setRewards(rewards.getItems());
            this.bindChestIcon(rewards);
        }

    }

    private final void observeCollectCompleted() {
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getCollectCompleted(), new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean)value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean collectCompleted) {
                // Only a true value acts. Tracking runs before dismiss and is skipped when rewards
                // never loaded, but the dialog still closes.
                if (collectCompleted) {
                    Rewards rewards = CollectMilestoneRewardDialogFragment.this.rewards;
                    if (rewards != null) {
                        CollectMilestoneRewardDialogFragment.this.getTracker().trackCollectMilestoneReward(rewards.getItems());
                    }

                    CollectMilestoneRewardDialogFragment.this.dismiss();
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; the look comes from the Ladder_Dialog theme.
        this.setStyle(0, R.style.Ladder_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside touches no longer dismiss the dialog, so it closes through the
        // completion observer.
        this.setCancelable(false);
        return inflater.inflate(R.layout.view_collect_milestone_container, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the size is applied again after the dialog returns to the
        // foreground.
        this.adjustSizeToWindow();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: rewards must be loaded before bindRewards reads them, and all these steps
        // look up views through getView(), which is only set once the view exists.
        this.loadRewardsArgument();
        this.bindRewards();
        this.bindCollectButton();
        this.observeCollectCompleted();
        this.observeCollectInProgress();
    }

    public CollectMilestoneRewardDialogFragment() {
        // Lazy creation keeps requireContext out of the constructor, where the fragment has no
        // context yet.
        this.trackerDelegate = LazyKt.lazy(new Function0() {
            @Override
            public final LadderAnalytics invoke() {
                LadderModule module = LadderModule.INSTANCE;
                Context context = CollectMilestoneRewardDialogFragment.this.requireContext();
                return module.provideLadderAnalytics(context);
            }
        });
        this.viewModelDelegate = LazyKt.lazy(new Function0() {
            @Override
            public final CollectMilestoneRewardViewModel invoke() {
                CollectMilestoneRewardDialogFragment fragment = CollectMilestoneRewardDialogFragment.this;
                LadderModule module = LadderModule.INSTANCE;
                Context context = fragment.requireContext();
                CollectReward collectReward = module.provideCollectReward(context);
                // The provider is scoped to this fragment, and the factory is used only when its
                // store has no view model yet. A recreated fragment therefore gets the same view
                // model, along with any collect still running.
                return ViewModelProviders.of((Fragment)fragment, new CollectMilestoneRewardViewModelFactory(collectReward)).get(CollectMilestoneRewardViewModel.class);
            }
        });
    }
}
