/*
 * Signals that no stored game exists when an action needs one.
 */
package com.drabenex.preguntados.survival.v2.core.action

class GameNotCreatedException : RuntimeException()
