/*
 * Shows a Material bottom sheet with a take-picture choice and a pick-from-gallery choice. The
 * nested Builder inflates the layout as soon as it is created, so click listeners can be attached
 * to that view in any order before build. The dismiss callback is only stored, and is wired when
 * buildDialog creates the dialog. The outer class just forwards show and dismiss to that dialog.
 */
package com.drabenex.preguntados.profile.presentation

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.drabenex.preguntados.profile.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class PictureBottomSheetDialog(
    private val dialog: BottomSheetDialog
) {

    fun dismiss() {
        dialog.dismiss()
    }

    fun show() {
        dialog.show()
    }

    class Builder(private val activity: Activity) {

        /**
         * Inflated once per Builder with no parent, so every listener set before build lands on
         * the same view the dialog later shows.
         */
        private val view: View = LayoutInflater.from(activity)
            .inflate(R.layout.profile_bottom_sheet_dialog, null)

        /**
         * Read when the dialog closes, not at build; if it stays null, dismissing runs no
         * callback.
         */
        private var onDismissListener: (() -> Unit)? = null

        fun build(): PictureBottomSheetDialog {
            return PictureBottomSheetDialog(buildDialog())
        }

        fun selectFromGalleryListener(onClick: (View) -> Unit): Builder {
            // The !! throws here, while wiring, if the inflated layout has no view with this id.
            view.findViewById<LinearLayout>(R.id.select_from_gallery_button)!!
                .setOnClickListener { onClick(it) }
            return this
        }

        fun setOnDismissListener(onDismiss: () -> Unit): Builder {
            onDismissListener = onDismiss
            return this
        }

        fun takePictureListener(onClick: (View) -> Unit): Builder {
            // Same rule as the gallery button: a missing id throws while wiring, not when the
            // sheet opens.
            view.findViewById<LinearLayout>(R.id.take_picture_button)!!
                .setOnClickListener { onClick(it) }
            return this
        }

        private fun buildDialog(): BottomSheetDialog {
            return BottomSheetDialog(activity).apply {
                setContentView(view)
                // Paints the dialog window with the overlay colour that sits behind the sheet.
                window?.setBackgroundDrawableResource(R.color.profile_bottom_sheet_overlay)
                // Make the sheet container transparent so the layout's own background shows
                window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.setBackgroundResource(android.R.color.transparent)
                setOnDismissListener { onDismissListener?.invoke() }
            }
        }
    }
}
