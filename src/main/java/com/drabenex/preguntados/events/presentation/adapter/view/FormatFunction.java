package com.drabenex.preguntados.events.presentation.adapter.view;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Lets the formatter's Kotlin function reference stand where the countdown's RxJava map expects a Function.
 */
final class FormatFunction implements Function<Long, String> {

    private final Function1<Long, String> format;

    FormatFunction(Function1<Long, String> format) {
        this.format = format;
    }

    @Override
    public String apply(Long remainingSeconds) {
        return format.invoke(remainingSeconds);
    }
}
