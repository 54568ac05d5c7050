/*
 * Shows a dialog telling the player a gacha machine is blocked, with its text taken from the
 * MachineMapper passed in. newInstance stores the mapper in the arguments bundle, and onCreateView
 * reads it back before onViewCreated wires the buttons and fills in the text. That order means the
 * mapper is in place by the time afterViews uses it. Both buttons play the same click sound and
 * dismiss the dialog.
 */
package com.drabenex.preguntados.ui.gacha.machines;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.gacha.model.machine.MachineMapper;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

public class GachaMachineBlockedDialog extends PreguntadosBaseDialogFragment {

    /**
     * Filled by onViewCreated; afterViews writes the blocked text into it.
     */
    protected TextView emptyText;
    protected MachineMapper machineMapper;

    private void loadMachineMapper() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match the one written in newInstance. With no arguments the mapper
            // stays null, and afterViews needs it to be non-null.
            machineMapper = (MachineMapper) arguments.getSerializable("gacha_machine_mapper_key");
        }
    }

    public static GachaMachineBlockedDialog newInstance(MachineMapper machineMapper) {
        GachaMachineBlockedDialog fragment = new GachaMachineBlockedDialog();
        Bundle args = new Bundle();
        args.putSerializable("gacha_machine_mapper_key", machineMapper);
        fragment.setArguments(args);
        return fragment;
    }

    protected void afterViews() {
        emptyText.setText(machineMapper.getMachineBlockedTextResource());
    }

    public void onAcceptButtonClicked() {
        // The accept path plays through the SoundManager singleton, while the close path uses a
        // manager made by SoundManagerFactory.
        SoundManager.getInstance().play(R.raw.sfx_click_2);
        dismiss();
    }

    public void onCloseButtonClicked() {
        SoundManagerFactory.create().play(R.raw.sfx_click_2);
        dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gacha_machine_blocked, container, false);
        loadMachineMapper();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyText = view.findViewById(R.id.gacha_machine_empty_text);
        View closeButton = view.findViewById(com.drabenex.preguntados.pro.R.id.close_button);
        View actionButton = view.findViewById(R.id.gacha_machine_empty_button);
        // Either button may be missing from the layout; a missing one is left without a listener.
        if (closeButton != null)
            closeButton.setOnClickListener(v -> onCloseButtonClicked());
        if (actionButton != null)
            actionButton.setOnClickListener(v -> onAcceptButtonClicked());
        // Runs only after emptyText has been found, because afterViews writes into it.
        afterViews();
    }
}
