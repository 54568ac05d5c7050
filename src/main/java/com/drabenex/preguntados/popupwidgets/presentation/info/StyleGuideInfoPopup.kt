/*
 * A full-screen, transparent popup view that inflates its own layout and offers setters for title,
 * top image, top view, close button and body content. Each setter writes straight into the bound
 * layout, so they can be called in any order.
 */
package com.drabenex.preguntados.popupwidgets.presentation.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.popupwidgets.R
import com.drabenex.preguntados.popupwidgets.databinding.LayoutStyleGuideInfoPopupBinding

class StyleGuideInfoPopup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is created during construction, so every setter can use it at once.
     */
    private var binding = LayoutStyleGuideInfoPopupBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundResource(R.color.transparent)
        // Children may draw outside this view's bounds.
        clipChildren = false
    }

    fun setContent(content: View) {
        content.id = R.id.style_guide_popup_content
        with(binding.styleGuidePopupBackground) {
            // Removing this same view first lets a repeated call re-add it instead of failing
            // because it already has a parent; other children stay.
            if (childCount > 0) removeView(content)
            addView(content)
        }
    }

    fun setOnCloseClickListener(onClickListener: OnClickListener) {
        binding.closeButton.setOnClickListener(onClickListener)
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    fun setTopImageRes(@DrawableRes imageRes: Int) {
        binding.topImage.setImageResource(imageRes)
    }

    fun setTopView(view: View) {
        binding.topView.addView(view)
    }

    fun showCloseButton(visible: Boolean) {
        binding.closeButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHeight(height: Int) {
        val layoutParams = binding.styleGuidePopupBackground.layoutParams
        // height is in dp: 300 at density 2.0 becomes 600 px, with fractions dropped by toInt.
        layoutParams.height = (height * resources.displayMetrics.density).toInt()
        binding.styleGuidePopupBackground.layoutParams = layoutParams
    }
}
