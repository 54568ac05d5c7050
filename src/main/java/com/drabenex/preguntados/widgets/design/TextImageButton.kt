/*
 * Builds a 3D Button holding text, an image, a notification badge and an overlay, inflated into
 * itself in init. The setters reach those inflated children through the bind delegates and only
 * change their content or visibility.
 */
package com.drabenex.preguntados.widgets.design

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.Glide
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.widgets.R

class TextImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Button(context, attrs, defStyleAttr) {

    private val textView by bind<DesignTextView>(R.id.text)
    private val imageView by bind<ImageView>(R.id.image)
    private val badgeText by bind<TextView>(R.id.badge_text)
    private val badgeContainer by bind<View>(R.id.badge_container)
    private val overlay by bind<View>(R.id.overlay)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_button_text_image, this, true)
        // Turning clipping off lets children such as the badge or overlay draw into the padding
        // area that the parent Button shifts.
        clipToPadding = false
        clipChildren = false
    }

    fun setText(@StringRes res: Int) {
        val text = resources.getText(res).toString()
        setText(text)
    }

    fun setText(string: String) {
        // A leading space is always added, so "Play" shows as " Play".
        val text = " $string"
        textView.text = text
    }

    fun setDownloadableImage(string: String) {
        // Glide loads the string as a source and puts the result into imageView when it arrives.
        with(Glide.with(imageView)) {
            load(string).into(imageView)
        }
    }

    fun setNotificationCount(count: Int) {
        // A zero or negative count hides the badge but leaves the old text. INVISIBLE keeps its
        // layout space, so the other children don't shift.
        if (count > 0) {
            badgeText.text = count.toString()
            badgeContainer.visibility = View.VISIBLE
        } else {
            badgeContainer.visibility = View.INVISIBLE
        }
    }

    fun setOverlay(@DrawableRes res: Int) {
        overlay.background = ResourcesCompat.getDrawable(resources, res, context.theme)
        overlay.visibility = View.VISIBLE
    }

    fun setVectorImageResource(@DrawableRes icon: Int) {
        imageView.setImageDrawable(VectorDrawableCompat.create(resources, icon, context.theme))
    }
}
