/*
 * Maps each reaction id string to its animated drawable resource, and resolves an id back to its
 * constant through Companion.from.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction;

import com.drabenex.preguntados.elrerio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ReactionResource {
    FIST("fist", R.drawable.fist_animated),
    GRINNING_FACE("grinning_face", R.drawable.grinning_face_animated),
    PALM_FACE("palm_face", R.drawable.palm_face_animated),
    MUSCLE("muscle", R.drawable.muscle_animated);

    /**
     * An R.drawable id, taken from the constructor's iconResource argument.
     */
    private final int animatedResource;
    private final String reactionId;

    ReactionResource(String reactionId, int iconResource) {
        this.reactionId = reactionId;
        this.animatedResource = iconResource;
    }

    public final int getAnimatedResource() {
        return animatedResource;
    }

    public final String getReactionId() {
        return reactionId;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Scans values() in declaration order and returns the first constant whose id equals the
         * argument exactly, so the match is case-sensitive: "muscle" gives MUSCLE while "Muscle"
         * gives null.
         */
        public final ReactionResource from(String reactionId) {
            Intrinsics.checkParameterIsNotNull(reactionId, "reactionId");

            for (ReactionResource resource : ReactionResource.values()) {
                if (Intrinsics.areEqual(resource.getReactionId(), reactionId)) {
                    return resource;
                }
            }

            // Null when no constant carries the id, so callers must handle a missing reaction.
            return null;
        }
    }
}
