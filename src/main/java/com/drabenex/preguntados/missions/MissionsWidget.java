package com.drabenex.preguntados.missions;

/**
 * A dashboard's missions widget, as the missions module drives it.
 */
public interface MissionsWidget {
    void show();

    void hide();

    void onShown();

    void onHidden();

    /** Shows the badge. */
    void refresh();

    /** Hides the badge. */
    void reset();

    /** Opens missions through the resource loading screen. */
    void openMissions();

    /** Opens the missions screen itself. */
    void loadMissions();
}
