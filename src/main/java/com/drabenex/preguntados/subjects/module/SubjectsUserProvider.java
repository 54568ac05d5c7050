package com.drabenex.preguntados.subjects.module;

/**
 * Gives the subject repositories the id of the signed-in user.
 */
public interface SubjectsUserProvider {

    long getId();
}
