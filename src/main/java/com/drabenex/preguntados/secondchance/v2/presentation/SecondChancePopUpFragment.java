/*
 * Second-chance dialog that serves as the passive view of a presenter. onCreateView inflates the
 * layout and gets a presenter bound to this view. onViewCreated lets the presenter start and then
 * wires the close button. onDestroyView tells the presenter before clearing the view cache. The
 * presenter drives the screen through the view interface, picking the pro or lite page of a button
 * flipper and filling texts, image, prices and credits. Taps and video outcomes return to the
 * presenter through small function objects, and one video provider made with the fragment loads
 * and plays videos.
 */
package com.drabenex.preguntados.secondchance.v2.presentation;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.drabenex.preguntados.ads.providers.MainThreadVideoListener;
import com.drabenex.preguntados.ads.providers.VideoProvider;
import com.drabenex.preguntados.ads.v2.providers.VideoProviderFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.secondchance.v2.presentation.presenter.SecondChancePresentationFactory;
import com.drabenex.preguntados.secondchance.v2.presentation.presenter.SecondChancePresenter;
import com.drabenex.preguntados.secondchance.v2.presentation.widget.SecondChanceLiteButtons;
import com.drabenex.preguntados.secondchance.v2.presentation.widget.SecondChanceProButtons;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.ui.shop.minishop2.views.CreditsMiniShopFragment;
import com.drabenex.preguntados.utils.ActivityUtils;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class SecondChancePopUpFragment extends PreguntadosBaseDialogFragment implements SecondChanceView
{
    public static final String FRAGMENT_TAG = "second_chance_dialog_fragment";
    /**
     * Child indexes in the buttons flipper: 0 shows the pro buttons and 1 the lite buttons, so the
     * layout must keep its children in that order.
     */
    public static final int LITE_BUTTONS = 1;
    public static final int PRO_BUTTONS = 0;
    // Property references of the bound views, in the order of their getters
    static final KProperty[] properties;
    public static final SecondChancePopUpFragment$Companion Companion;
    /**
     * Lazy view holders, each created in the constructor from a layout id; the private getters
     * cast the held value to the view type.
     */
    private final Lazy buttonsContainer$delegate;
    private final Lazy closeButton$delegate;
    private final Lazy currencyAmount$delegate;
    private final Lazy currencyCounterTitle$delegate;
    private final Lazy currencyIcon$delegate;
    private final Lazy liteButtons$delegate;
    /**
     * Assigned in onCreateView. Every read here checks for null and throws the
     * uninitialized-property exception, so any path that runs before onCreateView fails at once.
     */
    SecondChancePresenter presenter;
    private final Lazy proButtons$delegate;
    private final Lazy secondChanceImage$delegate;
    private final Lazy subtitle$delegate;
    private final Lazy title$delegate;
    /**
     * Created once with the fragment. loadVideo, isVideoLoaded and showVideo all go through this
     * one instance.
     */
    private final VideoProvider videoProvider;
    /**
     * Id-to-view cache, created on the first lookup and emptied in onDestroyView so views from a
     * destroyed hierarchy are not returned.
     */
    private HashMap viewCache;

    /**
     * Presenter accessor for the listener and action classes. It returns the presenter or throws
     * the exception that names it.
     */
    public static final SecondChancePresenter access$getPresenter$p(SecondChancePopUpFragment fragment) {
        SecondChancePresenter presenter = fragment.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    /**
     * Lets same-package code replace the presenter that the lookup-based actions reach on their
     * next tap.
     */
    public static final void access$setPresenter$p(SecondChancePopUpFragment fragment, SecondChancePresenter presenter) {
        fragment.presenter = presenter;
    }

    static {

        // Reflection handles for the ten bound views, each pairing a property name with its getter
        // signature, in the same order as the delegates.
        properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChancePopUpFragment.class), "title", "getTitle()Lcom/drabenex/tools/widget/CustomFontTextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChancePopUpFragment.class), "subtitle", "getSubtitle()Lcom/drabenex/tools/widget/CustomFontTextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChancePopUpFragment.class), "closeButton", "getCloseButton()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChancePopUpFragment.class), "buttonsContainer", "getButtonsContainer()Landroid/widget/ViewFlipper;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChancePopUpFragment.class), "currencyCounterTitle", "getCurrencyCounterTitle()Lcom/drabenex/tools/widget/CustomFontTextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChancePopUpFragment.class), "currencyAmount", "getCurrencyAmount()Lcom/drabenex/tools/widget/CustomFontTextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChancePopUpFragment.class), "currencyIcon", "getCurrencyIcon()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChancePopUpFragment.class), "secondChanceImage", "getSecondChanceImage()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChancePopUpFragment.class), "proButtons", "getProButtons()Lcom/drabenex/preguntados/secondchance/v2/presentation/widget/SecondChanceProButtons;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChancePopUpFragment.class), "liteButtons", "getLiteButtons()Lcom/drabenex/preguntados/secondchance/v2/presentation/widget/SecondChanceLiteButtons;"))};

        // Shared companion that backs the static newInstance.
        Companion = new SecondChancePopUpFragment$Companion((DefaultConstructorMarker)null);
    }

    public SecondChancePopUpFragment() {
        // Each view is bound by its id in the dialog's layout, and the id's view must match the
        // type its getter casts to.
        this.title$delegate = UIBindingsKt.bind(this, R.id.second_chance_title);
        this.subtitle$delegate = UIBindingsKt.bind(this, R.id.second_chance_subtitle);
        this.closeButton$delegate = UIBindingsKt.bind(this, R.id.second_chance_close_button);
        this.buttonsContainer$delegate = UIBindingsKt.bind(this, R.id.second_chance_action_container);
        this.currencyCounterTitle$delegate = UIBindingsKt.bind(this, R.id.second_chance_currency_counter_title);
        this.currencyAmount$delegate = UIBindingsKt.bind(this, R.id.currency_amount);
        this.currencyIcon$delegate = UIBindingsKt.bind(this, R.id.currency_icon);
        this.secondChanceImage$delegate = UIBindingsKt.bind(this, R.id.second_chance_image);
        this.proButtons$delegate = UIBindingsKt.bind(this, R.id.pro_buttons);
        this.liteButtons$delegate = UIBindingsKt.bind(this, R.id.lite_buttons);
        // The provider exists before any view does, so loading can start as soon as the presenter
        // asks for it.
        this.videoProvider = VideoProviderFactory.create();
    }

    /**
     * Each getter casts the delegate's value, so an id whose view has another type fails here with
     * a ClassCastException.
     */
    private final ViewFlipper getButtonsContainer() {
        return (ViewFlipper)this.buttonsContainer$delegate.getValue();
    }

    private final View getCloseButton() {
        return (View)this.closeButton$delegate.getValue();
    }

    private final CustomFontTextView getCurrencyAmount() {
        return (CustomFontTextView)this.currencyAmount$delegate.getValue();
    }

    private final CustomFontTextView getCurrencyCounterTitle() {
        return (CustomFontTextView)this.currencyCounterTitle$delegate.getValue();
    }

    private final ImageView getCurrencyIcon() {
        return (ImageView)this.currencyIcon$delegate.getValue();
    }

    private final SecondChanceLiteButtons getLiteButtons() {
        return (SecondChanceLiteButtons)this.liteButtons$delegate.getValue();
    }

    private final SecondChanceProButtons getProButtons() {
        return (SecondChanceProButtons)this.proButtons$delegate.getValue();
    }

    private final ImageView getSecondChanceImage() {
        return (ImageView)this.secondChanceImage$delegate.getValue();
    }

    private final CustomFontTextView getSubtitle() {
        return (CustomFontTextView)this.subtitle$delegate.getValue();
    }

    private final CustomFontTextView getTitle() {
        return (CustomFontTextView)this.title$delegate.getValue();
    }

    /**
     * Static entry point that delegates to the companion, so callers always get the non-cancelable
     * dialog.
     */
    public static final SecondChancePopUpFragment newInstance() {
        return Companion.newInstance();
    }

    private final void setupCloseButton() {
        // Called from onViewCreated after the presenter has started, so a tap before that point
        // has no listener.
        this.getCloseButton().setOnClickListener(new CloseButtonListener(this));
    }

    /**
     * Binds both lite callbacks to the presenter held at this moment, unlike the pro callbacks,
     * which look it up on each tap. It runs every time the lite page is shown, passing fresh
     * action objects each time.
     */
    private final void setupLiteButtons() {
        SecondChanceLiteButtons liteButtons = this.getLiteButtons();
        SecondChancePresenter presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Video taps go straight to the presenter's onVideoButtonPressed, and paid taps to its
        // onPaidButtonPressed.
        Function0 videoAction = new VideoButtonAction(presenter);
        presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        liteButtons.onButtonsPressed(videoAction, new LiteButtonsPaidAction(presenter));
    }

    private final void setupProButtons() {
        // Both pro callbacks hold the fragment, not the presenter, so each tap reaches whatever
        // presenter is assigned at that time.
        this.getProButtons().onFreeButtonPressed(new FreeButtonAction(this));
        this.getProButtons().onPaidButtonPressed(new ProPaidButtonAction(this));
    }

    private final void showButtonsPage(int page) {
        // page is expected to be PRO_BUTTONS or LITE_BUTTONS, which the flipper uses as a child
        // index.
        this.getButtonsContainer().setDisplayedChild(page);
    }

    private final void showErrorDialog(FragmentManager manager) {
        // Generic error dialog with an empty argument bundle under a fixed tag. Callers check that
        // state is not saved first, since showing a dialog after that throws.
        AcceptDialogFragment.newFragment(this.getString(R.string.error), this.getString(R.string.unknown_error), this.getString(R.string.accept), new Bundle()).show(manager, "error_fragment_tag");
    }

    public void _$_clearFindViewByIdCache() {
        // Does nothing when no lookup has created the cache yet.
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns the cached view for an id, or finds it under the root view and caches it. Without a
     * root view it returns null and caches nothing. A search that finds nothing stores null, so
     * the next call searches again.
     */
    public View _$_findCachedViewById(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View)this.viewCache.get(Integer.valueOf(viewId));
        View view = cachedView;
        if(cachedView == null) {
            View rootView = this.getView();
            if(rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    @Override
    public void close() {
        // The state-loss variant lets the dialog close even after the host activity has saved its
        // state.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void disableButtons() {
        // Both button sets are toggled together, whichever page the flipper shows.
        this.getProButtons().disableButtons();
        this.getLiteButtons().disableButtons();
    }

    @Override
    public void disableVideoButton() {
        // Only the lite set has a video button, so the pro page is untouched.
        this.getLiteButtons().disableVideoButton();
    }

    @Override
    public void enableButtons() {
        this.getProButtons().enableButtons();
        this.getLiteButtons().enableButtons();
    }

    @Override
    public void enableVideoButton() {
        this.getLiteButtons().enableVideoButton();
    }

    @Override
    public void hideLoading() {
        // The loading indicator belongs to the host activity, not to this dialog, which
        // getActivity returns as null once the fragment is detached.
        ActivityUtils.setShowLoadingDialog(this.getActivity(), false);
    }

    @Override
    public boolean isVideoLoaded() {
        // Reports the state of the shared provider, so it reflects any earlier loadVideo call on
        // this fragment.
        return this.videoProvider.isLoaded();
    }

    @Override
    public void loadVideo() {
        this.videoProvider.loadVideo(this.getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated without attaching to the container, as the dialog attaches the view itself.
        View view = inflater.inflate(R.layout.dialog_fragment_second_chance_v2, container, false);
        // The presenter is created here rather than in onViewCreated, so it exists by the time
        // onViewCreated calls it. Each new view gets a new presenter.
        this.presenter = SecondChancePresentationFactory.INSTANCE.createPresenter(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is told after the base teardown. The cache is then cleared so later
        // lookups search the next hierarchy.
        super.onDestroyView();
        SecondChancePresenter presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SecondChancePresenter presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // The presenter starts before the close button is wired, so commands it issues here find
        // the close button still without a listener.
        presenter.onViewCreated();
        this.setupCloseButton();
    }

    @Override
    public void showAdUnavailableMessage() {
        // Short toast on the fragment's context; no dialog or state check is needed.
        Toast.makeText(this.getContext(), R.string.video_reward_noavailable, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCreditsMiniShop() {
        FragmentActivity activity = this.getActivity();
        // Skipped silently when the fragment is detached or the activity has saved its state,
        // because committing a dialog then would throw.
        if(activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if(fragmentManager != null && !fragmentManager.isStateSaved()) {
                CreditsMiniShopFragment.Companion.newInstance().show(fragmentManager, "credits_mini_shop_fragment");
            }
        }

    }

    @Override
    public void showError() {
        FragmentActivity activity = this.getActivity();
        if(activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Same guard as the mini shop: no activity or saved state means no error dialog at
            // all.
            if(fragmentManager != null && !fragmentManager.isStateSaved()) {
                this.showErrorDialog(fragmentManager);
            }
        }

    }

    @Override
    public void showFreeButton(long value) {
        // The value is passed on as a long, unlike the int paid amount.
        this.getProButtons().showFreeButton(value);
    }

    @Override
    public void showFreeSecondChanceImage() {
        this.getSecondChanceImage().setImageDrawable(this.getResources().getDrawable(2131232245));
    }

    @Override
    public void showFreeSecondChanceSubtitle() {
        // Free subtitle uses text 02, while the lite and paid subtitles share text 08.
        this.getSubtitle().setText(this.getString(R.string.second_chance_text_02));
    }

    @Override
    public void showFreeSecondChanceTitle() {
        // Free and paid titles set the same string; only the calling presenter path differs.
        this.getTitle().setText(this.getString(R.string.second_chance_title));
    }

    @Override
    public void showImageForLite() {
        this.getSecondChanceImage().setImageDrawable(this.getResources().getDrawable(2131232248));
    }

    @Override
    public void showLiteButtons() {
        // Flips to the lite page first, then attaches fresh callbacks bound to the current
        // presenter.
        this.showButtonsPage(LITE_BUTTONS);
        this.setupLiteButtons();
    }

    @Override
    public void showLiteSecondChanceSubtitle() {
        this.getSubtitle().setText(this.getString(R.string.second_chance_text_08));
    }

    @Override
    public void showLoading() {
        ActivityUtils.setShowLoadingDialog(this.getActivity(), true);
    }

    @Override
    public void showPaidButton(int amount) {
        this.getProButtons().showPaidButton(amount);
        // One amount feeds both button sets, so the price is ready on whichever page is showing.
        this.getLiteButtons().showPaidSecondChanceAmount(amount);
    }

    @Override
    public void showPaidSecondChanceImage() {
        this.getSecondChanceImage().setImageDrawable(this.getResources().getDrawable(2131232249));
    }

    @Override
    public void showPaidSecondChanceSubtitle() {
        // Same text as the lite subtitle; the presenter chooses which method to call.
        this.getSubtitle().setText(this.getString(R.string.second_chance_text_08));
    }

    @Override
    public void showPaidSecondChanceTitle() {
        this.getTitle().setText(this.getString(R.string.second_chance_title));
    }

    @Override
    public void showProButtons() {
        this.showButtonsPage(PRO_BUTTONS);
        // Flips to the pro page, then attaches the fragment-based pro callbacks.
        this.setupProButtons();
    }

    @Override
    public void showRemainingCredits(int credits) {
        // Reveals the icon, label and amount; nothing in this class hides them again. For example,
        // 250 credits is shown as "250".
        this.getCurrencyIcon().setVisibility(View.VISIBLE);
        this.getCurrencyCounterTitle().setVisibility(View.VISIBLE);
        this.getCurrencyCounterTitle().setText(this.getResources().getString(R.string.your_credits));
        this.getCurrencyAmount().setText(String.valueOf(credits));
        this.getCurrencyAmount().setVisibility(View.VISIBLE);
    }

    @Override
    public void showVideo(String segment) {
        // A null segment throws here before the provider is touched.
        Intrinsics.checkParameterIsNotNull(segment, "segment");
        // A new listener is built for each playback, so every video reports to the presenter
        // current at this call.
        this.videoProvider.showVideo(this.createVideoListener(), segment);
    }

    /**
     * Wraps each presenter callback in a Runnable and passes completion, failure and dismissal, in
     * that order, to a MainThreadVideoListener. Every wrap re-reads the presenter and throws if it
     * is unset.
     */
    private final VideoProvider.VideoListener createVideoListener() {
        SecondChancePresenter presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        Function0 completedAction = new VideoRewardCompletedAction(presenter);
        Runnable completedRunnable = new FunctionRunnable(completedAction);
        presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        Function0 failedAction = new VideoRewardFailedAction(presenter);
        Runnable failedRunnable = new FunctionRunnable(failedAction);
        presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        Function0 dismissedAction = new VideoRewardDismissedAction(presenter);
        Runnable dismissedRunnable = new FunctionRunnable(dismissedAction);
        return (VideoProvider.VideoListener)(new MainThreadVideoListener(completedRunnable, failedRunnable, dismissedRunnable));
    }
}
