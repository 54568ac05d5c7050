package com.drabenex.preguntados.classic.game.core.service;

import com.annimon.stream.function.Predicate;

import kotlin.text.StringsKt;

/**
 * Keeps a tag that starts with the AB group's name, ignoring case.
 */
final class AbGroupFilter implements Predicate<String> {
    private final String abGroupName;

    AbGroupFilter(String abGroupName) {
        this.abGroupName = abGroupName;
    }

    @Override
    public boolean test(String tag) {
        return StringsKt.startsWith(tag, abGroupName, true);
    }
}
