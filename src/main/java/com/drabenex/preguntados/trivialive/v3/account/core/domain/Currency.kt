/*
 * Currency symbol and ISO code, Serializable for Java object serialization.
 */
package com.drabenex.preguntados.trivialive.v3.account.core.domain

import java.io.Serializable

data class Currency(val symbol: String, val isoCode: String) : Serializable
