package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import d.d.b.k;
import d.d.b.m;
import d.d.b.x;
import d.g.c_2;

/**
 * Forwards a config to GetSecondChanceTag.toValidSecondChanceTagOrEmpty. b() and c() return that
 * method's name and signature strings, so they must be updated if the method is renamed or its
 * parameters change.
 */
final class ToValidTagFunction extends k implements d.d.a.b_2<PreguntadosAppConfig, String> {
    @Override
    public final c_2 a() {
        return x.a(GetSecondChanceTag.class);
    }

    ToValidTagFunction(GetSecondChanceTag tag) {
        super(1, tag);
    }

    @Override
    public final String b() {
        return "toValidSecondChanceTagOrEmpty";
    }

    @Override
    public final String c() {
        return "toValidSecondChanceTagOrEmpty(Lcom/drabenex/preguntados/config/domain/PreguntadosAppConfig;)Ljava/lang/String;";
    }

    @Override
    public final String a(PreguntadosAppConfig p1) {
        m.b(p1, "p1");
        return ((GetSecondChanceTag)this.b).toValidSecondChanceTagOrEmpty(p1);
    }
}
