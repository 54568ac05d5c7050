package com.drabenex.piggybank.v1.presentation.accesspoint;

import com.drabenex.piggybank.v1.core.AccessPointBadge;

import f.b.j0.n;

import g.g0.d.m;
import g.o;
import g.u;

/**
 * Pairs the badge fixed at construction with each showTutorial flag. The badge comes first and the
 * flag second.
 */
final class ShowTutorialMapper implements n<Boolean, o<AccessPointBadge, Boolean>> {
    final AccessPointBadge badge;

    @Override
    public final o<AccessPointBadge, Boolean> apply(Boolean showTutorial) {
        m.b(showTutorial, "showTutorial");
        return u.a(this.badge, showTutorial);
    }

    ShowTutorialMapper(AccessPointBadge accessPointBadge) {
        this.badge = accessPointBadge;
    }
}
