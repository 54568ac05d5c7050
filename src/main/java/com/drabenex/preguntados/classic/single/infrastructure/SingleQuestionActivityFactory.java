/*
 * Turns a game, its spin type and turn extras into an Intent that opens SingleQuestionActivity.
 * The Android context captured at construction launches every Intent this factory creates.
 */
package com.drabenex.preguntados.classic.single.infrastructure;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.classic.single.presentation.ClassicGameWrapper;
import com.drabenex.preguntados.classic.single.presentation.SingleQuestionActivity;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;

import kotlin.jvm.internal.Intrinsics;

public final class SingleQuestionActivityFactory {
    private final Context context;

    public SingleQuestionActivityFactory(Context context) {

        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }


    /**
     * Wraps the arguments in a ClassicGameWrapper and asks the activity for its launch Intent. A
     * null gameDto or spinType throws immediately.
     */
    public final Intent create(GameDTO gameDto, SpinType spinType, long gameId, int extraShots, boolean freePowerUp) {
        Intrinsics.checkParameterIsNotNull(gameDto, "gameDto");
        Intrinsics.checkParameterIsNotNull(spinType, "spinType");
        // The wrapper takes freePowerUp before extraShots, the reverse of this method's parameter
        // order, so keep the positions straight when editing.
        ClassicGameWrapper game = new ClassicGameWrapper(gameDto, spinType, gameId, freePowerUp, extraShots, null, 32, null);

        Intent intent = SingleQuestionActivity.getIntent(context, game
        );
        Intrinsics.checkExpressionValueIsNotNull(intent, "SingleQuestionActivity.g\u2026FreePowerUp, extraShots))");
        return intent;
    }
}
