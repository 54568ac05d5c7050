/*
 * Builds the invite message text around a given link.
 */
package com.drabenex.preguntados.invites.domain;

public interface TextProvider {
    String inviteText(String link);
}
