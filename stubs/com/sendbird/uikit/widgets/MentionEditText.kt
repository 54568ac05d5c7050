/*
 * Stand-in for the Sendbird UIKit view com.sendbird.uikit.widgets.MentionEditText (the library is
 * not served). Only the app's view bindings name it, as the type of a view in their layouts: a
 * plain AppCompatEditText, so that those layouts inflate and bind.
 */
package com.sendbird.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class MentionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs)
