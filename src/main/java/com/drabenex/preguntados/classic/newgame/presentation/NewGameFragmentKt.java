/*
 * Empty final class with no members, so it provides nothing to call.
 */
package com.drabenex.preguntados.classic.newgame.presentation;

public final class NewGameFragmentKt {
}
