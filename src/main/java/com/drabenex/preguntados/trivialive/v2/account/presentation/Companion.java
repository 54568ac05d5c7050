package com.drabenex.preguntados.trivialive.v2.account.presentation;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * AccountActivity's companion (its Companion field; written from it and from the menu that opens it): the intent
 * that starts the account screen.
 */
public final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final Intent createIntent(Context context) {
        return new Intent(context, AccountActivity.class);
    }
}
