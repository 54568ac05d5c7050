/*
 * Shows a full-screen tournament information dialog. onCreateView inflates the layout, then
 * onViewCreated paints its background and wires the close button to dismiss the dialog.
 */
package com.drabenex.preguntados.battlegrounds.tournament.info;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

public class TournamentInfoDialogFragment extends PreguntadosBaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tournament_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading the large background image can run out of memory. In that case the view falls
        // back to a plain petroleum color and the error is reported to Crashlytics, so the dialog
        // still opens.
        try {
            view.setBackgroundResource(R.drawable.info_tournament);
        } catch (OutOfMemoryError e) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.petroleum));
            Crashlytics.logException(e);
        }

        view.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
