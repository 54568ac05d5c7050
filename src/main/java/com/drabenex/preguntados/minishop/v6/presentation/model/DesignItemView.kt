/*
 * Serializable single-product design that holds gradient entries and placed asset images.
 */
package com.drabenex.preguntados.minishop.v6.presentation.model

import java.io.Serializable

data class DesignItemView(val gradients: List<GradientView>, val assets: List<AssetInfoView>) : Serializable
