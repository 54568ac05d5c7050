/*
 * Non-cancelable dialog that shows the season-end layout and closes only when its container is
 * tapped, a tap that starts working 500 ms after show(). Each show() creates a Handler on the
 * calling thread and posts a ContainerClickBinder, which attaches a click listener to the
 * container; that listener calls dismiss(), which forwards the application Context to the current
 * OnDismissListener, if one is set. The show overloads replace the listener given to the
 * constructor before showing, and the Function1 overload adapts a Kotlin lambda into that
 * listener.
 */
package com.drabenex.preguntados.ranking.presentation.dialog.seasonend;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog;
import com.drabenex.preguntados.ranking.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SeasonEndDialog extends ImmersiveAlertDialog {

    private Handler handler;
    /**
     * Nullable; set by the constructor or replaced by the show overloads, and read only in
     * dismiss().
     */
    private com.drabenex.preguntados.ranking.presentation.dialog.seasonend.OnDismissListener listener;
    /**
     * Delay in milliseconds before the container begins to respond to taps.
     */
    public static final long TIME_TO_CANCEL_BY_CLICK = 500L;
    @Deprecated
    public static final Companion Companion = new Companion();

    public SeasonEndDialog(@NonNull Context context, int theme, com.drabenex.preguntados.ranking.presentation.dialog.seasonend.OnDismissListener listener) {
        super(context, theme);
        this.listener = listener;
        setContentView(R.layout.dialog_season_end);
        // The back key and outside touches cannot close the dialog, so the container click is the
        // only dismissal path in this class.
        setCancelable(false);
    }

    // Default-arguments form: bit 4 of the mask leaves the listener unset
    public SeasonEndDialog(@NonNull Context context, int theme, com.drabenex.preguntados.ranking.presentation.dialog.seasonend.OnDismissListener listener, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Any mask with bit 4 set drops the listener: masks 4 and 6 give null, while 0 and 2 keep
        // the argument.
        this(context, theme, (defaultsMask & 4) != 0 ? null : listener);
    }

    /**
     * Each call replaces the previous Handler; earlier posted binders are not removed and still
     * run.
     */
    private void scheduleContainerClickListener(long millis){
        handler = new Handler();
        handler.postDelayed(new ContainerClickBinder(this), millis);
    }

    @Override
    public void dismiss() {
        // The listener runs after the superclass dismiss and receives the application Context
        // rather than the dialog's own context.
        super.dismiss();
        if(listener != null) {
            Context context = getContext();
            listener.onDismiss(context.getApplicationContext());
        }
    }

    @Override
    public void show() {
        super.show();
        // Until this delay elapses the container has no click listener, so a tap in the first 500
        // ms does nothing.
        scheduleContainerClickListener(TIME_TO_CANCEL_BY_CLICK);
    }

    public void show(com.drabenex.preguntados.ranking.presentation.dialog.seasonend.OnDismissListener listener) {
        // Overwrites any listener passed to the constructor or to an earlier show call.
        this.listener = listener;
        show();
    }

    public void show(Function1<? super Context, Unit> onDismiss) {
        com.drabenex.preguntados.ranking.presentation.dialog.seasonend.OnDismissListener listener = new com.drabenex.preguntados.ranking.presentation.dialog.seasonend.OnDismissListener() {
            @Override
            public void onDismiss(@NonNull Context context) {
                onDismiss.invoke(context);
            }
        };
        show(listener);
    }

    /**
     * Runs on the Handler's thread after the delay; if the layout has no ranking_dialog_container,
     * no click listener is attached and the dialog stays open.
     */
    private static final class ContainerClickBinder implements Runnable {

        private final SeasonEndDialog dialog;

        public ContainerClickBinder(SeasonEndDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            final ConstraintLayout container = dialog.findViewById(R.id.ranking_dialog_container);
            if(container != null) {
                container.setOnClickListener(new ContainerClickListener((this)));
            }
        }

        private static final class ContainerClickListener implements View.OnClickListener{

            private final ContainerClickBinder binder;

            private ContainerClickListener(ContainerClickBinder binder) {
                this.binder = binder;
            }

            @Override
            public final void onClick(View v) {
                binder.dialog.dismiss();
            }
        }
    }

    private static final class Companion {

        private Companion() {
        }
    }


}
