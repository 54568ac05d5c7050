/*
 * Shows an info dialog whose only exit is the play button. The analytics tracker and info popup
 * service are created lazily from LadderModule on first use. onCreate applies the dialog style,
 * onCreateView inflates the layout, onViewCreated wires the button and onResume resizes to the
 * window. A click marks the popup accepted, records the click and dismisses the dialog.
 */
package com.drabenex.preguntados.ladder.presentation.info;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.ladder.R;
import com.drabenex.preguntados.ladder.core.analytics.LadderAnalytics;
import com.drabenex.preguntados.ladder.core.service.InfoPopupService;
import com.drabenex.preguntados.ladder.infrastructure.di.LadderModule;
import com.drabenex.preguntados.widgets.design.orange.OrangeButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class InfoDialogFragment extends ImmersiveDialogFragment {

    /**
     * The initializer runs on the first getTracker call rather than at construction, because
     * requireContext throws while the fragment is not attached.
     */
    private final Lazy tracker = LazyKt.lazy(new Function0<LadderAnalytics>() {
        @Override
        public final LadderAnalytics invoke() {
            LadderModule module = LadderModule.INSTANCE;
            Context context = InfoDialogFragment.this.requireContext();
            return module.provideLadderAnalytics(context);
        }
    });
    private final Lazy popupService = LazyKt.lazy(new Function0<InfoPopupService>() {
        @Override
        public final InfoPopupService invoke() {
            LadderModule module = LadderModule.INSTANCE;
            Context context = InfoDialogFragment.this.requireContext();
            return module.provideInfoPopupService(context);
        }
    });

    /**
     * Reads getView, so it must run only after onCreateView has returned a view; onViewCreated
     * guarantees that.
     */
    private final void bindPlayButton() {
        ((OrangeButton)this.getView().findViewById(R.id.infoPlayButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The service is told first, then the click is tracked, then the dialog closes.
                InfoDialogFragment.this.getPopupService().popupAccepted();
                InfoDialogFragment.this.getTracker().trackClickInfoPopup();
                InfoDialogFragment.this.dismiss();
            }
        });
    }

    private final InfoPopupService getPopupService() {
        return (InfoPopupService)this.popupService.getValue();
    }

    private final LadderAnalytics getTracker() {
        return (LadderAnalytics)this.tracker.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.Ladder_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside touches cannot close the dialog, so the play button is the only
        // path to popupAccepted.
        this.setCancelable(false);
        return inflater.inflate(R.layout.fragment_dialog_info, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adjustSizeToWindow comes from ImmersiveDialogFragment; calling it here reapplies the
        // size each time the dialog returns to the foreground.
        this.adjustSizeToWindow();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.bindPlayButton();
    }
}
