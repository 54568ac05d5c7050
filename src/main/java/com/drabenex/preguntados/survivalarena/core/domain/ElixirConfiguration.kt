/*
 * Holds an elixir timeout in milliseconds and an optional price, which may be null.
 */
package com.drabenex.preguntados.survivalarena.core.domain

data class ElixirConfiguration(val timeoutInMillis: Long, val price: Price?)
