// A stand-in for a missing piece of the chat SDK copy, written from its callers: a thumbnail size that a file send asks the server for.
package com.sendbird.android.params

class ThumbnailSize(val maxWidth: Int, val maxHeight: Int)
