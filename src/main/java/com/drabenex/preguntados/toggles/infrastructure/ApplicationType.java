/*
 * Reports the build type by comparing fixed strings, so isRelease always returns true and
 * isDevelopment always returns false.
 */
package com.drabenex.preguntados.toggles.infrastructure;

public final class ApplicationType {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }


        public final boolean isDevelopment() {
            return "release".equals("develop");
        }


        public final boolean isRelease() {
            return "release".equals("release");
        }

    }
}
