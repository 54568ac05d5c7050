/*
 * An empty interface with no members; Presenter and View are declared as separate types.
 */
package com.drabenex.preguntados.facebooklink.v1.presentation;

public interface FacebookLinkContract {
}
