/*
 * Stateless singleton creator whose run builds StartFinalCountDown over MessageHandlerFactory's
 * count-down subject. Because of this, ActionFactory needs no context and reuses this one INSTANCE
 * on every call.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import com.drabenex.preguntados.trivialive.v3.core.action.StartFinalCountDown;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class StartFinalCountDownCreator implements InstanceCache.CreateInstance<StartFinalCountDown> {
    public static final StartFinalCountDownCreator INSTANCE = new StartFinalCountDownCreator();

    @Override
    public final StartFinalCountDown run() {
        return new StartFinalCountDown(MessageHandlerFactory.INSTANCE.getCountDownSubject$trivialive_release());
    }
}
