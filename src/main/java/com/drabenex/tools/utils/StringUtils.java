/*
 * Static helpers that format text for display: capitalizing, first letters, a minutes:seconds game
 * timer and uppercase hex.
 */
package com.drabenex.tools.utils;

public class StringUtils {
    private static final String FORMAT_INTERNAL_GAME_TIMER = "%1d:%02d";

    @Deprecated
    public static String capitalizeFirstletter(String original) {
        if (original != null && original.length() > 0) {
            StringBuilder sb = new StringBuilder(original);
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            return sb.toString();
        }
        // Null or empty input yields an empty string; the capacity 2 only sizes the builder.
        return new StringBuilder(2).toString();
    }

    public static String formatTimeInGame(long milis) {
        // For example, 125000 ms is 125 s, which leaves 5 seconds past the minute.
        long secondsWithouthMinutes = (milis / 1000) % 60;
        // For 125000 ms the minutes are 2, giving 2:05; minutes wrap at 60, so 3600000 ms shows as
        // 0:00.
        return String.format(FORMAT_INTERNAL_GAME_TIMER, new Object[]{Long.valueOf((milis / 60000) % 60), Long.valueOf(secondsWithouthMinutes)});
    }

    public static String getFirstLetter(String text) {
        if (text != null && text.length() > 0) {
            return text.substring(0, 1).toUpperCase();
        }
        return "";
    }

    public static String getHexaPosition(int position) {
        // Negative positions give the two's-complement form, so -1 yields FFFFFFFF.
        return Integer.toHexString(position).toUpperCase();
    }
}
