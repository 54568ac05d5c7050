/*
 * A current level number with optional progress, which may be null.
 */
package com.drabenex.preguntados.pet.core.domain

data class Level(val current: Int, val progress: Progress?)
