/*
 * Resolves a friends search deep link to the friends search screen; the parameters are ignored and
 * the Maybe emits that one intent unconditionally.
 */
package com.drabenex.preguntados.deeplink.parsers;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.friends.FriendsSearchActivity;

import java.util.Map;

import io.reactivex.Maybe;

public final class FriendsSearchDeepLinkParser implements DeepLinkParser {

    private final Context context;

    public FriendsSearchDeepLinkParser(Context context) {
        this.context = context;
    }

    @Override
    public Maybe<Intent> execute(Map<String, String> parameters) {
        return Maybe.just(FriendsSearchActivity.getIntent(context));
    }
}
