package com.drabenex.preguntados.stackchallenge.v1.core.domain

/**
 * A stage of the stack challenge (v1): its number on the island map, counted from 1, and the right
 * answers in a row that reach it.
 */
data class ChallengeStage(val number: Int, val answers: Int)
