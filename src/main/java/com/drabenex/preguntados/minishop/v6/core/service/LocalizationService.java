/*
 * Maps a key to its localized text string.
 */
package com.drabenex.preguntados.minishop.v6.core.service;

public interface LocalizationService {

    String localize(final String key);
}
