/*
 * Custom view for the edit-avatar button. It inflates its layout hidden and lets its presenter
 * decide during construction whether to show it. A click goes through the presenter, which may ask
 * the view to open the avatar selector popup using the hosting activity's fragment manager.
 */
package com.drabenex.preguntados.avatar.presentation.edit

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.drabenex.preguntados.avatar.R
import com.drabenex.preguntados.avatar.presentation.popup.SelectorPopupFragment

class EditAvatarButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), EditAvatarButtonContract.View {

    private var presenter: EditAvatarButtonContract.Presenter? = null

    /**
     * The layout and GONE state must be set before onFinishInflate. The presenter may call
     * makeVisible synchronously from it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.avatar_edit_button_view, this, true)
        setBackgroundResource(R.drawable.avatar_edit_button_background)
        visibility = View.GONE

        if (presenter == null) {
            presenter = EditAvatarButtonPresenterFactory.create(this)
        }

        // This is called from init during construction, not from the framework's own
        // onFinishInflate callback.
        presenter?.onFinishInflate()
    }

    private fun handleClick() {
        presenter?.onClick()
    }

    @UiThread
    override fun makeVisible() {
        visibility = View.VISIBLE
        // The click listener is attached only when the button is shown, so a hidden button never
        // reaches the presenter.
        setOnClickListener { handleClick() }
    }

    @UiThread
    override fun showPopup() {
        // If no AppCompatActivity is found through the context chain, no popup is shown.
        findFragmentManager(context)?.let { manager ->
            SelectorPopupFragment.show(manager, false)
        }
    }

    /**
     * Unwraps base contexts until an AppCompatActivity is reached. The activity check must come
     * first, because an Activity is itself a ContextThemeWrapper and would otherwise recurse past
     * itself. An application context, or any other type, yields null.
     */
    internal fun findFragmentManager(context: Context?): FragmentManager? {
        return when (context) {
            is AppCompatActivity  -> context.supportFragmentManager
            is ContextThemeWrapper -> findFragmentManager(context.baseContext)
            else                  -> null
        }
    }
}
