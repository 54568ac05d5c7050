/*
 * Entry point for raw socket messages of type MATCH_COUNTDOWN. dispatch parses the string and
 * stops if parsing throws or the type field differs. Otherwise it passes the event's data to the
 * handler, which publishes a MatchCountdownStarted. Messages of other types end without effect, so
 * the dispatcher can be handed every message regardless of type.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.socketeventdispatcher;

import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.SocketEventsDispatcher;
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchCountdownSocketEvent;
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchCountdownSocketEventHandler;
import com.drabenex.preguntados.elrerio.match.infrastructure.handler.MatchCountdownSocketEventParser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import g.f0.d.m;

public final class MatchCountdownSocketEventsDispatcher implements SocketEventsDispatcher {

    /**
     * Matched by exact, case-sensitive equality against the parsed type field; for example
     * "match_countdown" is ignored.
     */
    public static final String EVENT_TYPE = "MATCH_COUNTDOWN";
    @Deprecated
    public static final DispatcherCompanion Companion = new DispatcherCompanion(null);

    private final MatchCountdownSocketEventParser parser;
    private final MatchCountdownSocketEventHandler handler;

    public MatchCountdownSocketEventsDispatcher(MatchCountdownSocketEventParser parser,
                                                MatchCountdownSocketEventHandler handler) {
        Intrinsics.checkNotNullParameter(parser, "parser");
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.parser = parser;
        this.handler = handler;
    }

    @Override
    public void dispatch(String socketEvent) {
        Intrinsics.checkNotNullParameter(socketEvent, "socketEvent");

        MatchCountdownSocketEvent matchCountdownSocketEvent;
        // Catching Throwable means malformed JSON, a null parse result and any error raised inside
        // the parser all end in a silent return; nothing is logged or rethrown.
        try {
            matchCountdownSocketEvent = parser.parse(socketEvent);
        } catch (Throwable e) {
            // Events that cannot be parsed are ignored.
            return;
        }

        // A missing or null type also fails this check, since areEqual(null, EVENT_TYPE) is false.
        if (!isMatchCountdownEvent(matchCountdownSocketEvent)) {
            return;
        }

        // Only the parse step is inside the try: if data is null, the handler's parameter check
        // throws out of dispatch.
        handler.handle(matchCountdownSocketEvent.getData());
    }

    private boolean isMatchCountdownEvent(MatchCountdownSocketEvent matchCountdownSocketEvent) {
        return Intrinsics.areEqual((Object) matchCountdownSocketEvent.getType(), (Object) EVENT_TYPE);
    }

    private static final class DispatcherCompanion {
        private DispatcherCompanion() {
        }

        public DispatcherCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
