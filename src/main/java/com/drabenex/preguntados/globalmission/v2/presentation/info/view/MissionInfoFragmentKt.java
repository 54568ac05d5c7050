package com.drabenex.preguntados.globalmission.v2.presentation.info.view;

/**
 * Marks the light of the player's team once it is shown: the light grows by a fifth and settles
 * back to its size.
 */
public final class MissionInfoFragmentKt {

    private static final float HIGHLIGHT_SCALE = 1.2f;
    private static final long HIGHLIGHT_STEP_MILLIS = 250L;

    static final void highlightLight(final TeamLightView light) {
        light.animate().cancel();
        light.animate()
                .scaleX(HIGHLIGHT_SCALE)
                .scaleY(HIGHLIGHT_SCALE)
                .setDuration(HIGHLIGHT_STEP_MILLIS)
                .withEndAction(() -> light.animate().scaleX(1f).scaleY(1f).setDuration(HIGHLIGHT_STEP_MILLIS).start())
                .start();
    }
}
