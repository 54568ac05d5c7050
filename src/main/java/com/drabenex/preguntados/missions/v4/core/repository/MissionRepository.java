/*
 * Read-only mission source; find's RxJava Maybe emits one Mission or none.
 */
package com.drabenex.preguntados.missions.v4.core.repository;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;

import io.reactivex.Maybe;
public interface MissionRepository {

    Maybe<Mission> find();

}
