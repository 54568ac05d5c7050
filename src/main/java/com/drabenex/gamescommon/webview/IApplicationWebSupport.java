/*
 * Interface whose implementers each return a single string identifier on request.
 */
package com.drabenex.gamescommon.webview;

public interface IApplicationWebSupport {

    String getWebSupportId();

}
