/*
 * Declares market identifier constants and the getters an implementation supplies for its market
 * name, URLs and prefix.
 */
package com.drabenex.tools;

public interface IApplicationMarket {
    public static final String MARKET_GOOGLE = "market_google";
    public static final String MARKET_AMAZON = "market_amazon";
    public static final String MARKET_SAMSUNG = "market_samsung";

    public String getMarket();
    public String getMarketURL();
    public String getPROMarketURL();
    public String getMarketPrefix();
}
