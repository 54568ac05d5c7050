/*
 * Empty final class with no members, so it provides nothing to call.
 */
package com.drabenex.preguntados.classic.newgame.presentation.list.adapter;

public final class NewGameAdapterKt {
}
