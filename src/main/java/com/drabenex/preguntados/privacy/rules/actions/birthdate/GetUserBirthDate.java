/*
 * Reads the stored birth date from the CredentialsManager and wraps it in a Time, returning an
 * empty Optional when none is stored.
 */
package com.drabenex.preguntados.privacy.rules.actions.birthdate;

import com.annimon.stream.Optional;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.time.Time;

import java.util.Date;

public class GetUserBirthDate {

    private final CredentialsManager credentialsManager;

    public GetUserBirthDate(CredentialsManager credentialsManager) {
        this.credentialsManager = credentialsManager;
    }


    public Optional<Time> execute() {
        Optional<Time> optionalDate = Optional.empty();
        Date possibleBirthDate = credentialsManager.getBirthDate();

        // A null date maps to Optional.empty(), so callers never get a Time built from null.
        if (null != possibleBirthDate) {
            Time time = new Time(possibleBirthDate);
            optionalDate = Optional.of(time);
        }

        return optionalDate;
    }

}
