/*
 * Deserializes a raw socket message string into a MatchCountdownSocketEvent using the injected
 * Gson instance.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler;

import com.google.gson.Gson;

import g.f0.d.m;

public final class MatchCountdownSocketEventParser {

    private final Gson gson;

    public MatchCountdownSocketEventParser(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }

    public final MatchCountdownSocketEvent parse(String socketEvent) {
        Intrinsics.checkNotNullParameter(socketEvent, "socketEvent");

        // Gson throws on malformed JSON and returns null for empty input or a JSON null; the next
        // check turns a null into an exception, so parse never returns null.
        MatchCountdownSocketEvent matchCountdownSocketEvent =
                gson.fromJson(socketEvent, MatchCountdownSocketEvent.class);
        Intrinsics.checkNotNullExpressionValue(matchCountdownSocketEvent, "gson.fromJson(socketEven\u2026nSocketEvent::class.java)");
        return matchCountdownSocketEvent;
    }
}
