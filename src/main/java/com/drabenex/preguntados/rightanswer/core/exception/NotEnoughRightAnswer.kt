/*
 * Unchecked exception with no message, which the classic consume action raises for any consume
 * failure.
 */
package com.drabenex.preguntados.rightanswer.core.exception

class NotEnoughRightAnswer : RuntimeException()
