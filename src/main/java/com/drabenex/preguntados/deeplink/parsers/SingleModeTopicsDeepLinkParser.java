/*
 * Resolves a single mode topics deep link to the topics main screen when its toggle is enabled,
 * and completes empty otherwise. The toggle is read eagerly when execute is called, not on
 * subscription, and parameters are ignored.
 */
package com.drabenex.preguntados.deeplink.parsers;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.singlemodetopics.v4.presentation.main.MainActivity;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import java.util.Map;

import io.reactivex.Maybe;

public final class SingleModeTopicsDeepLinkParser implements DeepLinkParser {

    private final Context context;
    private final TogglesService toggleService;

    public SingleModeTopicsDeepLinkParser(Context context, TogglesService toggleService) {
        this.context = context;
        this.toggleService = toggleService;
    }

    @Override
    public Maybe<Intent> execute(Map<String, String> parameters) {
        if (isSingleModeTopicsEnabled()) {
            return Maybe.just(createSingleModeTopicsIntent());
        } else {
            return Maybe.empty();
        }
    }

    private Intent createSingleModeTopicsIntent() {
        Intent intent = MainActivity.Companion
                .newIntent(context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;

    }

    private boolean isSingleModeTopicsEnabled() {
        // false is passed to find as the fallback value for this toggle.
        return toggleService.find("is_single_mode_topics_v4_enabled", false).isEnabled();
    }
}
