/*
 * Shows a dialog saying a gacha machine is locked, with its message taken from a MachineMapper
 * passed in through the fragment arguments. newInstance stores the mapper in the arguments bundle,
 * onCreateView reads it back, and onViewCreated wires both buttons before calling afterViews to
 * set the text. The close and accept buttons behave the same way: each plays the same click sound
 * and dismisses the dialog.
 */
package com.drabenex.preguntados.gacha.machines;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.machines.mapper.MachineMapper;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

import kotlin.Unit;

public class GachaMachineBlockedDialog extends PreguntadosBaseDialogFragment {

    /**
     * newInstance and loadMachineMapper must use this same key, or the mapper is never found.
     */
    private static final String GACHA_MACHINE_MAPPER_KEY = "gacha_machine_mapper_key";

    protected MachineMapper mGachaMachineMapper;
    protected TextView mDialogTextView;

    /**
     * If the dialog was built without arguments, the mapper stays null, and afterViews
     * dereferences it, so the dialog has to be created through newInstance.
     */
    private void loadMachineMapper() {
        Bundle args = getArguments();
        if (args != null) {
            mGachaMachineMapper = (MachineMapper) args.getSerializable(GACHA_MACHINE_MAPPER_KEY);
        }
    }

    public static GachaMachineBlockedDialog newInstance(MachineMapper mapper) {
        GachaMachineBlockedDialog dialog = new GachaMachineBlockedDialog();
        Bundle args = new Bundle();
        // Putting the mapper in the arguments rather than a field means the framework keeps it
        // when it recreates the fragment; it also means the mapper must be Serializable.
        args.putSerializable(GACHA_MACHINE_MAPPER_KEY, mapper);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gacha_machine_blocked, container, false);
        // The mapper is read here because onViewCreated runs after onCreateView and calls
        // afterViews, which needs the mapper.
        loadMachineMapper();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDialogTextView = (TextView) view.findViewById(R.id.gacha_machine_empty_text);
        View closeButton = view.findViewById(R.id.close_button);
        View acceptButton = view.findViewById(R.id.gacha_machine_empty_button);
        // The null checks let a layout leave out either button without a crash.
        if (closeButton != null) {
            closeButton.setOnClickListener(this::handleCloseClick);
        }
        if (acceptButton != null) {
            acceptButton.setOnClickListener(this::handleAcceptClick);
        }
        afterViews();
    }

    private void handleCloseClick(View v) {
        onCloseButtonClicked();
    }

    private void handleAcceptClick(View v) {
        onAcceptButtonClicked();
    }

    /**
     * Needs both mDialogTextView and mGachaMachineMapper set, which onViewCreated and onCreateView
     * handle in that order.
     */
    public void afterViews() {
        mDialogTextView.setText(mGachaMachineMapper.getMachineBlockedTextResource());
    }

    public void onAcceptButtonClicked() {
        // dismiss is called right away, without waiting for the sound-finished callback.
        SoundsModule.Sounds.play(R.raw.sfx_click_2, GachaMachineBlockedDialog::onAcceptSoundFinished);
        dismiss();
    }

    public void onCloseButtonClicked() {
        SoundsModule.Sounds.play(R.raw.sfx_click_2, GachaMachineBlockedDialog::onCloseSoundFinished);
        dismiss();
    }

    /**
     * The sound API takes a Kotlin function returning Unit, so these Java callbacks must return
     * Unit.INSTANCE; they do nothing else.
     */
    public static Unit onAcceptSoundFinished() {
        return Unit.INSTANCE;
    }

    public static Unit onCloseSoundFinished() {
        return Unit.INSTANCE;
    }

}
