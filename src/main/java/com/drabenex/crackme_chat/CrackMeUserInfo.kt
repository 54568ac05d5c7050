/*
 * Carries a user id, an optional nickname and an optional profile URL.
 */
package com.drabenex.crackme_chat

import com.sendbird.uikit.interfaces.UserInfo

class CrackMeUserInfo(override val userId: String, override val nickname: String?, override val profileUrl: String?) :
    UserInfo
