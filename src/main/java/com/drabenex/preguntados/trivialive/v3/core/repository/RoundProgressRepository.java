package com.drabenex.preguntados.trivialive.v3.core.repository;

import com.drabenex.preguntados.trivialive.v3.core.domain.RoundProgress;

import k.a.b;
import k.a.m_2;

/**
 * findCurrent takes no round number; only current progress is addressed.
 */
public interface RoundProgressRepository {
    m_2<RoundProgress> findCurrent();

    b put(RoundProgress roundProgress);
}
