package com.drabenex.preguntados.trivialive.v3.core.repository;

import com.drabenex.preguntados.trivialive.v3.core.domain.user.LocalUser;

import k.a.c0;

/**
 * find takes no id, so it always refers to the local user.
 */
public interface LocalUserRepository {
    c0<LocalUser> find();
}
