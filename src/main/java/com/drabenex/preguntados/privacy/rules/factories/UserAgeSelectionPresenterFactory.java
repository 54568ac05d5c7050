/*
 * Wires the age-selection presenter from the flag provider and the LoginDataSource and
 * CredentialsManager instances returned by getInstance. The same CredentialsManager goes to both
 * actions and to the presenter. The birth date stored by the actions and the local mode set by the
 * presenter therefore end up in one place.
 */
package com.drabenex.preguntados.privacy.rules.factories;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.preguntados.privacy.rules.UserActionsFactory;
import com.drabenex.preguntados.privacy.rules.actions.birthdate.SaveUserBirthDate;
import com.drabenex.preguntados.privacy.rules.actions.create.CreateAnonymousUser;
import com.drabenex.preguntados.privacy.rules.presenter.UserAgeSelectionPresenter;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;
import com.drabenex.preguntados.utils.toggle.FlagDomo;
import com.drabenex.preguntados.utils.toggle.FlagProvider;

public class UserAgeSelectionPresenterFactory {

    /**
     * Each call builds new actions, a new logger and a new presenter; only the flag and data
     * source objects come from outside. userHasSession is handed to the presenter, where it picks
     * dashboard or login navigation after an age is confirmed.
     */
    public static UserAgeSelectionPresenter createAgeSelectionPresenter(Context context, boolean userHasSession) {
        FlagDomo flagDomo = FlagProvider.get();
        LoginDataSource loginDataSource = LoginDataSource.getInstance();
        CredentialsManager credentialsManager = CredentialsManager.getInstance();
        SaveUserBirthDate saveUserBirthDate = UserActionsFactory.buildSaveUserBirthDateAction(credentialsManager);
        CreateAnonymousUser createAnonymousUser = UserActionsFactory.buildCreateAnonymousUserAction(loginDataSource, credentialsManager);
        ExceptionLogger exceptionLogger = new PreguntadosExceptionLogger();
        return new UserAgeSelectionPresenter(saveUserBirthDate, createAnonymousUser, credentialsManager, flagDomo, userHasSession, exceptionLogger);
    }
}
