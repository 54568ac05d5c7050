/*
 * Holds MAX_CHARGES, a top-level constant exposed to Java through CategoryViewModelKt.
 */
@file:JvmName("CategoryViewModelKt")

package com.drabenex.preguntados.ui.game.category.presentation

const val MAX_CHARGES = 3
