/*
 * Builds a FacebookLinkSuggestionService from the DefaultUserAccount singleton and a
 * PrefsFacebookLinkSuggestionRepository created on the given context.
 */
package com.drabenex.preguntados.facebooklink.v1;

import android.content.Context;

import com.drabenex.preguntados.facebooklink.v1.service.DefaultUserAccount;
import com.drabenex.preguntados.facebooklink.v1.service.FacebookLinkSuggestionService;
import com.drabenex.preguntados.facebooklink.v1.service.PrefsFacebookLinkSuggestionRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLinkSuggestionServiceFactory {
    public final FacebookLinkSuggestionService create(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Each call makes a new repository and service; only the account object is shared between
        // results.
        return new FacebookLinkSuggestionService(DefaultUserAccount.INSTANCE, new PrefsFacebookLinkSuggestionRepository(context));
    }
}
