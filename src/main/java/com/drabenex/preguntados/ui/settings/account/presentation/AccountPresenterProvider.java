/*
 * Builds an account presenter wired to the config service from GetAppConfigProvider.
 */
package com.drabenex.preguntados.ui.settings.account.presentation;

import com.drabenex.preguntados.config.infrastructure.GetAppConfigProvider;

public class AccountPresenterProvider {

    public static AccountContract.Presenter provide() {
        return new AccountPresenter(GetAppConfigProvider.provide());
    }
}
