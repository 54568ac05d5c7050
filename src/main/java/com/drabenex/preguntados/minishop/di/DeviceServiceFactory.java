/*
 * Zero-argument function that builds an AndroidDeviceService from the context held by
 * ManualMinishopDI. It is the initializer of ManualMinishopDI's device-service lazy, so that
 * instance is shared by every item view factory.
 */
package com.drabenex.preguntados.minishop.di;

import com.drabenex.preguntados.minishop.infrastructure.service.AndroidDeviceService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceServiceFactory extends Lambda<AndroidDeviceService> implements Function0<AndroidDeviceService> {
    public static final DeviceServiceFactory INSTANCE = new DeviceServiceFactory();

    DeviceServiceFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final AndroidDeviceService invoke() {
        // Fails with UninitializedPropertyAccessException if init has not set contextProvider.
        return new AndroidDeviceService(ManualMinishopDI.INSTANCE.getContextProvider$minishop_release().invoke());
    }
}
