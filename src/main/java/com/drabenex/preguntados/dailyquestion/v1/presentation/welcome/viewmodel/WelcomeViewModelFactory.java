package com.drabenex.preguntados.dailyquestion.v1.presentation.welcome.viewmodel;

import android.arch.lifecycle.ai;
import android.arch.lifecycle.am;
import android.content.Context;

import com.drabenex.preguntados.dailyquestion.v1.infrastructure.DailyQuestionFactory;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.SessionConfiguration;

import d.d.b.m;

public final class WelcomeViewModelFactory extends am {
    private final Context context;
    private final SessionConfiguration configuration;

    public WelcomeViewModelFactory(Context context, SessionConfiguration configuration) {
        m.b(context, "context");
        m.b(configuration, "configuration");
        this.context = context;
        this.configuration = configuration;
    }

    @Override
    public <T extends ai> T create(Class<T> modelClass) {
        m.b(modelClass, "modelClass");
        // modelClass is ignored and a WelcomeViewModel is always built. The question finder gets
        // the context and configuration, while analytics gets only the context.
        return (T) new WelcomeViewModel(DailyQuestionFactory.INSTANCE.createFindDailyQuestion(this.context, this.configuration), DailyQuestionFactory.INSTANCE.createAnalytics(this.context));
    }
}
