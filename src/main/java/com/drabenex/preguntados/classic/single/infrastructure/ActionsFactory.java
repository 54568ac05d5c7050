/*
 * Wires up the two classic single-question game actions from shared singletons and freshly built
 * services. Each call creates a new Retrofit client through ApiServiceFactory, so callers get
 * independent action objects that share only the user account singleton and the app context.
 */
package com.drabenex.preguntados.classic.single.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.classic.single.domain.action.RateQuestionAction;
import com.drabenex.preguntados.classic.single.domain.action.SendAnswerAction;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.user.service.DefaultUserAccount;

import kotlin.jvm.internal.Intrinsics;

public final class ActionsFactory {

    /**
     * Builds a rating action from the current user account and a new classic-game API client. Each
     * call creates another client instance.
     */
    public static final RateQuestionAction createRateQuestion() {
        return new RateQuestionAction(DefaultUserAccount.INSTANCE, ApiServiceFactory.createClassicGame());
    }

    /**
     * Answer sending needs analytics and the legacy data source as well as the API client. The
     * context is resolved first because the analytics service rejects null.
     */
    public static final SendAnswerAction createSendAnswer() {
        DefaultUserAccount userAccount = DefaultUserAccount.INSTANCE;
        ApiClassicGameService classicGameService = ApiServiceFactory.createClassicGame();
        Context context = AndroidComponentsFactory.provideContext();
        // Fails fast with a message if the provider returned null, before the analytics service is
        // constructed with it.
        Intrinsics.checkExpressionValueIsNotNull(context, "AndroidComponentsFactory.provideContext()");
        AmplitudeAnalyticsService analyticsService = new AmplitudeAnalyticsService(context);
        PreguntadosDataSource dataSourceLegacy = PreguntadosDataSourceFactory.provideDataSource();
        return new SendAnswerAction(userAccount, classicGameService, analyticsService, dataSourceLegacy);
    }
}
