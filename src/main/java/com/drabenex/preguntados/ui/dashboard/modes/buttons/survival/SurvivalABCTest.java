/*
 * Reads the user's survival test tag once, at construction, from the app config stored on disk. It
 * then answers the ABCTest flags by matching substrings of that tag.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.survival.v2.ABCTest;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SurvivalABCTest implements ABCTest {

    private final String userTag;

    public SurvivalABCTest() {
        DiskAppConfigRepository provide = DiskAppConfigRepositoryProvider.provide();
        Intrinsics.checkExpressionValueIsNotNull(provide, "DiskAppConfigRepositoryProvider.provide()");
        // The tag is null when the mapping yields nothing, and both flags below handle that case.
        this.userTag = provide.getFromDisk().map(ProdSurvivalUserTagMapper.INSTANCE).orElse(null);
    }

    @Override
    public String getUserTag() {
        return this.userTag;
    }

    @Override
    public boolean isSurvivalOn() {
        String tag = this.userTag;
        // Survival is on unless the tag contains SUR_OFF, matched case-sensitively, and a null tag
        // counts as on.
        return tag == null || !StringsKt.contains(tag, ABCTest.Tag.SUR_OFF.name(), false);
    }

    @Override
    public boolean isSurvivalUnlimited() {
        String tag = this.userTag;
        if (tag != null) {
            // A null tag counts as limited. For example, a tag containing SUR_UNLIMITED gives true
            // here and also true from isSurvivalOn.
            return StringsKt.contains(tag, ABCTest.Tag.SUR_UNLIMITED.name(), false);
        }
        return false;
    }
}
