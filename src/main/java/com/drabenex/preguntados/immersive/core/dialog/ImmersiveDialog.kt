/*
 * A dialog base that shows with no title and in immersive mode. show() wraps the normal show
 * between the delegate's preShow and postShow, then stretches the window to match its parent and
 * extends it into the cutout area.
 */
package com.drabenex.preguntados.immersive.core.dialog

import android.content.Context
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.drabenex.preguntados.immersive.ImmersiveCutOutSupport

open class ImmersiveDialog(context: Context, themeResId: Int) :
    AppCompatDialog(context, themeResId) {

    private val immersiveDialogDelegate: Lazy<ImmersiveDialogDelegate> = lazy {
        createDelegate(this)
    }

    init {
        // Done in init because requestWindowFeature must be called before the dialog's content is
        // added.
        disableTitleBar()
    }

    fun getImmersiveDelegate(): ImmersiveDialogDelegate =
        immersiveDialogDelegate.value

    fun applyFullScreenLayout() {

        window?.let {

            val lp = WindowManager.LayoutParams()
            // Copying the current attributes keeps the other window settings and changes only
            // width and height.
            lp.copyFrom(window!!.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT

            it.attributes = lp
            ImmersiveCutOutSupport.addCutOutArea(it)
        }
    }

    fun disableTitleBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun show() {

        val delegate = getImmersiveDelegate()

        delegate.preShow()

        super.show()

        delegate.postShow()

        applyFullScreenLayout()
    }

    companion object {
        fun createDelegate(dialog: ImmersiveDialog): ImmersiveDialogDelegate =
            ImmersiveDialogDelegate(dialog)
    }
}
