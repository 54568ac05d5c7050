package com.drabenex.gamescommon.notification.core;

import android.content.Context;

import com.drabenex.gamescommon.notification.INotificationRegister;

import io.reactivex.Maybe;

public class GenerateNotificationToken {

    private INotificationRegister notificationRegister;
    private TokenRepository tokenRepository;

    public GenerateNotificationToken(INotificationRegister notificationRegister, TokenRepository tokenRepository){
        this.notificationRegister = notificationRegister;
        this.tokenRepository = tokenRepository;
    }

    public Maybe<String> execute(Context context) {
        return Maybe.g(() -> {
            try {
                // Registration is attempted only when i() on the stored token is false; otherwise
                // Maybe.n() is returned.
                if (tokenRepository.getToken().i()) {
                    return Maybe.n();
                } else {
                    return notificationRegister.register(context).V();
                }
            } catch (Exception e) {
                // Any exception from the repository or the register call is passed to Maybe.o
                // instead of being thrown.
                return Maybe.o(e);
            }
        });
    }

}
