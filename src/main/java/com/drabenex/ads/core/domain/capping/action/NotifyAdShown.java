/*
 * Single-method action taking an ad type string and returning nothing.
 */
package com.drabenex.ads.core.domain.capping.action;

public interface NotifyAdShown {
    void invoke(String adType);
}
