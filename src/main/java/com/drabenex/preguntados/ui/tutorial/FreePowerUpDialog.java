/*
 * A pop-up that cannot be cancelled and offers a free power-up for watching a video. It logs an
 * impression when its view is built, and it reports either choice to the activity-scoped
 * CategoryViewModel before dismissing itself. The close button and the back key share one path, so
 * both report a close the same way.
 */
package com.drabenex.preguntados.ui.tutorial;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.ui.game.category.presentation.CategoryViewModel;

public class FreePowerUpDialog extends PreguntadosBaseDialogFragment {

    public static final String TAG = "free_power_up_dialog";

    private CategoryViewModel viewModel;
    private PreguntadosAnalytics preguntadosAnalytics;

    private void onWatchVideoClicked(View view) {
        viewModel.onFreePowerUpVideoPressed();
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }

    private void onCloseClicked(View v) {
        handleClosePressed();
    }

    private void handleClosePressed() {
        viewModel.onFreePowerUpClosePressed();
        dismissAllowingStateLoss();
    }

    public static FreePowerUpDialog newInstance() {
        return new FreePowerUpDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Not cancelable, so outside taps do not close it; the back key is handled only by the
        // dialog's own onBackPressed below.
        setCancelable(false);

        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so this returns the CategoryViewModel stored for that activity,
        // the same instance that other fragments get from the same owner.
        viewModel = new ViewModelProvider(activity).get(CategoryViewModel.class);
        preguntadosAnalytics = new PreguntadosAnalytics(activity);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Overriding onBackPressed sends the back key into the same close handling as the close
        // button.
        return new Dialog(requireActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                handleClosePressed();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_free_power_up, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        preguntadosAnalytics.trackFreePowerUpPopupImpression();

        view.findViewById(R.id.free_powerup_watch_video_button).setOnClickListener(this::onWatchVideoClicked);
        view.findViewById(R.id.free_powerup_close_button).setOnClickListener(this::onCloseClicked);
    }
}
