/*
 * Hands out one shared AndroidClock as a Clock. It is created on the first call and then cached in
 * InstanceCache under its class.
 */
package com.drabenex.preguntados.core.infrastructure.clock;

public class CoreFactory {

    public static Clock createClock() {
        return InstanceCache.instance(AndroidClock.class, new InstanceCache.CreateInstance<AndroidClock>() {
            @Override
            public AndroidClock run() {
                return new AndroidClock();
            }
        });
    }
}
