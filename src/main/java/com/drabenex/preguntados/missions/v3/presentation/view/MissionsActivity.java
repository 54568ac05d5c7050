package com.drabenex.preguntados.missions.v3.presentation.view;

/**
 * The v3 missions screen is in no file; the older dashboards' buttons reach it only through its companion, which
 * opens this version's missions screen.
 */
public final class MissionsActivity {
    public static final MissionsActivityCompanion Companion = new MissionsActivityCompanion();

    private MissionsActivity() {
    }
}
