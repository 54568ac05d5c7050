package com.drabenex.preguntados.firebase.domain.repository

/**
 * The rivals whose chat pushes arrived and the Flutter chat has not taken yet, for the signed-in
 * user.
 */
interface ChatNotificationsRepository {

    fun add(rivalId: String)

    fun findAll(): Set<String>

    fun flush()
}
