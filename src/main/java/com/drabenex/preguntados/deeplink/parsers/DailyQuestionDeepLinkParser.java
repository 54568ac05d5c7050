/*
 * Turns a daily question deep link into an Intent, but only while its feature toggle is on.
 * execute reads the toggle inside a Single, then emits the intent for the premium or standard
 * screen, or completes empty when the toggle is off.
 */
package com.drabenex.preguntados.deeplink.parsers;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.dailyquestion.v4.presentation.DailyQuestionModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class DailyQuestionDeepLinkParser implements DeepLinkParser {

    private final Context context;
    private final TogglesService featureToggleService;

    public DailyQuestionDeepLinkParser(Context context, TogglesService featureToggleService) {
        this.context = context;
        this.featureToggleService = featureToggleService;
    }

    @Override
    public Maybe<Intent> execute(final Map<String, String> parameters) {
        return isFeatureEnabled().flatMapMaybe(new Function<Boolean, Maybe<Intent>>() {
            @Override
            public Maybe<Intent> apply(Boolean it) {
                if(it.booleanValue()){
                    // Only the exact value premium of the type parameter selects the premium
                    // screen; a missing type key or any other value, such as type=free, gives
                    // false.
                    boolean isPremium = "premium".equals(parameters.get("type"));
                    return Maybe.just(createIntent(isPremium));
                }else {
                    return Maybe.empty();
                }
            }
        });
    }

    private Single<Boolean> isFeatureEnabled() {
        // fromCallable defers the toggle read until subscription, so the toggle is checked each
        // time the returned Maybe is subscribed, not when execute is called.
        Single<Boolean> single = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return isFeatureEnabled();
            }

            public final boolean isFeatureEnabled() {
                // false is passed to find as the fallback value for this toggle.
                return featureToggleService.find("is_daily_question_vr_v4_enabled", false).isEnabled();
            }
        });

        return single;
    }

    private Intent createIntent(boolean isPremium) {
        return DailyQuestionModule.INSTANCE.getIntent(context, isPremium);
    }
}
