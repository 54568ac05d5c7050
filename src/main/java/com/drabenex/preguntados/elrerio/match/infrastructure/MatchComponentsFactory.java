/*
 * Wires the match countdown pipeline: a dispatcher gets a Gson-backed parser and a handler that
 * publishes to the given MatchEventBus. Callers should pass the same MatchEventBus instance that
 * subscribers observe, because createMatchEventBus returns a new bus on every call and each bus
 * has its own eventSubject, so events published on one bus are not seen on another.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure;

import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus;
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchCountdownSocketEventHandler;
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchCountdownSocketEventParser;
import com.drabenex.preguntados.elrerio.match.infrastructure.socketeventdispatcher.MatchCountdownSocketEventsDispatcher;
import com.google.gson.Gson;

import g.f0.d.m;

public final class MatchComponentsFactory {
    public static final MatchComponentsFactory INSTANCE = new MatchComponentsFactory();

    private MatchComponentsFactory() {
    }

    /**
     * Nothing is cached: two calls give two independent buses.
     */
    public final MatchEventBus createMatchEventBus() {
        return new MatchEventBus();
    }

    public final MatchCountdownSocketEventsDispatcher createMatchCountdownEventsDispatcher(MatchEventBus matchEventBus,
                                                                                           Gson gson) {
        m.b(matchEventBus, "matchEventBus");
        m.b(gson, "gson");
        // A fresh parser and handler are built for each dispatcher and held only by it.
        return new MatchCountdownSocketEventsDispatcher(createMatchCountdownSocketEventParser(gson),
                createMatchCountdownSocketEventHandler(matchEventBus));
    }

    private MatchCountdownSocketEventParser createMatchCountdownSocketEventParser(Gson gson) {
        return new MatchCountdownSocketEventParser(gson);
    }

    private MatchCountdownSocketEventHandler createMatchCountdownSocketEventHandler(MatchEventBus matchEventBus) {
        return new MatchCountdownSocketEventHandler(matchEventBus);
    }
}
