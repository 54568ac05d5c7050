/*
 * Shows a rate-the-app dialog. Each of its four buttons and the system back key goes to one
 * handler, which logs an analytics event tagged with the source, records the choice on the
 * AppRaterManager, and dismisses. The source reaches the fragment through the arguments set by
 * newInstance and is read in onCreate, so the fragment needs a "source" argument. Rating also
 * opens the market URL supplied by the application. An optional action runs after each dismissal.
 */
package com.drabenex.preguntados.ui.dialog.apprater;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.gamescommon.apprater.AppRaterManager;
import com.drabenex.preguntados.BasePreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.AppRaterManagerFactory;
import com.drabenex.preguntados.ui.dialog.DialogFragmentUtils;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;

public class PreguntadosAppRaterDialogFragment extends ImmersiveDialogFragment {

    /**
     * Public source value for newInstance; every choice event sends it to the tracker.
     */
    public static final String CLASSIC_GAME_FINISHED_SOURCE = "Game Finish";

    private AppRaterManager mAppRaterManager;
    private AmplitudeAnalyticsTracker analyticsTracker;

    private String source;
    private Runnable dismissAction;

    public PreguntadosAppRaterDialogFragment() {
    }

    private void rateApp() {
        analyticsTracker.trackRate(source);
        mAppRaterManager.setRateAppClicked();

        // Requires an attached activity whose Application is a BasePreguntadosApplication, or this
        // cast fails.
        String marketurl = ((BasePreguntadosApplication) getActivity().getApplication()).getMarketURL();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketurl)));

        // Dismissal comes after the market intent is started, so the dismiss action runs only once
        // the market screen has been requested.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppRaterManager = AppRaterManagerFactory.create();
        analyticsTracker = new AmplitudeAnalyticsTracker(AnalyticsFactory.createTrackEventAction(false));
        // Read once here, so the same source is reported for whichever button is chosen.
        source = getArguments().getString("source");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The anonymous Dialog subclass lets the back key reach handleBackPress, so back presses
        // are tracked like the close button.
        return new Dialog(getActivity(), R.style.Theme_DrabenexToolsBaseDialog) {
            @Override
            public void onBackPressed() {
                // The default back handling runs first; the press is then tracked and recorded.
                super.onBackPressed();
                handleBackPress();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app_rater, container, false);

        view.findViewById(R.id.buttonYes).setOnClickListener(v -> rateApp());
        view.findViewById(R.id.buttonNo).setOnClickListener(v -> declineRating());
        view.findViewById(R.id.buttonLater).setOnClickListener(v -> remindLater());

        // The close button counts as a back press for both analytics and the manager.
        view.findViewById(R.id.buttonClose).setOnClickListener(v -> handleBackPress());

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on any dismissal, whether from a choice button, close or back.
        if (dismissAction != null)
            dismissAction.run();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sized in onResume, when the dialog and its window are in place.
        DialogFragmentUtils.adjustSizeToWindow(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The show event carries no source, unlike the choice events.
        analyticsTracker.trackShow();
    }

    private void remindLater() {
        analyticsTracker.trackRateLater(source);
        mAppRaterManager.setReminderClickedTime();

        dismiss();
    }

    private void declineRating() {
        analyticsTracker.trackNeverRate(source);
        mAppRaterManager.noThanks();

        dismiss();
    }

    private void handleBackPress() {
        analyticsTracker.trackBack(source);
        mAppRaterManager.setBackButtonClicked();

        dismiss();
    }

    /**
     * Held only in a field, not in the arguments bundle, so it does not survive the fragment being
     * recreated.
     */
    public void setOnDismissAction(Runnable runnable) {
        dismissAction = runnable;
    }

    public static PreguntadosAppRaterDialogFragment newInstance(String source) {
        Bundle args = new Bundle();
        // Stored under the "source" key that onCreate reads back.
        args.putString("source", source);

        PreguntadosAppRaterDialogFragment fragment = new PreguntadosAppRaterDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
