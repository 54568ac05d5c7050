/*
 * Lazy initializer for ServiceFactory's shared AndroidDeviceService, built from the context
 * supplied to ServiceFactory.init.
 */
package com.drabenex.preguntados.minishop.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.minishop.infrastructure.service.AndroidDeviceService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceServiceProvider extends Lambda<AndroidDeviceService> implements Function0<AndroidDeviceService> {

    public static final DeviceServiceProvider INSTANCE = new DeviceServiceProvider();

    DeviceServiceProvider() {
        super(0);
    }

    @Override
    public final AndroidDeviceService invoke() {
        // Throws UninitializedPropertyAccessException if ServiceFactory.init has not run when the
        // device service is first requested.
        return new AndroidDeviceService((Context) ServiceFactory.access$getContextProvider$p(ServiceFactory.INSTANCE).invoke());
    }
}
