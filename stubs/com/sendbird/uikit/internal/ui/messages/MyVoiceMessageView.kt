/*
 * Stand-in for the Sendbird UIKit view com.sendbird.uikit.internal.ui.messages.MyVoiceMessageView
 * (the library is not served). Only the app's view bindings name it, as the type of a view in
 * their layouts: a plain FrameLayout, so that those layouts inflate and bind.
 */
package com.sendbird.uikit.internal.ui.messages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class MyVoiceMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
