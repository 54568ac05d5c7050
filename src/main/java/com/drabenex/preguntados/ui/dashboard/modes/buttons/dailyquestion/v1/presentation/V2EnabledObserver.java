/*
 * The flatMap step of the enabled check. Given the v1 result, it starts the v2 toggle lookup and
 * maps that answer together with the v1 result through CombinedEnabledMapper.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.presentation;

import io.reactivex.Single;
import io.reactivex.functions.Function;

final class V2EnabledObserver<T, R> implements Function {
    final DailyQuestionButtonPresenter presenter;

    V2EnabledObserver(DailyQuestionButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object obj) {
        return observeV2Enabled((Boolean) obj);
    }

    public final Single<Boolean> observeV2Enabled(Boolean v1Enabled) {
        return presenter.observeV2Enabled().map(new CombinedEnabledMapper(v1Enabled));
    }
}
