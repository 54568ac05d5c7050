/*
 * A UserProvider that also exposes a numeric user id through getId.
 */
package com.drabenex.preguntados.minishop.core.domain;

public interface MinishopUserProvider extends UserProvider {

    public abstract long getId();

}
