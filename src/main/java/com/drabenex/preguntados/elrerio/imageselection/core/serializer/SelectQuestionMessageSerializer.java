/*
 * Turns a SelectQuestionMessage into a JSON string with the Gson instance given at construction,
 * so field naming and type adapters follow however that Gson was configured.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.serializer;

import com.drabenex.preguntados.elrerio.imageselection.core.message.SelectQuestionMessage;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class SelectQuestionMessageSerializer {

    private final Gson gson;

    public SelectQuestionMessageSerializer(Gson gson) {
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        this.gson = gson;
    }

    public final String serialize(SelectQuestionMessage selectQuestionMessage) {
        Intrinsics.checkParameterIsNotNull(selectQuestionMessage, "selectQuestionMessage");
        String json = this.gson.toJson(selectQuestionMessage);
        // Throws IllegalStateException if toJson ever yields null, so callers always get a string
        // back.
        Intrinsics.checkExpressionValueIsNotNull(json, "gson.toJson(selectQuestionMessage)");
        return json;
    }

}
