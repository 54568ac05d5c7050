package com.drabenex.preguntados.elrerio.match.infrastructure.handler;

import com.google.gson.Gson;

import g.f0.d.m;

public final class MatchCountdownSocketEventParser {

    private final Gson gson;

    public MatchCountdownSocketEventParser(Gson gson) {
        m.b(gson, "gson");
        this.gson = gson;
    }

    /**
     * Gson exceptions on malformed JSON reach the caller; the dispatcher catches them and drops
     * the message.
     */
    public final MatchCountdownSocketEvent parse(String socketEvent) {
        m.b(socketEvent, "socketEvent");

        MatchCountdownSocketEvent matchCountdownSocketEvent =
                gson.fromJson(socketEvent, MatchCountdownSocketEvent.class);
        m.a(matchCountdownSocketEvent, "gson.fromJson(socketEven\u2026nSocketEvent::class.java)");
        return matchCountdownSocketEvent;
    }
}
