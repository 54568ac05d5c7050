package com.drabenex.preguntados.gacha.core.service

/**
 * Only the contract is fixed here; what counts as returning is left to implementations.
 */
interface ReturningUserService {
    /**
     * @return true if user is a returning user, false if not
     */
    fun isReturningUser(): Boolean
}
