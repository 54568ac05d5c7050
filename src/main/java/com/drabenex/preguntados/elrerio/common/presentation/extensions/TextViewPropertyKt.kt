/*
 * Factory that wraps a TextView in a TextViewProperty delegate for any owner type.
 */
@file:JvmName("TextViewPropertyKt")

package com.drabenex.preguntados.elrerio.common.presentation.extensions

import android.widget.TextView

fun <T> textView(underlyingTextView: TextView): TextViewProperty<T> = TextViewProperty(underlyingTextView)
