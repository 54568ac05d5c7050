/*
 * Reads a raw socket message as JSON into an ImageSelectionStatusSocketEvent with the injected
 * Gson. Malformed JSON makes Gson throw, and the dispatcher catches that.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.dispatcher;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSelectionEventDataParser {

    private final Gson gson;

    public ImageSelectionEventDataParser(Gson gson) {
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        this.gson = gson;
    }

    public final ImageSelectionStatusSocketEvent parse(String socketEvent) {
        Intrinsics.checkParameterIsNotNull(socketEvent, "socketEvent");
        Object fromJson = this.gson.fromJson(socketEvent, ImageSelectionStatusSocketEvent.class);
        // Gson.fromJson returns null for an empty input string, and this check then throws
        // IllegalStateException instead of handing back null.
        Intrinsics.checkExpressionValueIsNotNull(fromJson, "gson.fromJson(socketEven…sSocketEvent::class.java)");
        return (ImageSelectionStatusSocketEvent) fromJson;
    }

}
