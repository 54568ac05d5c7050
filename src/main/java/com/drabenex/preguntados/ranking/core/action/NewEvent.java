/*
 * Forwards a named event to RankingEvents only while a ranking exists whose finish date is still
 * ahead of the clock, and only when the name matches a supported event in
 * SupportedEventRepository. invoke reads the ranking first, checks it against ClockService's
 * current time and then looks the event up. The supported-event list must therefore be filled
 * beforehand, or every name is dropped. Unknown names, a missing ranking and a finished ranking
 * are all ignored without any signal to the caller.
 */
package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.clock.ClockService;
import com.drabenex.preguntados.ranking.v1.core.domain.Ranking;
import com.drabenex.preguntados.ranking.core.domain.event.RankingEvent;
import com.drabenex.preguntados.ranking.v1.core.repository.RankingRepository;
import com.drabenex.preguntados.ranking.core.repository.SupportedEventRepository;
import com.drabenex.preguntados.ranking.core.service.RankingEvents;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import org.joda.time.DateTime;

public final class NewEvent {
    private final ClockService clockService;
    private final RankingEvents rankingEvents;
    private final RankingRepository rankingRepository;
    private final SupportedEventRepository supportedEventRepository;

    public NewEvent(ClockService clockService, RankingEvents rankingEvents, RankingRepository rankingRepository, SupportedEventRepository supportedEventRepository) {
        Intrinsics.checkParameterIsNotNull(clockService, "clockService");
        Intrinsics.checkParameterIsNotNull(rankingEvents, "rankingEvents");
        Intrinsics.checkParameterIsNotNull(rankingRepository, "rankingRepository");
        Intrinsics.checkParameterIsNotNull(supportedEventRepository, "supportedEventRepository");
        this.clockService = clockService;
        this.rankingEvents = rankingEvents;
        this.rankingRepository = rankingRepository;
        this.supportedEventRepository = supportedEventRepository;
    }

    /**
     * Scans the supported events in order and returns the first whose name equals str, or null
     * when none matches or the list is empty. Names are compared with String equality, so matching
     * is exact and case-sensitive.
     */
    private final RankingEvent findEventByName(String str) {
        RankingEvent event;
        Iterator<RankingEvent> iterator = this.supportedEventRepository.findAll().iterator();
        do {
            if (!iterator.hasNext()) {
                event = null;
                break;
            }
            event = iterator.next();
            if (Intrinsics.areEqual((Object) event.getName(), (Object) str)) {
                break;
            }
        } while (true);
        return event;
    }

    private final DateTime currentTime() {
        return this.clockService.getClock().now();
    }

    private final boolean isRankingActive(Ranking ranking) {
        // A ranking is active strictly before its finish date: at exactly the finish instant,
        // compareTo gives 0 and the ranking counts as over.
        return currentTime().compareTo(ranking.getFinishDate()) < 0;
    }

    public final void invoke(String eventName) {
        Intrinsics.checkParameterIsNotNull(eventName, "eventName");
        Ranking find = this.rankingRepository.find();
        if (find != null && isRankingActive(find)) {
            RankingEvent findEventByName = findEventByName(eventName);
            if (findEventByName != null) {
                this.rankingEvents.notify(findEventByName);
            }
        }
    }
}
