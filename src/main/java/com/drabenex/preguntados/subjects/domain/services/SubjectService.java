package com.drabenex.preguntados.subjects.domain.services;

import com.drabenex.preguntados.subjects.domain.model.Subject;

import java.util.List;

import k.a.m_2;

/**
 * Looks up the subjects attached to a question, given only the question id.
 */
public interface SubjectService {
    m_2<List<Subject>> getSubjects(int questionId);
}
