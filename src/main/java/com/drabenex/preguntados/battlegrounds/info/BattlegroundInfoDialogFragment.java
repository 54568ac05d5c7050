package com.drabenex.preguntados.battlegrounds.info;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

/**
 * Info popup of the trivia rush room (the room's info button and its first presentation show it),
 * closed by its close button.
 */
public class BattlegroundInfoDialogFragment extends PreguntadosBaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_battleground_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.button_close).setOnClickListener(v -> dismiss());
    }
}
