package com.drabenex.placements.domain.action;

import com.drabenex.placements.domain.model.Pill;
import com.drabenex.placements.domain.model.Pills;

import h.g0.c.l;
import h.g0.d.a0;
import h.g0.d.j_2;
import h.g0.d.m;
import h.l0.c_2;

import java.util.List;

/**
 * Function object that stands for the Pills(List) constructor, with matching name and signature
 * metadata.
 */
final class PillsFactory extends j_2 implements l {
    public static final PillsFactory INSTANCE;

    public final String getName() {
        return "<init>";
    }

    public final c_2 getOwner() {
        return a0.a(Pills.class);
    }

    public final String getSignature() {
        return "<init>(Ljava/util/List;)V";
    }

    PillsFactory()
    {
        super(1);
    }

    public final Pills invoke(List<Pill> p1)
    {
        m.b(p1, "p1");
        return new Pills(p1);
    }

    @Override
    public Object invoke(Object value)
    {
        // Untyped entry point. The argument must be a List or the cast throws.
        return invoke((List) value);
    }

    static {
        // Single shared instance, created once at class load.
        PillsFactory pillsFactory = new PillsFactory();
        INSTANCE = pillsFactory;
    }
}
