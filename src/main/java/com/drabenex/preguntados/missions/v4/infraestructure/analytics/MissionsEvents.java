/*
 * Holds the four mission analytics event keys as static PreguntadosUserInfoKey instances. Each key
 * is built once from its event-name string when the class loads and is reachable only through the
 * Companion getters. Every call returns the same instance, so all senders share one key object per
 * event.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.analytics;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MissionsEvents {
    /**
     * Raw event names sent to analytics, so renaming one changes what is recorded.
     */
    private static final String SHOW_BUTTON = "mis_show_floating_button";
    private static final String CLICK_BUTTON = "mis_click_floating_button";
    private static final String START_MISSION = "mis_start_mission";
    private static final String CLOSE_END = "mis_close_end";

    /**
     * Created once at class initialisation, and each getter returns this same object on every
     * call.
     */
    private static final PreguntadosUserInfoKey showButtonEvent = new PreguntadosUserInfoKey(SHOW_BUTTON);
    private static final PreguntadosUserInfoKey clickButtonEvent = new PreguntadosUserInfoKey(CLICK_BUTTON);
    private static final PreguntadosUserInfoKey startMissionEvent = new PreguntadosUserInfoKey(START_MISSION);
    private static final PreguntadosUserInfoKey closeEnd = new PreguntadosUserInfoKey(CLOSE_END);

    /**
     * The only public access point to the keys.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public final PreguntadosUserInfoKey getShowButtonEvent() {
            return showButtonEvent;
        }

        public final PreguntadosUserInfoKey getClickButtonEvent() {
            return clickButtonEvent;
        }

        public final PreguntadosUserInfoKey getStartMissionEvent() {
            return startMissionEvent;
        }

        public final PreguntadosUserInfoKey getCloseEnd() {
            return closeEnd;
        }

    }
}
