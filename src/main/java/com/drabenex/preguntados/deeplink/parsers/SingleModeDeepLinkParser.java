/*
 * Turns a single-mode deep link into an intent that opens one of two single-mode screens. The
 * choice depends on the question-with-image toggle at the moment execute runs. Each path emits
 * exactly one intent, so the Maybe never completes empty.
 */
package com.drabenex.preguntados.deeplink.parsers;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.singlemode.v3.presentation.main.view.SingleModeActivity;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.services.QuestionWithImageABTestService;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.view.SingleModeActivityV4;

import java.util.Map;

import io.reactivex.Maybe;
import kotlin.jvm.internal.Intrinsics;

public final class SingleModeDeepLinkParser implements DeepLinkParser {
    private final Context context;
    private final QuestionWithImageABTestService toggle;

    public SingleModeDeepLinkParser(Context context, QuestionWithImageABTestService toggle) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(toggle, "toggle");
        this.context = context;
        this.toggle = toggle;
    }

    @Override
    public Maybe<Intent> execute( Map<String, String> parameters) {
        Intrinsics.checkParameterIsNotNull(parameters, "parameters");
        // The toggle is read on every call, so a change in its state affects the next link handled
        // without rebuilding the parser.
        if (this.toggle.isEnabled()) {
            // Maybe.just takes an intent that is already built, so it is created when execute
            // runs, not at subscription.
            Maybe maybeSuccess = Maybe.just(this.createSingleModeV4Intent());
            Intrinsics.checkExpressionValueIsNotNull(maybeSuccess, "Maybe.just(createSingleModeV4Intent())");
            return maybeSuccess;
        } else {
            // FLAG_ACTIVITY_NEW_TASK is required when the context used to start
            // an activity is not an Activity.
            Maybe maybeSuccess2 = Maybe.just(SingleModeActivity.Companion.newIntent(this.context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            Intrinsics.checkExpressionValueIsNotNull(maybeSuccess2, "Maybe.just(SingleModeAct…(FLAG_ACTIVITY_NEW_TASK))");
            return maybeSuccess2;
        }
    }

    private final Intent createSingleModeV4Intent() {
        // Both screens get the same new-task flag, so the two branches differ only in the activity
        // they target.
        Intent intent = SingleModeActivityV4.Companion.newIntent(this.context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intrinsics.checkExpressionValueIsNotNull(intent, "SingleModeActivityV4.new…s(FLAG_ACTIVITY_NEW_TASK)");
        return intent;
    }
}
