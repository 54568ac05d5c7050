/*
 * Holds one flag for whether the piggy bank is hidden.
 */
package com.drabenex.piggybank.presentation.info.view

data class HideOption(val isHidden: Boolean)
