/*
 * Zero-argument function that serves as ServiceFactory's lazy device service initializer. It
 * builds an AndroidDeviceService from the context returned by ServiceFactory's stored provider.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.minishop.v2.infrastructure.service.AndroidDeviceService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AndroidDeviceServiceProvider extends Lambda<AndroidDeviceService> implements Function0<AndroidDeviceService> {
    public static final AndroidDeviceServiceProvider INSTANCE = new AndroidDeviceServiceProvider();

    @Override
    public final AndroidDeviceService invoke() {
        // Throws if ServiceFactory.init has not stored a context provider.
        return new AndroidDeviceService((Context) ServiceFactory.access$getContextProvider$p(ServiceFactory.INSTANCE).invoke());
    }

    AndroidDeviceServiceProvider() {
        // An arity of 0 matches Function0.
        super(0);
    }
}
