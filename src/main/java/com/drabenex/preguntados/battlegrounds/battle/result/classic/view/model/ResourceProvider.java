/*
 * Resolves a string resource id to text, so callers need no Context themselves.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic.view.model;

public interface ResourceProvider {

    String getString(int resId);
}
