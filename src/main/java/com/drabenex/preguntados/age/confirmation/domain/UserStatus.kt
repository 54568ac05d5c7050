package com.drabenex.preguntados.age.confirmation.domain

/**
 * The user's verification status as the age signals check reports it; NOT_AVAILABLE when the
 * check gives no known status.
 */
enum class UserStatus {
    VERIFIED,
    DECLARED,
    SUPERVISED,
    SUPERVISED_APPROVAL_PENDING,
    SUPERVISED_APPROVAL_DENIED,
    UNKNOWN,
    NOT_AVAILABLE
}
