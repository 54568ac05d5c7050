package com.drabenex.crackme_chat

import fr.GemsBonusTypeMapper
import hr.UserInfo
import app.handler.SdkInitListener

class CrackMeSendbirdUIKitAdapter(
    override val appId: String,
    override var userInfo: UserInfo,
    override val initResultHandler: SdkInitListener
) : GemsBonusTypeMapper {

    /**
     * Always null here; no access token is supplied.
     */
    override val accessToken: String? = null

}
