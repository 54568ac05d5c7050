/*
 * Pairs a dynamic asset name with a fallback drawable resource id.
 */
package com.drabenex.preguntados.resources.loading.infrastructure.representation

class AssetNames(
    val dynamicName: String,
    val fallbackResource: Int
)
