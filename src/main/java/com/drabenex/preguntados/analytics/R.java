package com.drabenex.preguntados.analytics;

public final class R {
    public static final class string {
        public static int com_amplitude_api_key=2132017925;
    }
}
