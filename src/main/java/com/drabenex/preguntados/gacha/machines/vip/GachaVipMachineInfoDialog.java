/*
 * Shows a fixed info layout as a dialog fragment: the factory passes no arguments, and the close
 * button wired in onCreateView is the only interactive piece.
 */
package com.drabenex.preguntados.gacha.machines.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

/**
 * What the VIP machine gives, opened from its info button; the close button dismisses it.
 */
public class GachaVipMachineInfoDialog extends PreguntadosBaseDialogFragment {

    public static GachaVipMachineInfoDialog newInstance() {
        return new GachaVipMachineInfoDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container with attachToRoot false lets the layout's root params resolve
        // against it, while the fragment itself attaches the returned view.
        View view = inflater.inflate(R.layout.dialog_gacha_vip_machine_info, container, false);
        view.findViewById(R.id.gacha_vip_machine_info_close_button).setOnClickListener(v -> dismiss());
        return view;
    }
}
