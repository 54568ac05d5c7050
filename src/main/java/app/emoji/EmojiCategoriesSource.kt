/*
 * Builds a body request for the public emoji categories endpoint, resolving that URL once when the
 * object is constructed.
 */
package app.emoji

import app.url.BodyRequest
import app.api.Endpoint

internal class EmojiCategoriesSource : BodyRequest {
    private val emojiCategoriesUrl: String = Endpoint.EMOJI_CATEGORIES.publicUrl()

    private var enabled = false

    override val url: String get() = emojiCategoriesUrl

    override val skipApiDedup: Boolean get() {
        return enabled
    }
}
