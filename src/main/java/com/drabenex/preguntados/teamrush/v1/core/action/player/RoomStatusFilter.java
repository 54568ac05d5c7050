package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;

import f.b.j0.p;

import g.g0.d.m;

/**
 * Passes only NEW_ROOM_STATUS events. It keeps no state, so the single shared instance is reused.
 */
final class RoomStatusFilter<T> implements p<GameChangeEvent> {
    public static final RoomStatusFilter INSTANCE = new RoomStatusFilter();

    @Override
    public final boolean test(GameChangeEvent it) {
        m.b(it, "it");
        return it == GameChangeEvent.NEW_ROOM_STATUS;
    }
}
