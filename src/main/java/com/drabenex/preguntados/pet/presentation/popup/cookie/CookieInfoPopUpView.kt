/*
 * A ConstraintLayout that only inflates the cookie info layout into itself, so the popup content
 * can be declared in XML or created in code.
 */
package com.drabenex.preguntados.pet.presentation.popup.cookie

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.pet.R

class CookieInfoPopUpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Passing true attaches the inflated children directly to this view.
        LayoutInflater.from(context).inflate(R.layout.view_pet_info_cookies, this, true)
    }
}
