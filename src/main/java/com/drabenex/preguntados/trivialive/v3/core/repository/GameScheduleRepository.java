package com.drabenex.preguntados.trivialive.v3.core.repository;

import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;

import k.a.m_2;

/**
 * find takes no arguments, so only one schedule is served.
 */
public interface GameScheduleRepository {
    m_2<GameSchedule> find();
}
