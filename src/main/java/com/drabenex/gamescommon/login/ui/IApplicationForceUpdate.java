/*
 * Declares a single callback that sends the user off to update the app.
 */
package com.drabenex.gamescommon.login.ui;

public interface IApplicationForceUpdate {


    public void goToMarketForUpdate();

}
