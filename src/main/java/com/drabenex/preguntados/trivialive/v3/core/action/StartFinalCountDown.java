package com.drabenex.preguntados.trivialive.v3.core.action;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class StartFinalCountDown {
    public static final class ActionData {
    }

    public static final class Response {
    }

    private final PublishSubject<ActionData> publishSubject;

    public StartFinalCountDown(PublishSubject<ActionData> publishSubject) {
        this.publishSubject = publishSubject;
    }

    /**
     * Each ActionData published becomes a new Response. Subscribers see only items published after
     * they subscribe.
     */
    public final Observable<Response> invoke() {
        Observable response = this.publishSubject.map(ResponseMapper.INSTANCE);
        return response;
    }
}
