/*
 * Shows a piggy bank info screen as a themed dialog fragment, with a title, subtitle, description
 * and a fixed image, and hands its decisions to an InfoPresenter. The lifecycle sets the order:
 * onCreate applies the style, onCreateView inflates the layout, onViewCreated builds the
 * presenter, notifies it and wires the close button, and onStart sizes the window. The presenter
 * reaches back through the InfoView methods init, which fills the texts, and close, which
 * dismisses the dialog. onDestroyView tells the presenter that the view is gone.
 */
package com.drabenex.piggybank.presentation.info.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.piggybank.R;
import com.drabenex.piggybank.presentation.info.InfoPresenter;
import com.drabenex.piggybank.presentation.minishop.PiggyBankPresentationFactory;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PiggyBankInfoFragment extends ImmersiveDialogFragment implements InfoView {

    /**
     * Holds the factory method; getInstance returns a fresh fragment with no arguments.
     */
    public static final Companion Companion = new Companion(null);
    public static final String TAG = "piggy_bank_info_fragment";

    /**
     * Assigned only in onViewCreated; each read below throws UninitializedPropertyAccessException
     * if it runs before that, for example a click or onDestroyView with no prior onViewCreated.
     */
    private InfoPresenter presenter;
    /**
     * Each Lazy is read through its private getter, which casts the value to the widget type it
     * expects. An id bound to a different kind of view would fail there with ClassCastException.
     */
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_close_button);
    private final Lazy title$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_title);
    private final Lazy subtitle$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_subtitle);
    private final Lazy description$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_description);
    private final Lazy piggyBankImage$delegate = UIBindingsKt.bind(this, R.id.piggy_bank_image);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_piggy_bank_info, viewGroup, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog's window exists, and runs again on every start.
        adjustSizeToWindow();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The presenter is created per view, not per fragment, and receives this fragment as its
        // InfoView.
        presenter = PiggyBankPresentationFactory.INSTANCE.createInfoPresenter(this);
        InfoPresenter infoPresenter = presenter;
        if (infoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The presenter hears about the view before the close listener is attached.
        infoPresenter.onViewCreated();
        bindCloseListener();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must happen in onCreate, before the dialog is built, or PiggyBankTheme would not apply
        // to it.
        setStyle(STYLE_NORMAL, R.style.PiggyTheme);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        InfoPresenter infoPresenter = presenter;
        if (infoPresenter != null) {
            // Pairs with onViewCreated so the presenter can release what it holds for this view.
            infoPresenter.onViewDestroyed();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    private final void bindCloseListener() {
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The presenter is read when the click happens rather than captured when the
                // listener is set.
                InfoPresenter infoPresenter = PiggyBankInfoFragment.this.presenter;
                if (infoPresenter != null) {
                    infoPresenter.onCloseButtonPressed();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            }
        });
    }

    private final View getCloseButton() {
        return (View) this.closeButton$delegate.getValue();
    }

    private final TextView getTitle() {
        return (TextView) this.title$delegate.getValue();
    }

    private final TextView getSubtitle() {
        return (TextView) this.subtitle$delegate.getValue();
    }

    private final TextView getDescription() {
        return (TextView) this.description$delegate.getValue();
    }

    private final ImageView getPiggyBankImage() {
        return (ImageView) this.piggyBankImage$delegate.getValue();
    }

    @Override
    public void init(PiggyBankInfoInitializer piggyBankInfoInitializer) {
        Intrinsics.checkParameterIsNotNull(piggyBankInfoInitializer, "initializer");
        getTitle().setText(piggyBankInfoInitializer.getTitle());
        getSubtitle().setText(piggyBankInfoInitializer.getSubTitle());
        getDescription().setText(piggyBankInfoInitializer.getDescription());
        getPiggyBankImage().setImageResource(R.drawable.piggy_info);
    }

    @Override
    public void close() {
        dismiss();
    }

    public static final class Companion {
        private Companion() {
        }

        public final PiggyBankInfoFragment getInstance() {
            return new PiggyBankInfoFragment();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
