package com.drabenex.placements.domain.action;

import com.drabenex.placements.domain.model.Banner;
import com.drabenex.placements.domain.model.Banners;

import h.g0.c.l;
import h.g0.d.a0;
import h.g0.d.j_2;
import h.g0.d.m;
import h.l0.c_2;

import java.util.List;

/**
 * Function object that stands for the Banners(List) constructor. getName and getSignature describe
 * that constructor.
 */
final class BannersFactory extends j_2 implements l {
    public static final BannersFactory INSTANCE;

    public final String getName() {
        return "<init>";
    }

    public final c_2 getOwner() {
        return a0.a(Banners.class);
    }

    public final String getSignature() {
        return "<init>(Ljava/util/List;)V";
    }

    BannersFactory()
    {
        super(1);
    }

    public final Banners invoke(List<Banner> p1)
    {
        m.b(p1, "p1");
        return new Banners(p1);
    }

    @Override
    public Object invoke(Object value)
    {
        // Untyped entry point. A non-List argument fails the cast with a ClassCastException.
        return invoke((List) value);
    }

    static {
        // Single shared instance, created once when the class loads.
        BannersFactory bannersFactory = new BannersFactory();
        INSTANCE = bannersFactory;
    }
}
