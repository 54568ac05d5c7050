/*
 * Contract for a consumer of one kind of incoming message, delivered as an already-parsed Gson
 * JSON tree.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler;

import com.google.gson.JsonElement;

public interface MessageHandler {

    void handle(JsonElement message);
}
