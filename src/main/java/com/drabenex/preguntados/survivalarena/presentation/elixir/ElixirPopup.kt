package com.drabenex.preguntados.survivalarena.presentation.elixir

/**
 * The popup that holds the elixir content: the content closes it, or asks it to show the revive.
 */
interface ElixirPopup {
    fun close()
    fun revive()
}
