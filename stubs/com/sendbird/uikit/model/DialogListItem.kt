// Stand-in for the chat UI kit's dialog item (com.sendbird.uikit, not served by the registry): an item of a list dialog, named by its string.
package com.sendbird.uikit.model

class DialogListItem(val key: Int)
