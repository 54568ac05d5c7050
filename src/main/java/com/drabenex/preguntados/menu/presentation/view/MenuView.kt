/*
 * A LinearLayout that inflates the menu layout into itself, shows the player's avatar and name,
 * and builds a list of menu rows. The avatar and the view-profile button both fire
 * profileClickListener, and each row fires itemClickListener through MenuItemClickListener. Both
 * listeners are read at click time, so they can be assigned after construction.
 */
package com.drabenex.preguntados.menu.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.drabenex.preguntados.brags.AvatarBraggedView
import com.drabenex.preguntados.menu.R
import com.drabenex.preguntados.menu.domain.model.Profile
import com.drabenex.preguntados.menu.presentation.model.UiMenuItem

class MenuView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    var itemClickListener: ((UiMenuItem) -> Unit)? = null
    var profileClickListener: (() -> Unit)? = null

    init {
        View.inflate(context, R.layout.view_menu, this)
        findViewById<AvatarBraggedView>(R.id.avatarView)!!.setOnClickListener { profileClickListener?.invoke() }
        findViewById<TextView>(R.id.viewProfileButton)!!.setOnClickListener { profileClickListener?.invoke() }
    }

    fun showAvatar(profile: Profile) {
        findViewById<AvatarBraggedView>(R.id.avatarView)!!
            .showKeepingMargins(profile.username, profile.facebookId, profile.bragId)
        findViewById<TextView>(R.id.userName)!!.text = profile.name
    }

    /**
     * Clears the old rows first, so repeated calls replace the list instead of appending to it; an
     * empty list leaves the container empty.
     */
    fun showItems(items: List<UiMenuItem>) {
        findViewById<LinearLayout>(R.id.itemList)!!.removeAllViews()
        // Each row is inflated with attachToRoot false, so it gets the container's layout params
        // but is attached only once, by the addView call below.
        items.forEach { item ->
            val menuItemView = LayoutInflater.from(context)
                .inflate(
                    R.layout.list_item_menu_item_view,
                    findViewById<LinearLayout>(R.id.itemList),
                    false
                ) as MenuItemView
            menuItemView.bind(item)
            menuItemView.setOnClickListener(MenuItemClickListener(item, this))
            findViewById<LinearLayout>(R.id.itemList)!!.addView(menuItemView)
        }
    }
}
