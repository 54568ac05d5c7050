package com.drabenex.preguntados.singlemodetopics.v3.presentation.question.presenter;

public final class SingleModeTopicsQuestionPresenterV2Kt {
    private static final long secondsToMillis(int i) {
        return i * 1000L;
    }

    private static final long millisToSeconds(Number number) {
        return number.longValue() / 1000;
    }

    public static final long access$millisToSeconds(Number number) {
        return millisToSeconds(number);
    }

    public static final long access$secondsToMillis(int i) {
        return secondsToMillis(i);
    }
}
