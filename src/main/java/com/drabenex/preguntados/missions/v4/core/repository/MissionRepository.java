package com.drabenex.preguntados.missions.v4.core.repository;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;

import k.a.m_2;

/**
 * Read-only: offers find but no way to store a mission.
 */
public interface MissionRepository {

    m_2<Mission> find();

}
