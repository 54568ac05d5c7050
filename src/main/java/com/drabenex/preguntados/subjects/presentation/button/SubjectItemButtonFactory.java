/*
 * Singleton holder whose private constructor leaves its single INSTANCE as the only object.
 */
package com.drabenex.preguntados.subjects.presentation.button;

public final class SubjectItemButtonFactory {
    public static final SubjectItemButtonFactory INSTANCE = new SubjectItemButtonFactory();

    private SubjectItemButtonFactory() {
    }
}
