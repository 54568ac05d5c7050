/*
 * Resolves a triviathon deep link to one of two screens chosen by a toggle: the triviathon start
 * screen when single mode v5 is enabled, otherwise the v4 single mode activity. The toggle is read
 * and the intent built eagerly when execute runs, parameters are ignored, and the Maybe emits an
 * intent unconditionally.
 */
package com.drabenex.preguntados.deeplink.parsers;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.view.SingleModeActivityV4;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.triviathon.TriviathonModule;

import java.util.Map;

import io.reactivex.Maybe;

public final class TriviathonDeepLinkParser implements DeepLinkParser {

    private final Context context;
    private final TogglesService togglesService;

    public TriviathonDeepLinkParser(Context context, TogglesService togglesService) {
        this.context = context;
        this.togglesService = togglesService;
    }

    @Override
    public Maybe<Intent> execute(Map<String, String> parameters) {
        return Maybe.just(getStartIntent(togglesService));
    }

    private Intent getStartIntent(TogglesService togglesService) {
        // Example: with is_single_mode_v5_enabled on, the triviathon intent is returned; with it
        // off or absent, the v4 single mode intent is returned.
        return isSingleModeV5Enabled(togglesService) ? createTriviathonIntent() : createSingleModeIntent();
    }

    private Intent createSingleModeIntent() {
        Intent intent = SingleModeActivityV4.Companion
                .newIntent(context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private boolean isSingleModeV5Enabled(TogglesService toggleService) {
        return toggleService.find("is_single_mode_v5_enabled", false).isEnabled();
    }


    private Intent createTriviathonIntent() {
        return TriviathonModule.INSTANCE.startIntent(context, new StartIntentProvider());
    }
}
