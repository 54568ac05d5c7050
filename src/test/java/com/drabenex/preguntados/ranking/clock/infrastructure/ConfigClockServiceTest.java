/*
 * Drives ConfigClockService over an in-memory clock repository and checks which clock it hands out
 * before and after a game time is set.
 */
package com.drabenex.preguntados.ranking.clock.infrastructure;

import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.ranking.clock.domain.ClientClock;
import com.drabenex.preguntados.ranking.clock.domain.ServerClock;

import org.joda.time.DateTime;
import org.junit.Test;

/**
 * The ranking's clock: device time until the game time is known, then the server's time through the measured offset.
 */
public class ConfigClockServiceTest {

    /**
     * Each test gets a fresh service and repository, so the first test starts with no stored game
     * time.
     */
    private final ConfigClockService service = new ConfigClockService(new InMemoryClockRepository());

    @Test
    public void withoutGameTimeTheDeviceClockIsUsed() {
        assertTrue(service.getClock() instanceof ClientClock);
    }

    @Test
    public void gameTimeAheadOfTheDeviceMovesTheClockAhead() {
        service.setGameTime(DateTime.now().plusHours(1));

        long ahead = service.getClock().now().getMillis() - DateTime.now().getMillis();

        assertTrue(service.getClock() instanceof ServerClock);
        // One hour is 3 600 000 ms; the upper bound is that hour exactly, and the lower bound
        // leaves ten seconds for the time spent between setting the game time and reading both
        // clocks.
        assertTrue("offset " + ahead, ahead > 3_590_000L && ahead <= 3_600_000L);
    }
}
