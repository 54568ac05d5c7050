/*
 * Serializable pairing of a skin with an optional string-to-string asset replacement map.
 */
package com.drabenex.preguntados.minishop.v8.presentation.model

import java.io.Serializable

data class DesignItemView(val skin: String,
                          val assetReplacement: Map<String, String>?) : Serializable
