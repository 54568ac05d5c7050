package app.emoji

import app.url.BodyRequest
import endpoint.Endpoint

internal class EmojiCategoriesSource : BodyRequest {
    /**
     * Resolved once, when the source is constructed.
     */
    private val emojiCategoriesUrl: String = Endpoint.EMOJI_CATEGORIES.publicUrl()

    private var enabled = false

    override fun getUrl(): String = emojiCategoriesUrl

    override fun isEnabled(): Boolean {
        return enabled
    }
}
