/*
 * Checks how ApiAttemptsConnectionService turns cached single mode info into the attempts module's
 * data, and how it passes renewals to the function it was built with. Each service reads an Info
 * put in an in-memory repository. Its renew function records the renewal type and then returns a
 * Completable chosen by the test.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.services;

import com.drabenex.preguntados.attempts.core.domain.RenewalType;
import com.drabenex.preguntados.attempts.core.service.AttemptsConnectionService;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.AttemptsConfiguration;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Price;
import com.drabenex.preguntados.singlemode.v3.core.domain.info.Info;
import com.drabenex.preguntados.singlemode.v3.core.domain.info.RewardConfig;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.ApiInfoRepository;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.InMemoryInfoRepository;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ApiAttemptsConnectionServiceTest {

    /**
     * Renewal types the renew function received, in call order; JUnit builds a new test instance
     * for each test, so the list starts empty every time.
     */
    private final List<RenewalType> renewals = new ArrayList<>();

    private ApiAttemptsConnectionService serviceWith(Info cached, Completable renewResult) {
        InMemoryInfoRepository memory = new InMemoryInfoRepository();
        memory.put(cached);
        return new ApiAttemptsConnectionService(memory, new ApiInfoRepository(null, null, null), type -> {
            renewals.add(type);
            return renewResult;
        });
    }

    private Info info(int available, int total, DateTime renewal) {
        // Server time is fixed at 1000 ms and the renewal price at 30 credits; only the attempt
        // counts and the renewal time vary.
        return new Info(10, new RewardConfig(5, 2f, null),
                new AttemptsConfiguration(available, total, new DateTime(1_000L), renewal, new Price(Currency.CREDITS, 30)));
    }

    @Test
    public void findMapsTheCachedInfoToTheAttemptsModuleData() {
        AttemptsConnectionService.AttemptsData data = serviceWith(info(1, 3, new DateTime(5_000L)), Completable.complete())
                .find().blockingGet();

        assertEquals(3, data.getTotal());
        assertEquals(1, data.getAvailable());
        assertEquals(1_000L, data.getServerTimeInMillis());
        assertEquals(Long.valueOf(5_000L), data.getResetTimeInMillis());
        // The price's currency reaches the attempts module as its enum name, CREDITS.
        assertEquals(new AttemptsConnectionService.RenewalPriceData(30, "CREDITS"), data.getRenewalPrice());
    }

    @Test
    public void fullAttemptsHaveNoResetTime() {
        // Three of three attempts with no renewal time, so there is no reset time to report.
        AttemptsConnectionService.AttemptsData data = serviceWith(info(3, 3, null), Completable.complete())
                .find().blockingGet();

        assertNull(data.getResetTimeInMillis());
    }

    @Test
    public void renewPassesTheTypeOnAndReportsTheServiceError() {
        IllegalStateException failure = new IllegalStateException("no credits");
        // The renewal function fails, and renew must hand on that same exception object.
        serviceWith(info(0, 3, new DateTime(5_000L)), Completable.error(failure))
                .renew(RenewalType.CURRENCY).test().assertError(failure);

        // The renewal type reached the function unchanged.
        assertEquals(RenewalType.CURRENCY, renewals.get(0));
    }
}
