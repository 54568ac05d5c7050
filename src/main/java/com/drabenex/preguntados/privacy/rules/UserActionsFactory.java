/*
 * Static builders that wrap the given CredentialsManager, and for anonymous-user creation also a
 * LoginDataSource, in user action objects. Each call returns a new action, so callers share state
 * only through the data sources they pass in.
 */
package com.drabenex.preguntados.privacy.rules;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.preguntados.privacy.rules.actions.birthdate.GetUserBirthDate;
import com.drabenex.preguntados.privacy.rules.actions.birthdate.SaveUserBirthDate;
import com.drabenex.preguntados.privacy.rules.actions.create.CreateAnonymousUser;

public class UserActionsFactory {
    public static GetUserBirthDate buildGetUserBirthDateAction(CredentialsManager credentialsManager) {
        return new GetUserBirthDate(credentialsManager);
    }

    /**
     * Both sources are passed through unchanged: CreateAnonymousUser makes the remote call on the
     * login source and then stores the birth date in the credentials manager.
     */
    public static CreateAnonymousUser buildCreateAnonymousUserAction(LoginDataSource loginDataSource, CredentialsManager credentialsManager) {
        return new CreateAnonymousUser(loginDataSource, credentialsManager);
    }

    public static SaveUserBirthDate buildSaveUserBirthDateAction(CredentialsManager credentialsManager) {
        return new SaveUserBirthDate(credentialsManager);
    }
}
