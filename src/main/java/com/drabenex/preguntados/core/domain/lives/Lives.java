/*
 * Holds a player's lives state: the count, the cap, the seconds to the next life, the refill
 * interval and an unlimited flag. After construction only the countdown and the unlimited flag can
 * change. Once set, the unlimited flag makes the queries report full lives and lives to play.
 */
package com.drabenex.preguntados.core.domain.lives;

public class Lives {

    private final static int DEFAULT_NUMBER_OF_LIVES = 0;
    private static final int DEFAULT_LIMIT = 3;
    private final static int DEFAULT_TIME_TO_NEXT_LIVE = 0;
    /**
     * 3600 seconds is one hour between refills.
     */
    private final static int DEFAULT_INTERVAL = 3600;
    private static final boolean DEFAULT_UNLIMITED_LIVES = false;

    private int numberOfLives;
    private int limit;
    private int timeToNextLiveInSeconds;
    private int intervalToNextLiveInSeconds;
    private boolean hasUnlimitedLives;

    public Lives(int numberOfLives, int limit, int timeToNextLiveInSeconds, int intervalToNextLiveInSeconds, boolean hasUnlimitedLives) {
        this.numberOfLives = numberOfLives;
        this.limit = limit;
        this.timeToNextLiveInSeconds = timeToNextLiveInSeconds;
        this.intervalToNextLiveInSeconds = intervalToNextLiveInSeconds;
        this.hasUnlimitedLives = hasUnlimitedLives;
    }

    public Lives() {
        this(DEFAULT_NUMBER_OF_LIVES, DEFAULT_LIMIT, DEFAULT_TIME_TO_NEXT_LIVE, DEFAULT_INTERVAL, DEFAULT_UNLIMITED_LIVES);
    }

    public int getIntervalToNextLifeInSeconds() {
        return intervalToNextLiveInSeconds;
    }

    public int getLimitOfLives() {
        return limit;
    }

    /**
     * When the count equals the limit, this returns the full interval instead of the stored
     * countdown. For example, 3 of 3 lives with defaults gives 3600. A count above the limit still
     * returns the stored countdown.
     */
    public int getTimeToNextLifeInSeconds() {
        return numberOfLives == limit
                ? intervalToNextLiveInSeconds
                : timeToNextLiveInSeconds;
    }

    /**
     * Compares the argument, not the stored count, against the limit. With limit 3,
     * hasFullLives(2) is false unless lives are unlimited.
     */
    public boolean hasFullLives(long numberOfLives) {
        return numberOfLives >= limit || hasUnlimitedLives;
    }

    /**
     * Any cap above the default of 3 counts as an extender; for example, a limit of 5 gives true.
     */
    public boolean hasLivesExtender() {
        return limit > DEFAULT_LIMIT;
    }

    /**
     * The unlimited flag allows play even at zero lives.
     */
    public boolean hasLivesToPlay() {
        return numberOfLives > 0 || hasUnlimitedLives;
    }

    public boolean hasUnlimitedLives() {
        return hasUnlimitedLives;
    }

    public void updateTimeToNextLive(int timeToNextLive) {
        this.timeToNextLiveInSeconds = timeToNextLive;
    }

    public void upgradeToUnlimitedLives() {
        this.hasUnlimitedLives = true;
    }
}
