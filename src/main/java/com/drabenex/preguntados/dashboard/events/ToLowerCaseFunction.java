package com.drabenex.preguntados.dashboard.events;

import g.f0.c.b_2;
import g.f0.d.j_2;
import g.f0.d.x;
import g.j0.e_2;
import g.l0.g_2;

/**
 * Wraps String.toLowerCase() as a one-argument function; name, signature and owner describe that
 * method.
 */
final class ToLowerCaseFunction extends j_2 implements b_2<String, String> {
    public static final ToLowerCaseFunction INSTANCE;

    @Override
    public final String invoke(String value) {
        // Uses the default locale; a null value throws NullPointerException.
        String lowerCase = value.toLowerCase();
        return lowerCase;
    }

    ToLowerCaseFunction() {
        super(1);
    }

    @Override
    public final String getName() {
        return "toLowerCase";
    }

    @Override
    public final e_2 getOwner() {
        return x.a(g_2.class, "preguntados_googlePlayProRelease");
    }

    @Override
    public final String getSignature() {
        return "toLowerCase(Ljava/lang/String;)Ljava/lang/String;";
    }

    static {
        ToLowerCaseFunction function = new ToLowerCaseFunction();
        INSTANCE = function;
    }
}
