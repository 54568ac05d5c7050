package com.drabenex.preguntados.deeplink.parsers;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.singlemode.v3.presentation.main.view.SingleModeActivity;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.services.QuestionWithImageABTestService;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.view.SingleModeActivityV4;

import java.util.Map;

import l.f0.d.m_2;

public final class SingleModeDeepLinkParser implements DeepLinkParser {
    private final Context context;
    private final QuestionWithImageABTestService toggle;

    public SingleModeDeepLinkParser(Context context, QuestionWithImageABTestService toggle) {
        m_2.b(context, "context");
        m_2.b(toggle, "toggle");
        this.context = context;
        this.toggle = toggle;
    }

    @Override
    public j.a.m_2<Intent> execute( Map<String, String> parameters) {
        m_2.b(parameters, "parameters");
        if (this.toggle.isEnabled()) {
            // The toggle is read on every call, so a change takes effect on the next deep link.
            j.a.m_2 maybeSuccess = j.a.m_2.d(this.createSingleModeV4Intent());
            m_2.a(maybeSuccess, "Maybe.just(createSingleModeV4Intent())");
            return maybeSuccess;
        } else {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, required when the context used to start
            // an activity is not an Activity.
            j.a.m_2 maybeSuccess2 = j.a.m_2.d(SingleModeActivity.Companion.newIntent(this.context).addFlags(268435456));
            m_2.a(maybeSuccess2, "Maybe.just(SingleModeAct…(FLAG_ACTIVITY_NEW_TASK))");
            return maybeSuccess2;
        }
    }

    private final Intent createSingleModeV4Intent() {
        Intent intent = SingleModeActivityV4.Companion.newIntent(this.context).addFlags(268435456);
        m_2.a(intent, "SingleModeActivityV4.new…s(FLAG_ACTIVITY_NEW_TASK)");
        return intent;
    }
}
