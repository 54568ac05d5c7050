/*
 * Creates an anonymous user through the LoginDataSource and, once that succeeds, stores the birth
 * date in the CredentialsManager. build returns a Single that does nothing until subscribed. The
 * remote call runs on the io scheduler, and the result and the store step run on the Android main
 * thread.
 */
package com.drabenex.preguntados.privacy.rules.actions.create;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;

public class CreateAnonymousUser {

    private final LoginDataSource loginDataSource;
    private final CredentialsManager credentialsManager;

    public CreateAnonymousUser(LoginDataSource loginDataSource, CredentialsManager credentialsManager) {
        this.loginDataSource = loginDataSource;
        this.credentialsManager = credentialsManager;
    }

    public Single<UserDTO> build(Date birthDate) {
        // fromCallable defers the remote call to subscription time and turns any exception into an
        // error signal. In that case doOnSuccess is skipped and no birth date is stored.
        return Single.fromCallable(() -> createAnonymousUserSafely(birthDate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(userDTO -> storeBirthDateOnSuccess(birthDate, userDTO));
    }

    public final void storeBirthDateOnSuccess(Date birthDate, UserDTO userDTO) throws Throwable {
        storeBirthDate(birthDate);
    }

    public final UserDTO createAnonymousUserSafely(Date birthDate) throws Exception {
        return createAnonymousUserRemote(birthDate);
    }

    public final UserDTO createAnonymousUserRemote(Date birthDate) {
        return loginDataSource.createAnonymousUser(birthDate);
    }

    public final void storeBirthDate(Date birthDate) {
        credentialsManager.storeBirthdate(birthDate);
    }
}
