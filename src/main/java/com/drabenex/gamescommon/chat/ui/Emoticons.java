/*
 * Replaces emoticon text in a spannable with inline image spans. A static table maps one
 * case-insensitive literal pattern per emoticon to a drawable resource, and addSmiles scans the
 * text for every pattern. getSmiledText wraps plain text in a new spannable before doing the same.
 * Existing image spans are taken into account, so the scan can be run again on text that already
 * has images.
 */
package com.drabenex.gamescommon.chat.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.drabenex.gamescommon.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Emoticons {

    private final static Spannable.Factory spannableFactory = Spannable.Factory
            .getInstance();

    /**
     * Keyed by compiled pattern, so iteration order is whatever the HashMap gives and is not the
     * registration order.
     */
    private static final Map<Pattern, Integer> emoticons = new HashMap<Pattern, Integer>();

    private static void registerEmoticon(Map<Pattern, Integer> map, String text, int resource) {

        // Quoting makes characters such as ")" or "*" literal, and CASE_INSENSITIVE lets ":p" or
        // "b)" match as well as ":P" and "B)".
        map.put(Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE), resource);

    }

    static {

        registerEmoticon(emoticons, ":)", R.drawable.emo_im_happy);
        registerEmoticon(emoticons, ":-)", R.drawable.emo_im_happy);
        registerEmoticon(emoticons, ";-)", R.drawable.emo_im_winking);
        registerEmoticon(emoticons, ";)", R.drawable.emo_im_winking);
        registerEmoticon(emoticons, ":-(", R.drawable.emo_im_sad);
        registerEmoticon(emoticons, ":(", R.drawable.emo_im_sad);
        registerEmoticon(emoticons, ":'-(", R.drawable.emo_im_crying);
        registerEmoticon(emoticons, ":'(", R.drawable.emo_im_crying);
        registerEmoticon(emoticons, "B-)", R.drawable.emo_im_cool);
        registerEmoticon(emoticons, "B)", R.drawable.emo_im_cool);
        registerEmoticon(emoticons, ":-*", R.drawable.emo_im_kissing);
        registerEmoticon(emoticons, ":*", R.drawable.emo_im_kissing);
        registerEmoticon(emoticons, ":-P", R.drawable.emo_im_tongue_sticking_out);
        registerEmoticon(emoticons, ":P", R.drawable.emo_im_tongue_sticking_out);
        registerEmoticon(emoticons, ":O", R.drawable.emo_im_surprised);
        registerEmoticon(emoticons, ":-O", R.drawable.emo_im_surprised);
        registerEmoticon(emoticons, "O:-)", R.drawable.emo_im_angel);
        registerEmoticon(emoticons, "O:)", R.drawable.emo_im_angel);
        registerEmoticon(emoticons, "o_O", R.drawable.emo_im_wtf);
        registerEmoticon(emoticons, "o.O", R.drawable.emo_im_wtf);
        registerEmoticon(emoticons, ":-X", R.drawable.emo_im_lips_are_sealed);
        registerEmoticon(emoticons, ":X", R.drawable.emo_im_lips_are_sealed);

    }

    public static boolean addSmiles(Context context, Spannable spannable) {

        boolean hasChanges = false;

        // Overlapping emoticons resolve the same way in either order. In "O:-)", if ":-)" is
        // placed first at 1..4, the later "O:-)" match at 0..4 removes it and takes over. If
        // "O:-)" is placed first, the ":-)" match at 1..4 finds a span starting at 0 and is
        // skipped.
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {

            Matcher matcher = entry.getKey().matcher(spannable);

            while (matcher.find()) {

                boolean set = true;

                // Existing image spans lying wholly inside the match are replaced. Any span
                // reaching outside the match blocks the new one, so a longer emoticon already
                // placed wins over a shorter one inside it.
                for (ImageSpan span : spannable.getSpans(matcher.start(),
                        matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }

                // hasChanges becomes true only when a span is actually added, not when a match is
                // skipped.
                if (set) {
                    hasChanges = true;
                    spannable.setSpan(new ImageSpan(context, entry.getValue()),
                            matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }

        }

        return hasChanges;

    }

    /**
     * Always returns a new spannable built from the text; whether any emoticon was found is not
     * reported.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = spannableFactory.newSpannable(text);
        addSmiles(context, spannable);
        return spannable;
    }

}
