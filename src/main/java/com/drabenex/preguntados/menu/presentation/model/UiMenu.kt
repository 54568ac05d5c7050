/*
 * Wraps the list of UiMenuItem values that make up a displayed menu.
 */
package com.drabenex.preguntados.menu.presentation.model

data class UiMenu(val items: List<UiMenuItem>)
