/*
 * Mini shop screen shown as an immersive dialog fragment that serves as the MiniShopView for a
 * presenter. onViewCreated gets a presenter from the factory and passes it the badge and tutorial
 * flag from the fragment arguments. It then wires the close, info and buy controls to presenter
 * callbacks, and from then on the presenter pushes state back through the view methods. View
 * references are looked up by resource id the first time they are read, and the loading dialog is
 * built on first use. The presenter field is only assigned in onViewCreated, so the listeners and
 * onDestroyView depend on that method having run first.
 */
package com.drabenex.piggybank.presentation.minishop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.piggybank.R;
import com.drabenex.piggybank.core.domain.minishop.MiniShopErrorLocalizations;
import com.drabenex.piggybank.core.domain.tracker.BadgeType;
import com.drabenex.piggybank.presentation.info.view.InfoFragment;
import com.drabenex.piggybank.presentation.minishop.MiniShopPresenter;
import com.drabenex.piggybank.presentation.minishop.PiggyBankPresentationFactory;
import com.drabenex.piggybank.presentation.minishop.view.components.progress.ProgressView;
import com.drabenex.piggybank.presentation.minishop.view.components.reward.RewardView;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PiggyBankFragment extends ImmersiveDialogFragment implements MiniShopView {

    public static final String TAG = "piggy_bank_mini_shop_fragment";
    private static final String BadgeArgumentKey = "badge";
    private static final String ShouldShowTutorialArgumentKey = "show_tutorial";

    public static final Companion Companion = new Companion();
    /**
     * Each Lazy resolves its view only on first getValue, so these getters must not be read before
     * the layout from onCreateView exists.
     */
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_close_button);
    private final Lazy infoButton$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_info_button);
    private final Lazy title$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_title);
    private final Lazy subtitle$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_subtitle);
    private final Lazy reward$delegate = UIBindingsKt.bind(this, R.id.current_reward);
    private final Lazy progress$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_progress);
    private final Lazy piggyBankImage$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_image);
    // Loading dialog is created on first use; stays null while the fragment has no context
    private final Lazy loadingView$delegate = LazyKt.lazy(new Function0<Dialog>() {
        @Override
        public Dialog invoke() {
            Context context = PiggyBankFragment.this.getContext();
            return context != null ? LoadingExtensionsKt.createLoadingAlert(context) : null;
        }
    });
    /**
     * Assigned in onViewCreated. The click callbacks and onDestroyView use this field without a
     * null check.
     */
    private MiniShopPresenter presenter;

    private final void bindBuyButton() {
        getRewardView().onBuyButton(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PiggyBankFragment.this.presenter.onBuyButtonPressed();
                return Unit.INSTANCE;
            }
        });
    }

    private final void bindCloseButton() {
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PiggyBankFragment.this.presenter.onCloseButtonPressed();
            }
        });
    }

    private final void bindInfoButton() {
        getInfoButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PiggyBankFragment.this.presenter.onInfoButtonPressed();
            }
        });
    }

    /**
     * Builds a one-button alert from the localized title, message and button label, with
     * onPositiveClick passed as that button's action. If the fragment has no context, no dialog is
     * shown.
     */
    private final void showErrorDialog(MiniShopErrorLocalizations errorLocalizations, Function0<Unit> onPositiveClick) {
        Context context = getContext();
        if (context != null) {
            (new AlertDialogBuilder(context))
                    .withTitle(errorLocalizations.getTitle())
                    .withMessage(errorLocalizations.getMessage())
                    .withPositiveButton(errorLocalizations.getButtonLabel(), onPositiveClick)
                    .create()
                    .show();
        }
    }

    private final BadgeType getBadge() {
        Bundle arguments = getArguments();
        // Same fallback as the activity: missing arguments or a missing badge give BadgeType.NONE.
        BadgeType type = arguments != null ? (BadgeType) arguments.getSerializable(BadgeArgumentKey) : null;
        return type != null ? type : BadgeType.NONE;
    }

    private final View getCloseButton() {
        return (View) this.closeButton$delegate.getValue();
    }

    private final View getInfoButton() {
        return (View) this.infoButton$delegate.getValue();
    }

    private final Dialog getLoadingView() {
        return (Dialog) this.loadingView$delegate.getValue();
    }

    private final int getPiggyBankImageResource(PiggyBankMiniShopInitializer app) {
        // A true showFullImage selects the full drawable; any other value selects the partial one.
        return app.getShowFullImage() ? R.drawable.piggy_bank_full_image : R.drawable.piggy_bank_partial_image;
    }

    private final ImageView getPiggyBankImage() {
        return (ImageView) this.piggyBankImage$delegate.getValue();
    }

    private final ProgressView getProgressView() {
        return (ProgressView) this.progress$delegate.getValue();
    }

    private final RewardView getRewardView() {
        return (RewardView) this.reward$delegate.getValue();
    }

    private final boolean getShowTutorial() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getBoolean(ShouldShowTutorialArgumentKey, false) : false;
    }

    private final TextView getSubtitleView() {
        return (TextView) this.subtitle$delegate.getValue();
    }

    private final TextView getTitleView() {
        return (TextView) this.title$delegate.getValue();
    }

    private final void setPiggyBankImage(PiggyBankMiniShopInitializer app) {
        this.getPiggyBankImage().setImageResource(this.getPiggyBankImageResource(app));
    }

    @Override
    public void close() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Closing goes through the host activity's back handling instead of dismissing this
            // fragment directly. Nothing happens while the fragment is detached.
            activity.onBackPressed();
        }
    }

    @Override
    public void disablePurchaseButton() {
        this.getRewardView().disablePurchase();
    }

    @Override
    public void enablePurchaseButton() {
        this.getRewardView().enablePurchase();
    }

    @Override
    public void hideLoading() {
        Dialog dialog = this.getLoadingView();
        // The loading dialog can be null when no context was available at creation, so both
        // showLoading and hideLoading skip it in that case.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void init(PiggyBankMiniShopInitializer initializer) {
        this.getTitleView().setText(initializer.getTitle());
        this.getSubtitleView().setText(initializer.getSubTitle());
        this.setPiggyBankImage(initializer);
        // The progress bar receives the current progress and the maximum reward count. The reward
        // panel below receives the price, reward title and current rewards.
        this.getProgressView().init(initializer.getProgress(), initializer.getMaxRewards());
        this.getRewardView().init(initializer.getPrice(), initializer.getRewardTitle(), initializer.getCurrentRewards());
    }

    @Override
    public void navigateToPiggyBankInfo() {
        // Without a host activity there is no fragment manager, so navigation is silently skipped.
        FragmentManager supportFragmentManager = null;
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            supportFragmentManager = activity.getSupportFragmentManager();
        }

        if (supportFragmentManager != null) {
            FragmentManager fm = supportFragmentManager;
            // The info screen is shown as a separate dialog on the activity's fragment manager, on
            // top of this mini shop.
            InfoFragment.Companion.getInstance().show(fm, "piggy_bank_info_fragment");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(com.drabenex.piggybank.R.layout.fragment_pb_mini_shop, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Notifies the presenter each time the view is torn down. The next onViewCreated replaces
        // the field with a fresh presenter.
        this.presenter.onViewDestroyed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the dialog is resized again after returning
        // to the screen.
        this.adjustSizeToWindow();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before any listener is bound, so no click can reach a null
        // presenter field.
        this.presenter = PiggyBankPresentationFactory.INSTANCE.createPresenter(this);
        this.presenter.onViewCreated(this.getBadge(), this.getShowTutorial());
        this.bindCloseButton();
        this.bindInfoButton();
        this.bindBuyButton();
    }

    @Override
    public void showLoading() {
        Dialog dialog = this.getLoadingView();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void showPiggyBankNotAvailableError(MiniShopErrorLocalizations errorLocalizations) {
        this.showErrorDialog(errorLocalizations, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Accepting the not-available error is reported back to the presenter, whereas the
                // purchase error dialog's button does nothing.
                PiggyBankFragment.this.presenter.onAcceptErrorButtonPressed();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void showPiggyBankPurchaseError(MiniShopErrorLocalizations errorLocalizations) {
        // The shared no-op action; dismissing this dialog triggers no presenter call.
        this.showErrorDialog(errorLocalizations, NoOpAction.INSTANCE);
    }

    public static final class Companion {

        private final Bundle buildArguments(BadgeType badge, boolean showTutorial) {
            // The keys match those read by getBadge and getShowTutorial. A null badge stored here
            // is read back as BadgeType.NONE.
            return BundleKt.bundleOf(TuplesKt.to(PiggyBankFragment.BadgeArgumentKey, badge), TuplesKt.to(PiggyBankFragment.ShouldShowTutorialArgumentKey, showTutorial));
        }

        /**
         * Passes the badge and tutorial flag as arguments rather than constructor parameters,
         * because the framework keeps fragment arguments when it recreates the fragment.
         */
        public final PiggyBankFragment getInstance(BadgeType badge, boolean shouldShowTutorial) {
            PiggyBankFragment fragment = new PiggyBankFragment();
            fragment.setArguments(this.buildArguments(badge, shouldShowTutorial));
            return fragment;
        }

        private Companion() {
        }
    }
}
