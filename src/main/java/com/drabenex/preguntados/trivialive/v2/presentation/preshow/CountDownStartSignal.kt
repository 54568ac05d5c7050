package com.drabenex.preguntados.trivialive.v2.presentation.preshow

/**
 * Trivia live v2's pre-show: the signal that the final countdown starts.
 */
class CountDownStartSignal
