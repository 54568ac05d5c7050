package com.drabenex.preguntados.invites.infrastructure;

import g.e.b.r;
import g.e.b.x;
import g.h_2;

public final class FirebaseLinkGeneratorFactory {
    static final g.i.g_2[] delegateProperties;
    public static final FirebaseLinkGeneratorFactory INSTANCE;
    private static final g.f_2 instanceLazy;

    static {
        g.i.g_2[] properties = new g.i.g_2[1];
        r instanceProperty = new r(x.a(FirebaseLinkGeneratorFactory.class), "instance",
                "getInstance()Lcom/drabenex/preguntados/invites/infrastructure/CachedFirebaseLinkGenerator;");
        x.a(instanceProperty);
        properties[0] = instanceProperty;
        delegateProperties = properties;
        INSTANCE = new FirebaseLinkGeneratorFactory();
        // Every generator handed out comes from this holder, built from
        // CachedLinkGeneratorProvider; the cast in getInstance relies on it yielding a
        // CachedFirebaseLinkGenerator.
        instanceLazy = h_2.a(CachedLinkGeneratorProvider.INSTANCE);
    }

    private FirebaseLinkGeneratorFactory() {
    }

    public final CachedFirebaseLinkGenerator create() {
        return getInstance();
    }

    private final CachedFirebaseLinkGenerator getInstance() {
        g.f_2 lazy = instanceLazy;
        g.i.g_2 property = delegateProperties[0];
        return (CachedFirebaseLinkGenerator) lazy.getValue();
    }
}
