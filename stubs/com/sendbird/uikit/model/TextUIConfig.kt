// Stand-in for the chat UI kit's text style (com.sendbird.uikit, not served by the registry): the font of the messages' text.
package com.sendbird.uikit.model

class TextUIConfig private constructor(val customFontRes: Int?) {
    class Builder {
        private var customFontRes: Int? = null

        fun setCustomFontRes(fontRes: Int) = apply { customFontRes = fontRes }

        fun build() = TextUIConfig(customFontRes)
    }
}
