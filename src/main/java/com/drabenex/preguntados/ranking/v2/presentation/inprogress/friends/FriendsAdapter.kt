/*
 * Shows the friends ranking as a list, one row per FriendPosition, with the player's position,
 * name, points and a league-branded avatar. Each bind fills the texts first, then sets the row
 * background and divider from whether the row is last. It then tints that background and sets the
 * text colours and medal, depending on whether the row's id matches the current player. Both style
 * branches set every styled property, so a recycled holder never keeps the previous row's look.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress.friends

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.brags.AvatarBraggedView
import com.drabenex.preguntados.ranking.R
import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendPosition
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName
import java.util.Locale

/**
 * The row whose FriendPosition id equals currentPlayerId is highlighted; the adapter never changes
 * positions after construction.
 */
class FriendsAdapter(
    private val currentPlayerId: Long,
    private val positions: List<FriendPosition>
) : RecyclerView.Adapter<FriendsAdapter.ViewHolder>() {

    override fun getItemCount(): Int = positions.size

    /**
     * Every row inflates the same layout, so the second argument does not affect which view is
     * created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_item_friend_player, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = positions[position]
        holder.nameTextView.text = item.name
        holder.positionTextView.text = item.position.toString()
        holder.scoreTextView.text = item.points.toString()
        // The avatar's brag key is the league's name in lower case.
        holder.avatarView.showKeepingMargins(item.id.toString(), item.name, brag = item.league.leagueNameToLowerCase())
        // The last row has no divider beneath it; for 5 positions, only the row at index 4 hides
        // it.
        holder.divider.visibility = if (isLastPosition(position)) View.GONE else View.VISIBLE

        // This must run before the style is applied, because the tint works on the drawable that
        // this call has just set.
        updateItemBackground(holder, position)
        if (isCurrentPlayer(item)) {
            applyHighlightStyle(holder)
        } else {
            applyDefaultStyle(holder)
        }
    }

    /**
     * True only for index size - 1, so an empty list never reaches it through binding.
     */
    private fun isLastPosition(position: Int): Boolean = position == positions.size - 1

    private fun updateItemBackground(holder: ViewHolder, position: Int) {
        // A new drawable is loaded on every bind, so a tint from an earlier bind of this holder
        // does not carry over to the next row.
        holder.backgroundView.background = ContextCompat.getDrawable(
            holder.itemView.context,
            if (isLastPosition(position)) R.drawable.new_ranking_item_bottom_rounded else R.drawable.new_ranking_item_default
        )
    }

    private fun applyHighlightStyle(holder: ViewHolder) {
        tintBackground(
            ContextCompat.getColor(holder.itemView.context, R.color.new_ranking_item_highlight_row),
            holder.backgroundView.background
        )
        // The shadow medal shows only on the current player's row; applyDefaultStyle hides it
        // again on recycled holders.
        holder.positionShadowMedal.visibility = View.VISIBLE
        holder.scoreTextView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
        holder.nameTextView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
    }

    private fun applyDefaultStyle(holder: ViewHolder) {
        tintBackground(
            ContextCompat.getColor(holder.itemView.context, R.color.new_ranking_item_row),
            holder.backgroundView.background
        )
        holder.positionShadowMedal.visibility = View.GONE
        holder.nameTextView.setTextColor(
            ContextCompat.getColor(holder.itemView.context, R.color.new_ranking_item_text_color)
        )
        holder.scoreTextView.setTextColor(
            ContextCompat.getColor(holder.itemView.context, R.color.new_ranking_item_points_color)
        )
    }

    private fun tintBackground(@ColorInt color: Int, drawable: Drawable) {
        // mutate() gives the wrapped drawable its own state, so the tint does not spread to other
        // drawables that share the same resource state.
        DrawableCompat.wrap(drawable).mutate().run {
            DrawableCompat.setTint(this, color)
        }
    }

    private fun isCurrentPlayer(item: FriendPosition): Boolean = item.id == currentPlayerId

    /**
     * Locale.US keeps the lowercasing the same on every device locale, so the brag key does not
     * change with the user's language.
     */
    private fun LeagueName.leagueNameToLowerCase() = name.lowercase(Locale.US)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The `!!` on each lookup means the inflated layout must contain all seven ids; otherwise
        // constructing the holder throws.
        val nameTextView: TextView = view.findViewById<TextView>(R.id.player_name)!!
        val backgroundView: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.background_view)!!
        val positionTextView: TextView = view.findViewById<TextView>(R.id.player_position)!!
        val positionShadowMedal: ImageView = view.findViewById<ImageView>(R.id.position_shadow_medal)!!
        val scoreTextView: TextView = view.findViewById<TextView>(R.id.score)!!
        val avatarView: AvatarBraggedView = view.findViewById<AvatarBraggedView>(R.id.avatar)!!
        val divider: View = view.findViewById<View>(R.id.divider)!!
    }
}
