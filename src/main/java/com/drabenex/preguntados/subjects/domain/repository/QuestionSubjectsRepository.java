package com.drabenex.preguntados.subjects.domain.repository;

import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;

import k.a.b;
import k.a.m_2;

/**
 * Holds question subjects: put stores one, get reads it back, clear empties the store.
 */
public interface QuestionSubjectsRepository {
    b clear();

    m_2<QuestionSubject> get();

    b put(QuestionSubject questionSubject);
}
