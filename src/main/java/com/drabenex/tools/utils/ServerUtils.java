package com.drabenex.tools.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The server's clock as this device sees it: the difference between a time that the server sent
 * and the local time it was received at is kept in the app's preferences, so that it outlives the
 * process, and added to the local clock.
 */
public class ServerUtils {

    private static final String PREFERENCES = "server_utils";
    private static final String SERVER_TO_LOCAL_TIME_DIFF = "server_to_local_time_diff";

    public static void setServerToLocalTimeDiff(Context context, Date serverTime, Date localTime) {
        getPreferences(context).edit()
                .putLong(SERVER_TO_LOCAL_TIME_DIFF, serverTime.getTime() - localTime.getTime())
                .apply();
    }

    /**
     * The local time until a server time has been received.
     */
    public static Date getServerTimeNow(Context context) {
        return new Date(System.currentTimeMillis() + getPreferences(context).getLong(SERVER_TO_LOCAL_TIME_DIFF, 0L));
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
