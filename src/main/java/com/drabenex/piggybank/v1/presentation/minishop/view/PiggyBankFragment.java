/*
 * Shows the piggy bank mini shop as a dialog fragment that a presenter drives. When the view is
 * created, a presenter is built from the factory and given the badge and tutorial flags read from
 * the arguments, and the close, info and buy controls are then wired to forward presses to it. The
 * presenter calls back into the view methods here to fill in the content, show or hide loading,
 * report errors, enable or disable buying, close the screen or open the info screen. Views and the
 * loading dialog are looked up lazily on first use, and the presenter is told when the view is
 * destroyed.
 */
package com.drabenex.piggybank.v1.presentation.minishop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.piggybank.R;
import com.drabenex.piggybank.v1.core.domain.minishop.MiniShopErrorLocalizations;
import com.drabenex.piggybank.v1.core.domain.tracker.BadgeType;
import com.drabenex.piggybank.v1.presentation.info.view.PiggyBankInfoFragment;
import com.drabenex.piggybank.v1.presentation.minishop.MiniShopPresenter;
import com.drabenex.piggybank.v1.presentation.minishop.PiggyBankPresentationFactory;
import com.drabenex.piggybank.v1.presentation.minishop.view.components.progress.ProgressView;
import com.drabenex.piggybank.v1.presentation.minishop.view.components.reward.RewardView;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog fragment showing the piggy bank mini shop.
 */
public final class PiggyBankFragment extends ImmersiveDialogFragment implements MiniShopView {

    /**
     * These keys are written by the companion's createArguments and read back by readBadgeArgument
     * and readShowTutorialArgument, so both sides must use the same key.
     */
    private static final String ShouldShowTutorialArgumentKey = "show_tutorial";
    private static final String BadgeArgumentKey = "badge";

    public static final String TAG = "piggy_bank_mini_shop_fragment";

