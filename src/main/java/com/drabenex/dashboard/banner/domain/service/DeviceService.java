/*
 * Contract that reports the screen density as a resource bucket name such as "mdpi".
 */
package com.drabenex.dashboard.banner.domain.service;

public interface DeviceService {

    String getScreenDensity();
}
