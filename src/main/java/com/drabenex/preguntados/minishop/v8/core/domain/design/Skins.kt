/*
 * Wraps a list of skin names, with data-class equality and copy.
 */
package com.drabenex.preguntados.minishop.v8.core.domain.design

data class Skins(val skins: List<String>)
