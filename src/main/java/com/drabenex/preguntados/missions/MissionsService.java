package com.drabenex.preguntados.missions;

import android.content.Context;
import android.content.Intent;

import com.annimon.stream.Optional;

/**
 * The missions module's side of the widget: a listener for each widget and the missions screen's intent (both empty
 * while missions are off).
 */
public interface MissionsService {
    Optional<MissionsListener> getListener(MissionsWidget widget);

    Optional<Intent> getIntent(Context context);
}
