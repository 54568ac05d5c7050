/*
 * A dialog telling the player a gem was won, with a button leading on to more cards and a close
 * button. onCreateView inflates the layout and onViewCreated wires both buttons, while the owner
 * registers its Callbacks through setCallback.
 */
package com.drabenex.preguntados.ui.gacha;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

public class GachaYouWonAGemDialogFragment extends PreguntadosBaseDialogFragment{

    private Callbacks callbacks;

    private void bindButtons(View view) {
        view.findViewById(R.id.you_won_a_gem_button).setOnClickListener(v -> onMoreCardsClicked());
        // The close button's id comes from a different package's R class than the rest of the
        // layout.
        view.findViewById(com.drabenex.preguntados.pro.R.id.close_button).setOnClickListener(v -> dismiss());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_you_won_a_gem, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindButtons(view);
    }

    public void setCallback(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * With no callback set the click is ignored and the dialog stays open; otherwise the dialog is
     * dismissed first and the callback runs after.
     */
    private void onMoreCardsClicked() {
        if(callbacks != null){
            dismiss();
            callbacks.onButtonMoreCardsClicked();
        }
    }

    /**
     * Implemented by the owner to react to the more-cards button.
     */
    public interface Callbacks {
        void onButtonMoreCardsClicked();
    }
}
