package com.drabenex.preguntados.singlemode;

import android.content.Context;
import android.content.Intent;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.view.SingleModeActivityV4;

/**
 * Gives the screen that starts the single mode game: in this version the single mode of the
 * dashboard's button (SingleModeActivityV4).
 */
public final class SingleModeService {

    public static final SingleModeService instance = new SingleModeService();

    private SingleModeService() {
    }

    public final Optional<Intent> getService(Context context) {
        return Optional.of(SingleModeActivityV4.newIntent(context));
    }
}
