/*
 * Shows a user's avatar through AvatarView, with an optional brag image laid over it and four
 * Space spacers that set the margins around it. Each show method except random starts the avatar
 * load and then passes the brag to updateBrag, which shows or hides the brag image. When
 * returnMarginsAtEnd is false the spacers are shown first and the brag leaves them alone; when it
 * is true they follow the brag. A tint read from XML attributes is applied to the avatar layer's
 * background in onFinishInflate.
 */
package com.drabenex.preguntados.brags

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.Space
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.avatar.presentation.avatar.AvatarView
import com.drabenex.preguntados.avatar.presentation.avatar.LoadResult
import com.drabenex.preguntados.brags.infrastructure.BragProvider

class AvatarBraggedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val avatarView by bind<AvatarView>(R.id.avatar_view)
    private val avatarLayer by bind<View>(R.id.avatar_layer)
    private val bragView by bind<ImageView>(R.id.brag_view)

    private val avatarTop by bind<Space>(R.id.avatar_top)
    private val avatarBottom by bind<Space>(R.id.avatar_bottom)
    private val avatarEnd by bind<Space>(R.id.avatar_end)
    private val avatarStart by bind<Space>(R.id.avatar_start)

    /**
     * Stays transparent when the view is built without attributes or the avatar_brag_layer
     * attribute is missing.
     */
    @ColorRes
    private var layerTintResId: Int = android.R.color.transparent

    init {
        // Runs in the constructor, so the tint id is already set when onFinishInflate applies it.
        attrs?.let { readAttributes(context, attrs) }
        View.inflate(context, R.layout.view_avatar_bragged, this)
        setBackgroundResource(android.R.color.transparent)
    }


    /**
     * With the default false, spacers are shown before the avatar loads; with true, updateBrag
     * decides them.
     */
    @JvmOverloads
    fun showCurrentUser(brag: String? = null, returnMarginsAtEnd: Boolean = false) {
        if (!returnMarginsAtEnd) showSpacers()
        avatarView.showCurrentUserAvatar()
        updateBrag(brag, returnMarginsAtEnd)
    }

    @JvmOverloads
    fun showFor(
        userId: String,
        userName: String,
        avatarImageUrl: String? = null,
        avatarType: String? = null,
        brag: String? = null,
        returnMarginsAtEnd: Boolean = false
    ) {
        if (!returnMarginsAtEnd) showSpacers()
        avatarView.showAvatar(userId, userName, avatarImageUrl, avatarType)
        updateBrag(brag, returnMarginsAtEnd)
    }

    /**
     * Always keeps the spacers visible, so a null brag only hides the brag image.
     */
    @JvmOverloads
    fun showKeepingMargins(
        fragment: Fragment,
        userId: String,
        userName: String,
        avatarImageUrl: String? = null,
        avatarType: String? = null,
        brag: String? = null
    ) {
        showSpacers()
        avatarView.showAvatar(
            fragment,
            userId,
            avatarImageUrl,
            userName,
            avatarType
        )
        updateBrag(brag, false)
    }


    @JvmOverloads
    fun showKeepingMargins(
        userId: String,
        userName: String,
        avatarImageUrl: String? = null,
        avatarType: String? = null,
        brag: String? = null
    ) {
        showSpacers()
        avatarView.showAvatar(userId, userName, avatarImageUrl, avatarType)
        updateBrag(brag, false)
    }

    fun avatarBorderColor(@ColorRes res: Int) {
        avatarView.setBorderColor(ContextCompat.getColor(context, res))
    }

    fun avatarBorderWidth(width: Int) {
        avatarView.setBorderWidth(width)
    }

    fun showSpacers() {
        avatarTop.visibility = View.VISIBLE
        avatarBottom.visibility = View.VISIBLE
        avatarStart.visibility = View.VISIBLE
        avatarEnd.visibility = View.VISIBLE
    }

    fun hideBrag() {
        bragView.visibility = View.GONE
    }

    // With returnMarginsAtEnd the spacers follow the brag: shown with it, hidden without it.
    fun updateBrag(brag: String?, returnMarginsAtEnd: Boolean) {
        brag?.let {
            // BragProvider maps the brag string to a drawable id; without returnMarginsAtEnd the
            // spacers keep their current visibility.
            val resId = BragProvider.resIdFor(brag)
            if (returnMarginsAtEnd) showSpacers()
            setBragResource(resId)
        } ?: run {
            if (returnMarginsAtEnd) hideSpacers()
            hideBrag()
        }
    }

    fun hideSpacers() {
        avatarTop.visibility = View.GONE
        avatarBottom.visibility = View.GONE
        avatarStart.visibility = View.GONE
        avatarEnd.visibility = View.GONE
    }

    fun readAttributes(context: Context, attrs: AttributeSet) {
        // The TypedArray is recycled right after the one lookup.
        context.obtainStyledAttributes(attrs, R.styleable.AvatarBraggedView).apply {
            layerTintResId = getResourceId(
                R.styleable.AvatarBraggedView_avatar_brag_layer,
                android.R.color.transparent
            )
            recycle()
        }
    }

    fun setBragResource(resId: Int) {
        bragView.setImageResource(resId)
        // Forces software rendering for the brag image before it is shown.
        bragView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        bragView.visibility = View.VISIBLE
    }

    fun hideLayer() {
        avatarLayer.visibility = View.INVISIBLE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // mutate() keeps the tint on this view's copy of the drawable rather than on other views
        // sharing it. A null background skips tinting.
        avatarLayer.background?.mutate()?.setTint(
            ContextCompat.getColor(
                context,
                layerTintResId
            )
        )
    }

    /**
     * Leaves the brag view as it was and loads a random avatar.
     */
    fun random() {
        showSpacers()
        avatarView.showRandom()
    }

    /**
     * Always calls updateBrag with true, so a brag "x" shows spacers and image, while null hides
     * both; onComplete reaches AvatarView as onLoadResult.
     */
    fun show(
        userId: String,
        userName: String,
        imageUrl: String? = null,
        imageType: String? = null,
        brag: String? = null,
        onComplete: ((LoadResult) -> Unit)? = null
    ) {
        avatarView.showAvatar(userId, userName, imageUrl, imageType, onLoadResult = onComplete)
        updateBrag(brag, true)
    }

    fun showLayer() {
        avatarLayer.visibility = View.VISIBLE
    }

}
