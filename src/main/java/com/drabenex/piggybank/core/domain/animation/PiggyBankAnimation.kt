/*
 * Wraps the path string of a piggy bank animation as an immutable value.
 */
package com.drabenex.piggybank.core.domain.animation

data class PiggyBankAnimation(val path:String)
