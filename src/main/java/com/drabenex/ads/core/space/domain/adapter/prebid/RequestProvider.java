package com.drabenex.ads.core.space.domain.adapter.prebid;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Supplies requests of type T for adapter configurations it is enabled for. Each provider is
 * identified by getId.
 */
public interface RequestProvider<T> {

    String getId();

    boolean isEnabledFor(AdAdapterConfiguration adAdapterConfiguration);

    /**
     * Sends a request and receives the data on the onResponse callback.
     *
     * @param adAdapterConfiguration configuration of the ad adapter.
     * @param requestConfig          with custom properties for given request.
     * @param onResponse             callback to receive the data from the request.
     */
    void provide(
            AdAdapterConfiguration adAdapterConfiguration,
            RequestConfig requestConfig,
            Function1<? super T, Unit> onResponse
    );

    /**
     * Can be overridden to retrieve the request's cpm.
     *
     * @param request related to this provider's implementation.
     * @return cpm related to this request. (null by default)
     */
    BigDecimal getCpmFromRequest(T request);

    /**
     * true by default, override if needed to use if metric should be monitored or not.
     *
     * @return true if this provider needs to be monitored.
     */
    boolean getShouldBeMonitored();

    /**
     * Default bodies for implementers: no cpm is known, and monitoring is on.
     */
    final class DefaultImpls {
        /**
         * Null here means the request reports no cpm.
         */
        public static <T> BigDecimal getCpmFromRequest(RequestProvider<T> provider, T request) {
            return null;
        }

        public static <T> boolean getShouldBeMonitored(RequestProvider<T> provider) {
            return true;
        }
    }
}
