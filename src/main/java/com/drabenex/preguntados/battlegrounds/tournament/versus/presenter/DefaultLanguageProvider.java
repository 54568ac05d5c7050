/*
 * Supplies the language string the presenter sends with each battle-creation request.
 */
package com.drabenex.preguntados.battlegrounds.tournament.versus.presenter;

public interface DefaultLanguageProvider {

    String getDefaultLanguage();
}
