/*
 * Contract for an economy that reports whether it is empty or classic.
 */
package com.drabenex.preguntados.economy.core.domain.model;

public interface Economy {

    enum Type {
        EMPTY,
        CLASSIC
    }

    Economy.Type type();

}
