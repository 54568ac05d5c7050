/*
 * Lists the currencies, of which CREDITS is the only one.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.domain

enum class Currency {
    CREDITS
}
