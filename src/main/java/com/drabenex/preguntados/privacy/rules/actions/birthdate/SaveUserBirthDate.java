/*
 * Writes a user's birth date to the CredentialsManager.
 */
package com.drabenex.preguntados.privacy.rules.actions.birthdate;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;

import java.util.Date;

public class SaveUserBirthDate {
    
    private final CredentialsManager credentialsManager;

    public SaveUserBirthDate(CredentialsManager credentialsManager) {
        this.credentialsManager = credentialsManager;
    }

    public void execute(Date userBirthDate) {
        // A null date is ignored, and no store call is made.
        if (null != userBirthDate) {
            credentialsManager.storeBirthdate(userBirthDate);
        }
    }
}
