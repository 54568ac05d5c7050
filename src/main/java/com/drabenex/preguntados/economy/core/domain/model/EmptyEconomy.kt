/*
 * Placeholder economy whose only behaviour is reporting the EMPTY type.
 */
package com.drabenex.preguntados.economy.core.domain.model

class EmptyEconomy : Economy {

    override fun type(): Economy.Type = Economy.Type.EMPTY
}
