/*
 * Resolves an Asset for a given url string.
 */
package com.drabenex.preguntados.minishop.v2.core.service;

import com.drabenex.preguntados.minishop.v2.core.domain.Asset;

public interface AssetService {
    Asset findFor(String url);
}
