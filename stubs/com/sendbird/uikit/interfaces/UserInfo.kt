// Stand-in for the chat UI kit's UserInfo (com.sendbird.uikit, not served by the registry): the user
// that an app hands to the kit. Only the members the app's screens implement.
package com.sendbird.uikit.interfaces

interface UserInfo {
    val userId: String
    val nickname: String?
    val profileUrl: String?
}
