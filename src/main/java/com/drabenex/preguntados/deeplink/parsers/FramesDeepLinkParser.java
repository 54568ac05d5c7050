/*
 * Turns the frames deep link into an intent for the frames screen unless the "is_frame_disabled"
 * toggle is on. In that case the link yields nothing. The toggle is read only when the returned
 * Maybe is subscribed, and the result then follows from the toggle alone.
 */
package com.drabenex.preguntados.deeplink.parsers;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.ui.dashboard.tabs.menu.frames.FramesActivity;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.Callable;

public final class FramesDeepLinkParser implements DeepLinkParser {

    private final Context context;
    private final TogglesService featureToggleService;

    public FramesDeepLinkParser(Context context, TogglesService featureToggleService) {
        this.context = context;
        this.featureToggleService = featureToggleService;
    }

    private Single<Boolean> isFramesDisabled() {
        // fromCallable delays the toggle lookup until subscription rather than the call to
        // execute, and a failing lookup becomes the Single's error.
        return Single.fromCallable(new Callable() { 
            public final Object call() {
                return readFramesDisabledToggle();
            }
            
        });
    }

    private final boolean readFramesDisabledToggle() {
        return this.featureToggleService.find("is_frame_disabled", false).isEnabled();
    }

    @Override
    public Maybe<Intent> execute(Map<String, String> parameters) {
        Maybe<Intent> link = isFramesDisabled().flatMapMaybe(new Function<Boolean, Maybe<Intent>>() {
            public Maybe<Intent> apply(Boolean it) {
                // When the toggle reports disabled, the Maybe completes empty with no intent.
                // Otherwise it emits one intent built from the context given to the constructor.
                return it.booleanValue() ? Maybe.<Intent>empty() : Maybe.just(FramesActivity.Companion.getIntent(FramesDeepLinkParser.this.context));
            }

        });
        return link;
    }
}
