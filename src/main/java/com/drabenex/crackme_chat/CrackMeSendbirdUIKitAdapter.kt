/*
 * Passes a fixed app id, a replaceable user info and an init listener to the Sendbird UIKit
 * adapter, with a null access token.
 */
package com.drabenex.crackme_chat

import com.sendbird.uikit.adapter.SendbirdUIKitAdapter
import com.sendbird.uikit.interfaces.UserInfo
import app.handler.SdkInitListener

class CrackMeSendbirdUIKitAdapter(
    override val appId: String,
    override var userInfo: UserInfo,
    override val initResultHandler: SdkInitListener
) : SendbirdUIKitAdapter {

    override val accessToken: String? = null

}
