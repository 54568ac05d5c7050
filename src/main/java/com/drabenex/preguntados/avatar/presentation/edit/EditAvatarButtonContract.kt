/*
 * The presenter takes the button's inflation and clicks; the view shows the button or its popup.
 */
package com.drabenex.preguntados.avatar.presentation.edit

interface EditAvatarButtonContract {

    interface View {
        fun makeVisible()
        fun showPopup()
    }

    interface Presenter {
        fun onClick()
        fun onFinishInflate()
    }
}
