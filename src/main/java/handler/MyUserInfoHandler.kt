package handler

import channel.UserInfoData
import exception.SendbirdException

/** Receives the current user's info that SendbirdChat.getMyUserInfo fetched, or the error. */
fun interface MyUserInfoHandler {
    fun onResult(userInfo: UserInfoData?, e: SendbirdException?)
}
