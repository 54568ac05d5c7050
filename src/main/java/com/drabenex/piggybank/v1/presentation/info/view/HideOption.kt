/*
 * Holds one flag saying whether the item is hidden, compared by value.
 */
package com.drabenex.piggybank.v1.presentation.info.view

internal data class HideOption(val isHidden: Boolean)
