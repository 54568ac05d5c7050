package com.drabenex.preguntados.dynamicassets.presenter

import com.drabenex.preguntados.dynamicassets.infrastructure.data.Text

interface TextPresenter {

    /**
     * Implementations display the Text; AndroidTextPresenter writes it into a TextView.
     */
    fun showText(text: Text)

}
