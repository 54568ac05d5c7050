/*
 * Base for animations that carry a path string, with a valid and an empty variant that differ only
 * in what isValid returns. The Companion builds them: create wraps any non-null path in a
 * ValidPiggyBankAnimation, and empty returns a new EmptyPiggyBankAnimation on each call.
 */
package com.drabenex.piggybank.v1.core.domain.animation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PiggyBankAnimation {

    private final String path;

    public static final Companion Companion = new Companion(null);

    public final String getPath() {
        return this.path;
    }

    public abstract boolean isValid();

    public PiggyBankAnimation(String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        this.path = path;
    }

    public static final class Companion {

        public final PiggyBankAnimation create(String path) {
            Intrinsics.checkParameterIsNotNull(path, "path");
            return new ValidPiggyBankAnimation(path);
        }

        public final PiggyBankAnimation empty() {
            return new EmptyPiggyBankAnimation();
        }

        private Companion() {
        }

        /**
         * This public constructor ignores its marker argument and delegates to the private one;
         * the static Companion field is built through it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
