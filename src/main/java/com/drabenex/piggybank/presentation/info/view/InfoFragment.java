/*
 * Dialog fragment that shows piggy bank info. In onViewCreated it builds an InfoPresenter, starts
 * the load and wires the close button. When the presenter calls init, it fills the title, subtitle
 * and description texts and sets a fixed image. Its views come from Lazy bind delegates, so they
 * are read only after the layout exists. onDestroyView disposes the presenter's subscriptions, and
 * close just dismisses the dialog.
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

public final class InfoFragment extends ImmersiveDialogFragment implements InfoView {
    public static final String TAG = "piggy_bank_info_fragment";
    public static final Companion Companion = new Companion();
    /**
     * Null until onViewCreated runs; the click listener and onDestroyView both dereference it.
     */
    private InfoPresenter presenter;
    /**
     * Each getter below casts its delegate's value to the widget type the layout id is expected to
     * hold.
     */
    private final Lazy closeButtonDelegate = UIBindingsKt.bind(this, R.id.piggy_bank_close_button);
    private final Lazy titleDelegate = UIBindingsKt.bind(this, R.id.piggy_bank_title);
    private final Lazy subtitleDelegate = UIBindingsKt.bind(this, R.id.piggy_bank_subtitle);
    private final Lazy descriptionDelegate = UIBindingsKt.bind(this, R.id.piggy_bank_description);
    private final Lazy piggyBankImageDelegate = UIBindingsKt.bind(this, R.id.piggy_bank_image);

    private final void setCloseButtonListener() {
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closing goes through the presenter, which in turn calls close on this fragment.
                presenter.onCloseButtonPressed();
            }
        });
    }

    private final View getCloseButton() {
        return (View) closeButtonDelegate.getValue();
    }

    private final TextView getDescriptionView() {
        return (TextView) descriptionDelegate.getValue();
    }

    private final ImageView getPiggyBankImageView() {
        return (ImageView) piggyBankImageDelegate.getValue();
    }

    private final TextView getSubtitleView() {
        return (TextView) subtitleDelegate.getValue();
    }

    private final TextView getTitleView() {
        return (TextView) titleDelegate.getValue();
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void init(PiggyBankInfoInitializer initializer) {
        getTitleView().setText(initializer.getTitle());
        getSubtitleView().setText(initializer.getSubTitle());
        getDescriptionView().setText(initializer.getDescription());
        // The image is always the same drawable; the initializer carries only the three texts.
        getPiggyBankImageView().setImageResource(R.drawable.piggy_info);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL, so only the theme is overridden.
        setStyle(STYLE_NORMAL, R.style.PiggyTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pb_info, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops a pending load from calling init on views that are already gone.
        presenter.onViewDestroyed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the sizing is applied again each time the dialog becomes
        // visible.
        adjustSizeToWindow();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is assigned before the load starts and before the listener is set, since
        // both need it.
        presenter = PiggyBankPresentationFactory.INSTANCE.createInfoPresenter(this);
        presenter.onViewCreated();
        setCloseButtonListener();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns a new fragment with no arguments on every call.
         */
        public final InfoFragment getInstance() {
            return new InfoFragment();
        }
    }
}
