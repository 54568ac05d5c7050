/*
 * Parameterless initializer for the module's room event bus. The lazy holder keeps one bus, so
 * provideRoomEventBus and the room socket events dispatcher get the same instance.
 */
package com.drabenex.preguntados.elrerio;

import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomEventBus;
import com.drabenex.preguntados.elrerio.room.infrastructure.factory.RoomComponentsFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ElreRioModule$RoomEventBusInitializer extends Lambda<RoomEventBus> implements Function0<RoomEventBus> {

    public static final ElreRioModule$RoomEventBusInitializer INSTANCE = new ElreRioModule$RoomEventBusInitializer();

    ElreRioModule$RoomEventBusInitializer() {
        super(0);
    }

    @Override
    public final RoomEventBus invoke() {
        return RoomComponentsFactory.INSTANCE.createRoomEventBus();
    }
}
