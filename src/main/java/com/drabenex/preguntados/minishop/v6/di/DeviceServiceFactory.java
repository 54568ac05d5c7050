package com.drabenex.preguntados.minishop.v6.di;

import com.drabenex.preguntados.minishop.di.ManualMinishopDI;
import com.drabenex.preguntados.minishop.v6.infrastructure.service.AndroidDeviceService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Arity 0 matches Function0. The lazy delegate in ManualMinishopDIV6 invokes it, so it normally
 * runs only once.
 *
 * Initializer for the device-service delegate. It runs once, so the service keeps the first
 * context it receives.
 */
final class DeviceServiceFactory extends Lambda<AndroidDeviceService> implements Function0<AndroidDeviceService> {
    public static final DeviceServiceFactory INSTANCE = new DeviceServiceFactory();

    DeviceServiceFactory() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public final AndroidDeviceService invoke() {
        return new AndroidDeviceService(ManualMinishopDI.INSTANCE.getContextProvider$minishop_release().invoke());
    }
}
