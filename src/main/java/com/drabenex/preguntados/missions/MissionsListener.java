package com.drabenex.preguntados.missions;

/**
 * What the missions widget tells the missions module: it is shown (the module then decides whether the widget shows
 * and badges itself) or dismissed by a click (the module opens missions).
 */
public interface MissionsListener {
    void show();

    void hide();
}
