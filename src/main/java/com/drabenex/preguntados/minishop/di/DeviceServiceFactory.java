package com.drabenex.preguntados.minishop.di;

import com.drabenex.preguntados.minishop.infrastructure.service.AndroidDeviceService;

import m.f0.c.a;
import m.f0.d.n_2;

final class DeviceServiceFactory extends n_2<AndroidDeviceService> implements a<AndroidDeviceService> {
    public static final DeviceServiceFactory INSTANCE = new DeviceServiceFactory();

    DeviceServiceFactory() {
        super(0);
    }

    /**
     * Builds a new AndroidDeviceService from the current context. It fails if init has not set
     * contextProvider.
     */
    @Override // m.f0.c.a
    public final AndroidDeviceService invoke() {
        return new AndroidDeviceService(ManualMinishopDI.INSTANCE.getContextProvider$minishop_release().invoke());
    }
}
