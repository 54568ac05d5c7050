/*
 * Process-wide entry point for adding a friend, backed by a lazily built AddFriendAction; init
 * must run before the first add, because the lazy builder reads context.
 */
package com.drabenex.preguntados.friends

import android.content.Context
import com.drabenex.preguntados.friends.domain.action.AddFriendAction
import io.reactivex.rxjava3.core.Completable

object Friends {

    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.context = context.applicationContext
    }

    fun add(userId: Long, friendId: Long): Completable = addFriendAction.execute(userId, friendId)

    private val addFriendAction: AddFriendAction by lazy { createAddFriendAction() }

    fun createAddFriendAction(): AddFriendAction = FriendsModule.provideAddFriendAction(context)
}
