/*
 * Runtime-retained annotation marking a String as one of three named outcomes: dismiss, error and
 * video. The outcomes exist twice: as constant fields on the annotation, and as mutable static
 * fields inside the nested Companion, reached through the Companion constant's getters and
 * setters. The setters change only the Companion copies; the annotation constants stay fixed.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.jvm.internal.Intrinsics;
@Retention(RetentionPolicy.RUNTIME)
public @interface VideoValidation {

    /**
     * The single shared holder; the private constructor leaves this as the only instance.
     */
    Companion Companion = new Companion();

    /**
     * The same strings as the Companion's initial values, named on the annotation as its callers
     * name them (VideoValidation.VIDEO).
     */
    String DISMISS = "dismiss";
    String ERROR = "error";
    String VIDEO = "video";

    final class Companion {

        /**
         * Static, so every getter and setter call anywhere in the process shares these three
         * values.
         */
        private static String DISMISS = "dismiss";
        private static String ERROR = "error";
        private static String VIDEO = "video";

        private Companion() {
        }

        public final String getDISMISS() {
            return DISMISS;
        }

        public final String getERROR() {
            return ERROR;
        }

        public final String getVIDEO() {
            return VIDEO;
        }

        /**
         * A null value throws; otherwise every later getDISMISS call returns the new value, though
         * DISMISS on the annotation stays "dismiss".
         */
        public final void setDISMISS(String value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            DISMISS = value;
        }

        public final void setERROR(String value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            ERROR = value;
        }

        public final void setVIDEO(String value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            VIDEO = value;
        }
    }
}
