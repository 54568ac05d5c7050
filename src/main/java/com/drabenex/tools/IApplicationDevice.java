/*
 * Interface exposing device and device-type strings, plus an "ANDROID" device constant.
 */
package com.drabenex.tools;

public interface IApplicationDevice {

    public static final String DEVICE_ANDROID = "ANDROID";

    String getDevice();

    String getDeviceType();
}
