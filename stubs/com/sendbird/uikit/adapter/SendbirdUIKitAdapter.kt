// Stand-in for the chat UI kit's adapter interface (com.sendbird.uikit, not served by the registry):
// what an app gives the kit to start it (app id, token, user, and the listener told of the start).
package com.sendbird.uikit.adapter

import app.handler.SdkInitListener
import com.sendbird.uikit.interfaces.UserInfo

interface SendbirdUIKitAdapter {
    val appId: String
    val accessToken: String?
    val userInfo: UserInfo
    val initResultHandler: SdkInitListener
}
