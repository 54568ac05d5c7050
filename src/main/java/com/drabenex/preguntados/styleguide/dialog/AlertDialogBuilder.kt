/*
 * Builds an ImmersiveAlertDialog around one inflated alert layout. Chained with* calls fill in and
 * reveal the title, message, item list and buttons directly on that shared view. The dialog itself
 * is constructed lazily on the first getDialog or create call, or on a button tap. Because
 * setDismissable is only read at construction, it must be called before the dialog is first
 * obtained. Content changes made later still show, since the dialog holds the same view.
 */
package com.drabenex.preguntados.styleguide.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.styleguide.extension.setOnClickListenerWithThrottle

open class AlertDialogBuilder(
    private val context: Context,
) {
    private var isDismissable: Boolean = false
    private val defaultPositiveButtonText: String by lazy { context.getString(R.string.ok) }

    /**
     * Renamed JVM getter so this lazy property does not clash with the public getDialog method.
     */
    @get:JvmName("dialogLazy")
    private val dialog by lazy { buildDialog() }
    @get:JvmName("dialogViewLazy")
    private val dialogView by lazy {
        // Inflated once with no parent, so every getter and with* call edits the same view tree.
        LayoutInflater.from(context)
            .inflate(com.drabenex.preguntados.styleguide.R.layout.widgets_view_alert, null)
    }

    fun getItemsView(): RecyclerView {
        // Throws NullPointerException if the layout lacks this id; the same holds for the other
        // view getters.
        return dialogView.findViewById(com.drabenex.preguntados.styleguide.R.id.dialog_items)!!
    }

    fun getPositiveButton(): TextButton {
        return dialogView.findViewById(com.drabenex.preguntados.styleguide.R.id.positive_button)!!
    }

    fun getNegativeButton(): TextButton {
        return dialogView.findViewById(com.drabenex.preguntados.styleguide.R.id.negative_button)!!
    }

    fun getMessageView(): TextView {
        return dialogView.findViewById(com.drabenex.preguntados.styleguide.R.id.message)!!
    }

    fun getTitleView(): TextView {
        return dialogView.findViewById(com.drabenex.preguntados.styleguide.R.id.title)!!
    }

    fun getDialogView(): View {
        return dialogView
    }

    fun getDialog(): ImmersiveAlertDialog {
        return dialog
    }

    /**
     * Will dismiss the dialog if the user taps on the dialogView.
     * @param isDismissable false by default
     */
    fun setDismissable(isDismissable: Boolean): AlertDialogBuilder {
        // Has no effect once the dialog has been built.
        this.isDismissable = isDismissable
        return this
    }

    fun withAdapter(adapter: RecyclerView.Adapter<*>): AlertDialogBuilder {
        getItemsView().run {
            this.adapter = adapter
            // A new vertical LinearLayoutManager is attached on each call.
            layoutManager = LinearLayoutManager(context)
            visibility = View.VISIBLE
        }

        return this
    }

    fun withTitle(title: String): AlertDialogBuilder {
        getTitleView().run {
            text = title
            visibility = View.VISIBLE
        }

        return this
    }

    fun withMessage(message: String): AlertDialogBuilder {
        getMessageView().run {
            text = message
            visibility = View.VISIBLE
        }

        return this
    }

    @JvmOverloads
    fun withNegativeButton(
        text: String,
        action: () -> Unit = { },
    ): AlertDialogBuilder {
        getNegativeButton().run {
            // Runs the caller's action before dismissing; taps within 500 ms of the last accepted
            // one are ignored.
            setOnClickListenerWithThrottle {
                action()
                getDialog().dismiss()
            }
            this.text = text
            this.visibility = View.VISIBLE
        }

        return this
    }

    @JvmOverloads
    fun withPositiveButton(
        text: String = defaultPositiveButtonText,
        onClick: () -> Unit = { },
    ): AlertDialogBuilder {
        getPositiveButton().run {
            // Same order as the negative button: callback first, then dismiss, which builds the
            // dialog here if it was never obtained.
            setOnClickListenerWithThrottle {
                onClick()
                getDialog().dismiss()
            }
            this.text = text
            this.visibility = View.VISIBLE
        }

        return this
    }

    fun create(): ImmersiveAlertDialog {
        return getDialog()
    }

    private fun buildDialog(): ImmersiveAlertDialog {
        return ImmersiveAlertDialog(context, com.drabenex.preguntados.styleguide.R.style.Theme_AlertBaseDialog).apply {
            setContentView(getDialogView())
            // Enables cancel and lets a tap on the root content view dismiss.
            if (isDismissable) {
                setCancelable(true)
                getDialogView().setOnClickListener {
                    dismiss()
                }
            }
        }
    }
}
