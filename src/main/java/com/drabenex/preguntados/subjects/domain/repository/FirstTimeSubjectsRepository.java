/*
 * Flag contract: itIs reports whether the state holds, and setNo clears it.
 */
package com.drabenex.preguntados.subjects.domain.repository;

public interface FirstTimeSubjectsRepository {
    boolean itIs();

    void setNo();
}