    /**
     * Each lazy view lookup by id is resolved the first time its private getter below is called.
     */
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_close_button);
    private final Lazy infoButton$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_info_button);
    private final Lazy title$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_title);
    private final Lazy subtitle$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_subtitle);
    private final Lazy reward$delegate = UIBindingsKt.bind(this, R.id.current_reward);
    private final Lazy progress$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_progress);
    private final Lazy piggyBankImage$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_image);
    /**
     * The loading dialog is built on first access by LoadingDialogProvider; if no context is
     * attached then, the stored null is kept, so showLoading and hideLoading do nothing
     * afterwards.
     */
    private final Lazy loadingView$delegate = LazyKt.lazy(new LoadingDialogProvider());
    /**
     * This stays null until onViewCreated, yet every click listener and action class dereferences
     * it when invoked.
     */
    private MiniShopPresenter presenter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters; with false, the fragment machinery
        // attaches the returned view.
        return inflater.inflate(R.layout.fragment_piggy_bank_mini_shop, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before the listeners below are set, because each listener calls
        // it when pressed.
        presenter = PiggyBankPresentationFactory.INSTANCE.createPresenter(this);
        presenter.onViewCreated(readBadgeArgument(), readShowTutorialArgument());
        setupCloseButton();
        setupInfoButton();
        setupBuyButton();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The presenter field is not cleared here; a fresh presenter replaces it on the next
        // onViewCreated.
        presenter.onViewDestroyed();
    }

    public void onResume() {
        super.onResume();
        // Runs the inherited size adjustment on every resume, not only when the dialog is first
        // created.
        adjustSizeToWindow();
    }

    public void showLoading() {
        // This is null when no context was attached at the dialog's first access, and then nothing
        // is shown.
        Dialog it = getLoadingView();
        if (it != null) {
            it.show();
        }
    }

    public void hideLoading() {
        Dialog it = getLoadingView();
        if (it != null) {
            it.dismiss();
        }
    }

    public void init(PiggyBankMiniShopInitializer initializer) {
        getTitle().setText(initializer.getTitle());
        getSubtitle().setText(initializer.getSubTitle());
        showPiggyBankImage(initializer);
        // Progress receives the current progress and the maximum reward count, while the reward
        // view receives the price, the reward title and the current rewards.
        getProgress().init(initializer.getProgress(), initializer.getMaxRewards());
        getReward().init(initializer.getPrice(), initializer.getRewardTitle(), initializer.getCurrentRewards());
    }

    private void setupInfoButton() {
        getInfoButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                presenter.onInfoButtonPressed();
            }
        });
    }

    private void setupBuyButton() {
        // BuyButtonAction forwards the press to the presenter when the reward view invokes it.
        getReward().onBuyButton(new BuyButtonAction());
    }

    public void showPiggyBankNotAvailableError(MiniShopErrorLocalizations errorLocalizations) {
        // Accepting this error reports back to the presenter, whereas a purchase error uses
        // EmptyAction, so dismissing it triggers nothing else.
        showErrorDialog(errorLocalizations, new AcceptErrorAction());
    }

    public void showPiggyBankPurchaseError(MiniShopErrorLocalizations errorLocalizations) {
        showErrorDialog(errorLocalizations, EmptyAction.INSTANCE);
    }

    private void showErrorDialog(MiniShopErrorLocalizations error, Function0<Unit> action) {
        Context it = getContext();
        // Without an attached context, no dialog appears and the given action can never run.
        if (it != null) {
            (new AlertDialogBuilder(it)).withTitle(error.getTitle()).withMessage(error.getMessage())
                    .withPositiveButton(error.getButtonLabel(), action)
                    .create().show();
        }
    }

    public void close() {
        ComponentActivity componentActivity = getActivity();
        if (componentActivity != null) {
            // The screen is closed by simulating a back press on the host activity, so that
            // activity's back handling decides what happens; with no activity, nothing happens.
            componentActivity.onBackPressed();
        }
    }

    public void navigateToPiggyBankInfo() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                // Each call shows a new info fragment under this tag, even if one is already
                // showing.
                PiggyBankInfoFragment.Companion.getInstance().show(fragmentManager, "piggy_bank_info_fragment");
            }
        }
    }

    public void enablePurchaseButton() {
        getReward().enablePurchase();
    }

    public void disablePurchaseButton() {
        getReward().disablePurchase();
    }

    private BadgeType readBadgeArgument() {
        Bundle it = getArguments();
        BadgeType badge = (BadgeType) (it != null ? it.getSerializable(BadgeArgumentKey) : null);
        // A missing bundle or a missing badge entry both fall back to BadgeType.NONE.
        return (badge != null) ? badge : BadgeType.NONE;
    }

    private boolean readShowTutorialArgument() {
        Bundle it = getArguments();
        // A missing bundle or a missing key both give false.
        return (it != null) ? it.getBoolean(ShouldShowTutorialArgumentKey, false) : false;
    }

    private void showPiggyBankImage(PiggyBankMiniShopInitializer initializer) {
        getPiggyBankImage().setImageResource(pickImageResource(initializer));
    }

    private int pickImageResource(PiggyBankMiniShopInitializer initializer) {
        // For example, an initializer whose getShowFullImage is true selects
        // piggy_bank_full_image; otherwise the partial image is used.
        return initializer.getShowFullImage() ? R.drawable.piggy_bank_full_image : R.drawable.piggy_bank_partial_image;
    }

    private void setupCloseButton() {
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                presenter.onCloseButtonPressed();
            }
        });
    }

    private View getCloseButton() {
        Lazy lazy = this.closeButton$delegate;
        return (View) lazy.getValue();
    }

    private View getInfoButton() {
        Lazy lazy = this.infoButton$delegate;
        return (View) lazy.getValue();
    }

    private TextView getTitle() {
        Lazy lazy = this.title$delegate;
        return (TextView) lazy.getValue();
    }

    private TextView getSubtitle() {
        Lazy lazy = this.subtitle$delegate;
        return (TextView) lazy.getValue();
    }

    private RewardView getReward() {
        Lazy lazy = this.reward$delegate;
        return (RewardView) lazy.getValue();
    }

    private ProgressView getProgress() {
        Lazy lazy = this.progress$delegate;
        return (ProgressView) lazy.getValue();
    }

    private ImageView getPiggyBankImage() {
        Lazy lazy = this.piggyBankImage$delegate;
        return (ImageView) lazy.getValue();
    }

    private Dialog getLoadingView() {
        Lazy lazy = this.loadingView$delegate;
        return (Dialog) lazy.getValue();
    }

    /**
     * The static entry point for creating configured instances.
     */
    public static final PiggyBankFragment.Companion Companion = new PiggyBankFragment.Companion();

    /**
     * This is an inner class, so it reads the fragment's current presenter when invoked rather
     * than when it is constructed.
     */
    private final class AcceptErrorAction extends Lambda<Unit> implements Function0<Unit> {

        AcceptErrorAction() {
            super(0);
        }

        public final Unit invoke() {
            presenter.onAcceptErrorButtonPressed();
            return Unit.INSTANCE;
        }
    }

    private final class BuyButtonAction extends Lambda<Unit> implements Function0<Unit> {

        BuyButtonAction() {
            super(0);
        }

        public final Unit invoke() {
            presenter.onBuyButtonPressed();
            return Unit.INSTANCE;
        }
    }

    /**
     * This supplies the lazy loading dialog and returns null when the fragment has no context at
     * that moment.
     */
    private final class LoadingDialogProvider extends Lambda<Dialog> implements Function0<Dialog> {

        LoadingDialogProvider() {
            super(0);
        }

        public final Dialog invoke() {
            Context it = getContext();
            return (it != null) ? LoadingExtensionsKt.createLoadingAlert(it) : null;
        }
    }

    public static final class Companion {

        /**
         * For example, getInstance(badge, true) returns a fragment whose arguments carry that
         * badge and show_tutorial set to true, which onViewCreated then passes to the presenter.
         */
        public final PiggyBankFragment getInstance(BadgeType badge, boolean shouldShowTutorial) {
            PiggyBankFragment fragment = new PiggyBankFragment();
            fragment.setArguments(createArguments(badge, shouldShowTutorial));
            return fragment;
        }

        private Bundle createArguments(BadgeType badge, boolean shouldShowTutorial) {
            Bundle args = new Bundle();
            args.putSerializable(BadgeArgumentKey, badge);
            args.putBoolean(ShouldShowTutorialArgumentKey, shouldShowTutorial);
            return args;
        }

        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {
        }

    }
}
