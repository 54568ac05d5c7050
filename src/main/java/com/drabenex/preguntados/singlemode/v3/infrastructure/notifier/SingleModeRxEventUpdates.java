/*
 * Carries single-mode events over the attempts event bus in both directions. observe takes the
 * attempts stream and maps each event through SingleModeEventMapper. notify turns a single-mode
 * event back into its attempts event and publishes it. Four pairs link the two enums:
 * OPEN_MINISHOP with MUST_OPEN_CREDITS_MINI_SHOP, ATTEMPTS_UPDATED with ATTEMPTS_HAS_BEEN_UPDATED,
 * PLAY_NOW with PLAY_NOW_CLICKED, and SHOW_CREDITS with MUST_SHOW_CREDITS_BAR. A pair that is
 * added or changed must be updated in both switches.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.notifier;

import com.drabenex.preguntados.attempts.infrastructure.AttemptsEvent;
import com.drabenex.preguntados.attempts.infrastructure.RxAttemptsEvents;
import com.drabenex.preguntados.singlemode.v3.core.domain.notifier.SingleModeEvent;
import com.drabenex.preguntados.singlemode.v3.core.domain.notifier.SingleModeUpdates;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;

public final class SingleModeRxEventUpdates implements SingleModeUpdates {

    private final RxAttemptsEvents attemptsEvents;

    public SingleModeRxEventUpdates(RxAttemptsEvents attemptsEvents) {
        this.attemptsEvents = attemptsEvents;
    }

    @Override
    public Observable<SingleModeEvent> observe() {
        // If the attempts bus emits any event outside the four mapped ones, the mapper throws, and
        // map delivers that exception as onError, which ends this stream for the subscriber.
        return this.attemptsEvents.observe().map(SingleModeEventMapper.INSTANCE);
    }

    /**
     * The reverse of SingleModeEventMapper: the event goes on the attempts bus as the attempts
     * event that observe() maps back to it.
     */
    @Override
    public void notify(SingleModeEvent event) {
        // Switching on a null enum throws NullPointerException. An event with no case here
        // publishes nothing.
        switch (event) {
            case OPEN_MINISHOP:
                // Every event is sent with an empty map, so single-mode notifications never carry
                // extra data.
                this.attemptsEvents.notify(AttemptsEvent.MUST_OPEN_CREDITS_MINI_SHOP, Collections.emptyMap());
                break;
            case ATTEMPTS_UPDATED:
                this.attemptsEvents.notify(AttemptsEvent.ATTEMPTS_HAS_BEEN_UPDATED, Collections.emptyMap());
                break;
            case PLAY_NOW:
                this.attemptsEvents.notify(AttemptsEvent.PLAY_NOW_CLICKED, Collections.emptyMap());
                break;
            case SHOW_CREDITS:
                this.attemptsEvents.notify(AttemptsEvent.MUST_SHOW_CREDITS_BAR, Collections.emptyMap());
                break;
        }
    }

    /**
     * Stateless, so the single INSTANCE is shared by every observe call.
     */
    static final class SingleModeEventMapper implements Function<AttemptsEvent, SingleModeEvent> {
        public static final SingleModeEventMapper INSTANCE = new SingleModeEventMapper();

        SingleModeEventMapper() {
        }

        @Override
        public final SingleModeEvent apply(AttemptsEvent attemptsEvents) {
            switch (attemptsEvents) {
                case MUST_OPEN_CREDITS_MINI_SHOP:
                    return SingleModeEvent.OPEN_MINISHOP;
                case ATTEMPTS_HAS_BEEN_UPDATED:
                    return SingleModeEvent.ATTEMPTS_UPDATED;
                case PLAY_NOW_CLICKED:
                    return SingleModeEvent.PLAY_NOW;
                case MUST_SHOW_CREDITS_BAR:
                    return SingleModeEvent.SHOW_CREDITS;
                // Reached for any attempts event other than the four above.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
