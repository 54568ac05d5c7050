/*
 * Dialog fragment that shows the piggy bank info screen and acts as the InfoView for an
 * InfoPresenter. Once the layout is inflated, onViewCreated builds a presenter through
 * PiggyBankPresentationFactory, asks it to load texts and then wires the close button to it. The
 * presenter answers through init, which fills the text views, or close, which dismisses the
 * dialog. onDestroyView hands teardown back to the presenter, so a presenter must exist by then.
 */
package com.drabenex.piggybank.v1.presentation.info.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.piggybank.R;
import com.drabenex.piggybank.v1.presentation.info.InfoPresenter;
import com.drabenex.piggybank.v1.presentation.minishop.PiggyBankPresentationFactory;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PiggyBankInfoFragment extends ImmersiveDialogFragment implements InfoView {
    /**
     * Kotlin property references for the five view-bound properties: close button, title,
     * subtitle, description and image.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PiggyBankInfoFragment.class), "closeButton", "getCloseButton()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PiggyBankInfoFragment.class), "title", "getTitle()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PiggyBankInfoFragment.class), "subtitle", "getSubtitle()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PiggyBankInfoFragment.class), "description", "getDescription()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PiggyBankInfoFragment.class), "piggyBankImage", "getPiggyBankImage()Landroid/widget/ImageView;"))};

    public static final String TAG = "piggy_bank_info_fragment";
    public static final Companion Companion = new Companion(null);
    /**
     * Each Lazy resolves its view from the given id through the bind helper on the first getter
     * call and returns that same value afterwards.
     */
    private final Lazy closeButtonDelegate = UIBindingsKt.bind(this, R.id.piggy_bank_close_button);
    private final Lazy descriptionDelegate = UIBindingsKt.bind(this, R.id.piggy_bank_description);
    /**
     * Assigned in onViewCreated; it stays null until then, and onDestroyView throws if it is still
     * null.
     */
    private InfoPresenter presenter;
    private final Lazy piggyBankImageDelegate = UIBindingsKt.bind(this, R.id.piggy_bank_image);
    private final Lazy subtitleDelegate = UIBindingsKt.bind(this, R.id.piggy_bank_subtitle);
    private final Lazy titleDelegate = UIBindingsKt.bind(this, R.id.piggy_bank_title);

    private final View getCloseButton() {
        return (View) this.closeButtonDelegate.getValue();
    }

    private final TextView getDescription() {
        return (TextView) this.descriptionDelegate.getValue();
    }

    private final ImageView getPiggyBankImage() {
        return (ImageView) this.piggyBankImageDelegate.getValue();
    }

    private final TextView getSubtitle() {
        return (TextView) this.subtitleDelegate.getValue();
    }

    private final TextView getTitle() {
        return (TextView) this.titleDelegate.getValue();
    }

    /**
     * The listener reads presenter at click time, so it must be set after presenter is assigned,
     * which onViewCreated ensures.
     */
    private final void setupCloseButton() {
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.onCloseButtonPressed();
            }
        });
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void init(PiggyBankInfoInitializer piggyBankInfoInitializer) {
        // The image is fixed to the piggy_info drawable; only the three texts come from the
        // initializer.
        Intrinsics.checkParameterIsNotNull(piggyBankInfoInitializer, "initializer");
        getTitle().setText(piggyBankInfoInitializer.getTitle());
        getSubtitle().setText(piggyBankInfoInitializer.getSubTitle());
        getDescription().setText(piggyBankInfoInitializer.getDescription());
        getPiggyBankImage().setImageResource(R.drawable.piggy_info);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applies the piggy theme with the normal dialog style; this has to happen in onCreate,
        // before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.PiggyTheme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Inflates without attaching, leaving the fragment machinery to add the root view to the
        // container.
        return layoutInflater.inflate(R.layout.fragment_piggy_bank_info, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Throws UninitializedPropertyAccessException if onViewCreated never ran; otherwise
        // cancels pending loads.
        InfoPresenter infoPresenter = this.presenter;
        if (infoPresenter != null) {
            infoPresenter.onViewDestroyed();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        adjustSizeToWindow();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // A new presenter is made per view creation, so a recreated view gets its own
        // subscriptions; the load starts before the close button is wired.
        InfoPresenter infoPresenter = PiggyBankPresentationFactory.INSTANCE.createInfoPresenter(this);
        this.presenter = infoPresenter;
        if (infoPresenter != null) {
            infoPresenter.onViewCreated();
            setupCloseButton();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns a new instance with no arguments; everything it shows comes from the presenter.
         */
        public final PiggyBankInfoFragment getInstance() {
            return new PiggyBankInfoFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
