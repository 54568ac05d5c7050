/*
 * Constant naming the play-with-friend path segment of invite links.
 */
package com.drabenex.preguntados.invites.infrastructure;

public final class FirebaseLinkGeneratorKt {
    public static final String PATH = "play-with-friend";
}
