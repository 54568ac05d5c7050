/*
 * Property delegate backed by a TextView: reading returns the view's current text as a String,
 * writing replaces that text, and the owning object is ignored.
 */
package com.drabenex.preguntados.elrerio.common.presentation.extensions

import android.widget.TextView

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class TextViewProperty<in T>(private val underlyingTextView: TextView) :
    ReadWriteProperty<T, String> {
    override fun getValue(thisRef: T, property: KProperty<*>): String =
        underlyingTextView.text.toString()

    override fun setValue(thisRef: T, property: KProperty<*>, value: String) {
        underlyingTextView.text = value
    }
}
