package com.drabenex.preguntados.trivialive.v3.core.repository;

import com.drabenex.preguntados.trivialive.v3.core.domain.answer.UserAnswer;

import k.a.b;
import k.a.m_2;

/**
 * Holds one answer; callers compare its round number with the round they want.
 */
public interface UserAnswerRepository {
    m_2<UserAnswer> find();

    b put(UserAnswer userAnswer);
}
