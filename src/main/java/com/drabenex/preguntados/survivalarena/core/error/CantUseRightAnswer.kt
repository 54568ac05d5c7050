/*
 * A RuntimeException subclass with no message; its type is all it carries.
 */
package com.drabenex.preguntados.survivalarena.core.error

class CantUseRightAnswer : RuntimeException()
