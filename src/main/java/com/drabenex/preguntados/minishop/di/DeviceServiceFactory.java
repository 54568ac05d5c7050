package com.drabenex.preguntados.minishop.di;

import com.drabenex.preguntados.minishop.infrastructure.service.AndroidDeviceService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceServiceFactory extends Lambda<AndroidDeviceService> implements Function0<AndroidDeviceService> {
    public static final DeviceServiceFactory INSTANCE = new DeviceServiceFactory();

    DeviceServiceFactory() {
        super(0);
    }

    /**
     * Builds Function0 new AndroidDeviceService from the current context. It fails if init has not set
     * contextProvider.
     */
    @Override // m.f0.c.a
    public final AndroidDeviceService invoke() {
        return new AndroidDeviceService(ManualMinishopDI.INSTANCE.getContextProvider$minishop_release().invoke());
    }
}
