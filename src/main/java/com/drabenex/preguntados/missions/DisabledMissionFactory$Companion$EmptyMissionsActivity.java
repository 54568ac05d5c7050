/*
 * Stateless singleton function that maps any Context to an empty Optional<Intent>.
 * DisabledMissionFactory uses it, so missionsActivity() offers no screen to open.
 */
package com.drabenex.preguntados.missions;

import android.content.Context;
import android.content.Intent;

import com.annimon.stream.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class DisabledMissionFactory$Companion$EmptyMissionsActivity extends Lambda<Optional<Intent>> implements Function1<Context, Optional<Intent>> {
    public static final DisabledMissionFactory$Companion$EmptyMissionsActivity INSTANCE = new DisabledMissionFactory$Companion$EmptyMissionsActivity();

    DisabledMissionFactory$Companion$EmptyMissionsActivity() {
        super(1);
    }

    @Override
    public final Optional<Intent> invoke(Context context) {
        // The context must be non-null even though it is ignored; a null argument fails here,
        // before the empty result is built.
        Intrinsics.checkParameterIsNotNull(context, "it");
        Optional<Intent> empty = Optional.empty();
        Intrinsics.checkExpressionValueIsNotNull(empty, "Optional.empty()");
        return empty;
    }
}
