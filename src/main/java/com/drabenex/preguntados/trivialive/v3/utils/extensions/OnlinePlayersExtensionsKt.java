/*
 * Shortens player counts: a count below 1000 is shown unchanged, and a larger one is shown in
 * thousands with a K suffix.
 */
package com.drabenex.preguntados.trivialive.v3.utils.extensions;

import java.text.DecimalFormat;

public final class OnlinePlayersExtensionsKt {

    public static final String formatToOnlinePlayers(int formatToOnlinePlayers) {
        String text;
        if (formatToOnlinePlayers < 1000) {
            text = String.valueOf(formatToOnlinePlayers);
        } else {
            Float thousands = Float.valueOf(((float) formatToOnlinePlayers) / ((float) 1000));
            // Exact thousands drop the decimal, so 2000 gives "2K". Otherwise #.# keeps one place,
            // so 1234 gives "1.2K" and 1999 rounds to "2K".
            if (formatToOnlinePlayers % 1000 == 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(thousands.intValue());
                sb.append('K');
                text = sb.toString();
            } else {
                text = new DecimalFormat("#.#").format(thousands) + 'K';
            }
        }
        return text;
    }
}
