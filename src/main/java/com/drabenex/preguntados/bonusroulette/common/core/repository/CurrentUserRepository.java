/*
 * Supplies the id of the signed-in user.
 */
package com.drabenex.preguntados.bonusroulette.common.core.repository;

public interface CurrentUserRepository {
    long getCurrentUserId();
}
