package com.drabenex.dashboard.di;

/**
 * The signed-in user's id, read each time it is asked for (DashboardModule hands one out before its
 * init sets the source).
 */
public interface UserIdProvider {
    long getUserId();
}
