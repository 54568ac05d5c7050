/*
 * Routes a raw socket message to the image-selection handler. The parser turns the JSON into an
 * event, and any parse error is caught and wrapped as a Kotlin Result failure. Only an event whose
 * type equals IMAGE_SELECTION_STATUS has its data passed to the handler. Events of other types are
 * dropped without error.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.dispatcher;

import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.SocketEventsDispatcher;
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.handler.ImageSelectionSocketEventHandler;

import g.o;
import kotlin.ResultKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSelectionSocketEventsDispatcher implements SocketEventsDispatcher {

    @Deprecated
    public static final Companion Companion = new Companion(null);
    /**
     * Type tag an event must carry to reach the handler. The comparison is exact, so a tag that
     * differs only in letter case is dropped.
     */
    public static final String EVENT_TYPE = "IMAGE_SELECTION_STATUS";
    private final ImageSelectionSocketEventHandler handler;
    private final ImageSelectionEventDataParser parser;

    public ImageSelectionSocketEventsDispatcher(ImageSelectionSocketEventHandler handler, ImageSelectionEventDataParser parser) {
        Intrinsics.checkParameterIsNotNull(handler, "handler");
        Intrinsics.checkParameterIsNotNull(parser, "parser");
        this.handler = handler;
        this.parser = parser;
    }

    private final boolean isImageSelectionStatusEvent(ImageSelectionStatusSocketEvent imageSelectionStatusSocketEvent) {
        // This compares against the literal rather than EVENT_TYPE, so both must change together
        // if the tag changes. areEqual handles null, so a parsed event with no type field gives
        // false.
        return Intrinsics.areEqual((Object) imageSelectionStatusSocketEvent.getType(), (Object) "IMAGE_SELECTION_STATUS");
    }

    @Override
    public void dispatch(String socketEvent) {
        Intrinsics.checkParameterIsNotNull(socketEvent, "socketEvent");
        Object imageSelectionStatusSocketEvent;
        ImageSelectionEventDataParser parser;
        try {
            parser = this.parser;
            o.a_2 companion = o.a;
            imageSelectionStatusSocketEvent = parser.parse(socketEvent);
            o.a(imageSelectionStatusSocketEvent);
        } catch (Throwable th) {
            o.a_2 companion2 = o.a;
            imageSelectionStatusSocketEvent = ResultKt.createFailure(th);
            o.a(imageSelectionStatusSocketEvent);
        }
        if (o.c(imageSelectionStatusSocketEvent)) {
            return;
        }
        // ResultKt.throwOnFailure rethrows the wrapped exception when the value is a failure.
        // Otherwise the value is the parsed event, and the cast below holds.
        ResultKt.throwOnFailure(imageSelectionStatusSocketEvent);
        ImageSelectionStatusSocketEvent imageSelectionStatusSocketEvent2 = (ImageSelectionStatusSocketEvent) imageSelectionStatusSocketEvent;
        // Messages of any other type are ignored without error.
        if (isImageSelectionStatusEvent(imageSelectionStatusSocketEvent2)) {
            this.handler.handle(imageSelectionStatusSocketEvent2.getData());
        }
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
