package com.amazonaws.ivs.chat.messaging

import java.util.Date

data class ChatToken(

    /**
     *  String token
     */
    val token: String,

    /**
     * Expiration of this authentication session
     */
    val sessionExpirationTime: Date?,

    /**
     * Expiration of this authentication token
     */
    val tokenExpirationTime: Date?
)
