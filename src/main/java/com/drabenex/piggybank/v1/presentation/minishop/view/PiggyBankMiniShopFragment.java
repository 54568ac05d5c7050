/*
 * Shows the piggy bank mini shop as a full-window dialog and acts as the view for
 * MiniShopPresenter. Companion.getInstance stores the badge type and tutorial flag in the
 * fragment's arguments. onViewCreated builds a presenter, hands it those values and wires the
 * close, info and buy buttons, and onDestroyView releases it. The presenter then drives the screen
 * through the MiniShopView methods. init fills the widgets, and the other methods toggle the
 * loading dialog and buy button, show error alerts, open the info screen or close through the
 * activity's back press.
 */
package com.drabenex.piggybank.v1.presentation.minishop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PiggyBankMiniShopFragment extends ImmersiveDialogFragment implements MiniShopView {

    public static final String TAG = "piggy_bank_mini_shop_fragment";
    /**
     * Lazy bindings keyed by view id. Each one is resolved on its first getValue in the matching
     * getter further down.
     */
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_close_button);
    private final Lazy infoButton$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_info_button);
    private final Lazy title$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_title);
    private final Lazy subtitle$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_subtitle);
    private final Lazy reward$delegate = UIBindingsKt.bind(this, R.id.current_reward);
    private final Lazy progress$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_progress);
    private final Lazy piggyBankImage$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_image);
    /**
     * Unlike the bindings, the loading dialog is built by LoadingViewFactory on first use and then
     * reused by showLoading and hideLoading.
     */
    private final Lazy loadingView$delegate = LazyKt.lazy(new LoadingViewFactory(this));
    /**
     * Set in onViewCreated. Every use checks for null and throws an uninitialized-property
     * exception instead of skipping the call.
     */
    MiniShopPresenter presenter;
    /**
     * Kotlin property references filled in the static block, indexed 0 to 7 in the same order as
     * the Lazy fields above.
     */
    static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;

    @Override
    public void showPiggyBankNotAvailableError(MiniShopErrorLocalizations miniShopErrorLocalizations) {
        Intrinsics.checkParameterIsNotNull(miniShopErrorLocalizations, "miniShopErrorLocalizations");
        // The not-available error closes the mini shop when its button is pressed. The purchase
        // error below passes an empty handler, which leaves the shop open.
        this.showErrorDialog(miniShopErrorLocalizations, () -> {
            PiggyBankMiniShopFragment.this.close();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showPiggyBankPurchaseError(MiniShopErrorLocalizations miniShopErrorLocalizations) {
        Intrinsics.checkParameterIsNotNull(miniShopErrorLocalizations, "miniShopErrorLocalizations");
        this.showErrorDialog(miniShopErrorLocalizations, () -> Unit.INSTANCE);
    }

    @Override
    public void navigateToPiggyBankInfo() {
        // Shows the info screen through the activity's support fragment manager, not this
        // fragment's child manager. Nothing happens while the fragment is detached.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                PiggyBankInfoFragment.Companion.getInstance().show(fragmentManager, "piggy_bank_info_fragment");
            }
        }

    }

    @Override
    public void showLoading() {
        // getLoadingView creates the dialog on its first call. A hideLoading that comes before any
        // showLoading therefore builds the dialog only to dismiss it.
        Dialog dialog = this.getLoadingView();
        if (dialog != null) {
            dialog.show();
        }

    }

    @Override
    public void hideLoading() {
        Dialog dialog = this.getLoadingView();
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void enablePurchaseButton() {
        this.getReward().enablePurchase();
    }

    @Override
    public void disablePurchaseButton() {
        this.getReward().disablePurchase();
    }

    @Override
    public void close() {
        // Closing goes through the activity's back press rather than dismiss, so the activity's
        // back handling decides what closes. Nothing happens while detached.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }

    }

    @Override
    public void init(PiggyBankMiniShopInitializer initializer) {
        Intrinsics.checkParameterIsNotNull(initializer, "initializer");
        this.getTitle().setText(initializer.getTitle());
        this.getSubtitle().setText(initializer.getSubTitle());
        this.setImage(initializer);
        this.getProgress().init(initializer.getProgress(), initializer.getMaxRewards());
        this.getReward().init(initializer.getPrice(), initializer.getRewardTitle(), initializer.getCurrentRewards());
    }

    private final void setImage(PiggyBankMiniShopInitializer initializer) {
        this.getPiggyBankImage().setImageResource(this.imageResourceFor(initializer));
    }

    private final int imageResourceFor(PiggyBankMiniShopInitializer initializer) {
        // Example: getShowFullImage true picks piggy_bank_full_image, and false picks
        // piggy_bank_partial_image.
        return initializer.getShowFullImage() ? R.drawable.piggy_bank_full_image : R.drawable.piggy_bank_partial_image;
    }

    private final void showErrorDialog(MiniShopErrorLocalizations localizations, Function0<Unit> onCloseHandler) {
        // No alert is shown when the fragment has no context, so the close handler never runs in
        // that case.
        Context context = this.getContext();
        if (context != null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            String title = localizations.getTitle();
            builder.withTitle(title).withMessage(localizations.getMessage()).withPositiveButton(localizations.getButtonLabel(), onCloseHandler).create().show();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_piggy_bank_mini_shop, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made for each created view and released through onViewDestroyed in
        // onDestroyView. It receives the badge and tutorial flag before the click listeners are
        // bound.
        this.presenter = PiggyBankPresentationFactory.INSTANCE.createPresenter(this);
        MiniShopPresenter currentPresenter = this.presenter;
        if (currentPresenter != null) {
            currentPresenter.onViewCreated(this.getBadgeType(), this.shouldShowTutorial());
            this.bindCloseButton();
            this.bindInfoButton();
            this.bindBuyButton();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Throws if the view is destroyed without onViewCreated having set the presenter.
        MiniShopPresenter currentPresenter = this.presenter;
        if (currentPresenter != null) {
            currentPresenter.onViewDestroyed();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the window is stretched again each time the fragment resumes.
        PiggyBankMiniShopFragmentKt.adjustSizeToWindow(this);
    }

    private final void bindCloseButton() {
        View closeButton = this.getCloseButton();
        closeButton.setOnClickListener(it -> PiggyBankMiniShopFragment.this.close());
    }

    private final void bindInfoButton() {
        View infoButton = this.getInfoButton();
        infoButton.setOnClickListener(it -> {
            // Reads presenter at click time, not at bind time, so the presenter set by the latest
            // onViewCreated is the one called.
            MiniShopPresenter currentPresenter = PiggyBankMiniShopFragment.this.presenter;
            if (currentPresenter != null) {
                currentPresenter.onInfoButtonPressed();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
        });
    }

    private final void bindBuyButton() {
        this.getReward().onBuyButton(() -> {
            // Same click-time read as the info button, so the buy action also reaches the current
            // presenter.
            MiniShopPresenter currentPresenter = PiggyBankMiniShopFragment.this.presenter;
            if (currentPresenter != null) {
                currentPresenter.onBuyButtonPressed();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Missing arguments or a missing "badge" entry both fall back to BadgeType.NONE. A stored
     * value of another type would fail the cast.
     */
    private final BadgeType getBadgeType() {
        Bundle arguments = this.getArguments();
        BadgeType type = (BadgeType) (arguments != null ? arguments.getSerializable("badge") : null);
        return type == null ? BadgeType.NONE : type;
    }

    private final boolean shouldShowTutorial() {
        Bundle arguments = this.getArguments();
        // Defaults to false when there are no arguments or no "show_tutorial" key.
        return arguments != null ? arguments.getBoolean("show_tutorial", false) : false;
    }

    private final View getCloseButton() {
        // The slot index read here and in the getters below follows the order set in the static
        // block.
        KProperty property = $$delegatedProperties[0];
        return (View)this.closeButton$delegate.getValue();
    }

    private final View getInfoButton() {
        KProperty property = $$delegatedProperties[1];
        return (View)this.infoButton$delegate.getValue();
    }

    private final TextView getTitle() {
        KProperty property = $$delegatedProperties[2];
        return (TextView)this.title$delegate.getValue();
    }

    private final TextView getSubtitle() {
        KProperty property = $$delegatedProperties[3];
        return (TextView)this.subtitle$delegate.getValue();
    }

    private final RewardView getReward() {
        KProperty property = $$delegatedProperties[4];
        return (RewardView)this.reward$delegate.getValue();
    }

    private final ProgressView getProgress() {
        KProperty property = $$delegatedProperties[5];
        return (ProgressView)this.progress$delegate.getValue();
    }

    private final ImageView getPiggyBankImage() {
        KProperty property = $$delegatedProperties[6];
        return (ImageView)this.piggyBankImage$delegate.getValue();
    }

    private final Dialog getLoadingView() {
        Lazy loadingView = this.loadingView$delegate;
        KProperty property = $$delegatedProperties[7];
        return (Dialog)loadingView.getValue();
    }

    static {
        // Builds one Kotlin property reference per delegate, in the same order as the getter
        // indices, before Companion is created.
        KProperty[] properties = new KProperty[8];
        PropertyReference1Impl closeButtonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PiggyBankMiniShopFragment.class), "closeButton", "getCloseButton()Landroid/view/View;");
        Reflection.property1(closeButtonProperty);
        properties[0] = closeButtonProperty;
        PropertyReference1Impl infoButtonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PiggyBankMiniShopFragment.class), "infoButton", "getInfoButton()Landroid/view/View;");
        Reflection.property1(infoButtonProperty);
        properties[1] = infoButtonProperty;
        PropertyReference1Impl titleProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PiggyBankMiniShopFragment.class), "title", "getTitle()Landroid/widget/TextView;");
        Reflection.property1(titleProperty);
        properties[2] = titleProperty;
        PropertyReference1Impl subtitleProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PiggyBankMiniShopFragment.class), "subtitle", "getSubtitle()Landroid/widget/TextView;");
        Reflection.property1(subtitleProperty);
        properties[3] = subtitleProperty;
        PropertyReference1Impl rewardProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PiggyBankMiniShopFragment.class), "reward", "getReward()Lcom/drabenex/piggybank/v1/presentation/minishop/view/components/reward/RewardView;");
        Reflection.property1(rewardProperty);
        properties[4] = rewardProperty;
        PropertyReference1Impl progressProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PiggyBankMiniShopFragment.class), "progress", "getProgress()Lcom/drabenex/piggybank/v1/presentation/minishop/view/components/progress/ProgressView;");
        Reflection.property1(progressProperty);
        properties[5] = progressProperty;
        PropertyReference1Impl piggyBankImageProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PiggyBankMiniShopFragment.class), "piggyBankImage", "getPiggyBankImage()Landroid/widget/ImageView;");
        Reflection.property1(piggyBankImageProperty);
        properties[6] = piggyBankImageProperty;
        PropertyReference1Impl loadingViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PiggyBankMiniShopFragment.class), "loadingView", "getLoadingView()Landroid/app/Dialog;");
        Reflection.property1(loadingViewProperty);
        properties[7] = loadingViewProperty;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Companion {

        /**
         * The keys "badge" and "show_tutorial" must match the ones read by getBadgeType and
         * shouldShowTutorial.
         */
        private final Bundle createArguments(BadgeType badgeType, boolean showTutorial) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("badge", badgeType);
            bundle.putBoolean("show_tutorial", showTutorial);
            return bundle;
        }

        /**
         * The values go into arguments rather than fields so they survive when the system
         * recreates the fragment. A null badge throws here.
         */
        public final PiggyBankMiniShopFragment getInstance(BadgeType badge, boolean showTutorial) {
            Intrinsics.checkParameterIsNotNull(badge, "badge");
            PiggyBankMiniShopFragment fragment = new PiggyBankMiniShopFragment();
            fragment.setArguments(this.createArguments(badge, showTutorial));
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
