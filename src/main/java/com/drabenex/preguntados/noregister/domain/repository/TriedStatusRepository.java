/*
 * Abstract contract for recording and checking whether the no-register flow was tried.
 */
package com.drabenex.preguntados.noregister.domain.repository;

public abstract class TriedStatusRepository {

    public abstract void markAsTried();
    public abstract boolean hasTriedNoRegisterFlow();

}
