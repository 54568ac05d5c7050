/*
 * Session-scoped store that Logout empties through clearAll when the player logs out.
 */
package com.drabenex.preguntados.ui.settings

public interface SessionEvents {
    public fun clearAll()
}
