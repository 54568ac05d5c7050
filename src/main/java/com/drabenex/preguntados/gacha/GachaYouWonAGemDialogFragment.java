/*
 * Dialog telling the player they won a gem, with a button that asks for more cards and a close
 * button. The host supplies a listener through setCallback. The more-cards button dismisses the
 * dialog and then notifies that listener.
 */
package com.drabenex.preguntados.gacha;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

public class GachaYouWonAGemDialogFragment extends PreguntadosBaseDialogFragment {

    private Callbacks callbacks;

    private void setupButtons(View view) {
        view.findViewById(R.id.you_won_a_gem_button).setOnClickListener((view1) -> this.onMoreCardsRequested());
        view.findViewById(com.drabenex.preguntados.pet.R.id.close_button).setOnClickListener((view1) -> this.dismiss());
    }

    private void onMoreCardsRequested() {
        // Without a listener the tap does nothing and the dialog stays open, so setCallback must
        // run before the user taps.
        if (this.callbacks != null) {
            this.dismiss();
            this.callbacks.onButtonMoreCardsClicked();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_you_won_a_gem, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupButtons(view);
    }

    /**
     * Replaces any earlier listener; passing null turns the more-cards button into a no-op.
     */
    public void setCallback(Callbacks callback) {
        this.callbacks = callback;
    }

    public interface Callbacks {

        void onButtonMoreCardsClicked();

    }

}
