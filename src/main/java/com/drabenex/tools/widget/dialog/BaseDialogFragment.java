/*
 * Base dialog fragment that gives dialogs a shared no-title style and theme. In debug builds it
 * also listens for key events and tracks whether each volume key is held. A volume key press is
 * consumed only while the other volume key is already down.
 */
package com.drabenex.tools.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.tools.R;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;

public abstract class BaseDialogFragment extends ImmersiveDialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Each flag is true between that key's ACTION_DOWN and ACTION_UP.
     */
    private boolean pressedVolumeUp;

    private boolean pressedVolumeDown;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @NonNull @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built with the shared theme.
        return new Dialog(getActivity(), R.style.Theme_DrabenexToolsBaseDialog);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                pressedVolumeDown = false;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                pressedVolumeUp = false;
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                pressedVolumeDown = true;
                return pressedVolumeUp;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                pressedVolumeUp = true;
                return pressedVolumeDown;
            }
        }

        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is only attached in debug, so in other builds the volume flags are never
        // updated.
        if (StaticConfiguration.isDebug() && getDialog() != null) {
            getDialog().setOnKeyListener(this);
        }
    }
}
