package com.drabenex.gamescommon.notification.core;

import android.content.Context;

import com.drabenex.gamescommon.notification.INotificationRegister;

import k.a.m_2;

public class GenerateNotificationToken {

    private INotificationRegister notificationRegister;
    private TokenRepository tokenRepository;

    public GenerateNotificationToken(INotificationRegister notificationRegister, TokenRepository tokenRepository){
        this.notificationRegister = notificationRegister;
        this.tokenRepository = tokenRepository;
    }

    public m_2<String> execute(Context context) {
        return m_2.g(() -> {
            try {
                // Registration is attempted only when i() on the stored token is false; otherwise
                // m_2.n() is returned.
                if (tokenRepository.getToken().i()) {
                    return m_2.n();
                } else {
                    return notificationRegister.register(context).V();
                }
            } catch (Exception e) {
                // Any exception from the repository or the register call is passed to m_2.o
                // instead of being thrown.
                return m_2.o(e);
            }
        });
    }

}
