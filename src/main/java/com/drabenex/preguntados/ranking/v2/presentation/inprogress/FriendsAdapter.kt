/*
 * Shows a ranked list of friends in a RecyclerView, one row per FriendPosition in list order.
 * onCreateViewHolder inflates the row layout, and ViewHolder looks up its child views once.
 * onBindViewHolder fills the texts and avatar, picks the background shape from the row's place in
 * the list, and highlights the row whose id equals currentPlayerId. The list is fixed at
 * construction and nothing here changes it.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress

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
 * positions is read by index, so its order is the order shown; currentPlayerId is matched against
 * each FriendPosition.id.
 */
class FriendsAdapter(
    private val currentPlayerId: Long,
    private val positions: List<FriendPosition>
) : RecyclerView.Adapter<FriendsAdapter.ViewHolder>() {

    override fun getItemCount(): Int = positions.size

    override fun onBindViewHolder(holder: ViewHolder, index: Int) {
        val position = positions[index]
        holder.nameTextView.text = position.name
        holder.positionTextView.text = position.position.toString()
        holder.scoreTextView.text = position.points.toString()
        holder.avatarView.show(
            position.id.toString(),
            position.name,
            brag = position.league.formatLeague()
        )
        // Only the final row loses its divider: with three positions, index 2 gets GONE and
        // indices 0 and 1 get VISIBLE.
        holder.divider.visibility = if (index == positions.size - 1)  View.GONE else View.VISIBLE

        // The background must be replaced before styling, because the tint below acts on whatever
        // drawable backgroundView holds at that moment.
        applyBackground(holder, index)
        // Both branches set the same properties (tint, medal visibility and text colours), so a
        // recycled holder that last showed the current player is fully reset.
        if (position.isCurrentPlayer()) {
            highlightRow(holder)
        } else {
            styleRegularRow(holder)
        }
    }

    private fun highlightRow(holder: ViewHolder) {
        val color = ContextCompat.getColor(
            holder.itemView.context,
            R.color.new_ranking_item_highlight_row
        )
        tintDrawable(color, holder.backgroundView.background)
        holder.positionShadowMedal.visibility = View.VISIBLE
        holder.scoreTextView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
        holder.nameTextView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
    }

    private fun styleRegularRow(holder: ViewHolder) {
        val color = ContextCompat.getColor(holder.itemView.context, R.color.new_ranking_item_row)
        tintDrawable(color, holder.backgroundView.background)
        holder.positionShadowMedal.visibility = View.GONE

        holder.nameTextView.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.new_ranking_item_text_color
            )
        )

        holder.scoreTextView.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.new_ranking_item_points_color
            )
        )
    }

    private fun applyBackground(holder: ViewHolder, index: Int) {
        holder.backgroundView.background = ContextCompat.getDrawable(
            holder.itemView.context,
            if (isLastPosition(index))
                R.drawable.new_ranking_item_bottom_rounded
            else
                R.drawable.new_ranking_item_default
        )
    }

    private fun FriendPosition.isCurrentPlayer() = id == currentPlayerId

    /**
     * lastIndex is size - 1, so this matches the divider check above.
     */
    private fun isLastPosition(index: Int) = index == positions.lastIndex

    /**
     * Lower-cases with a fixed locale so the brag text does not change with the device language.
     */
    private fun LeagueName.formatLeague() = name.lowercase(Locale.US)

    private fun tintDrawable(
        @ColorInt color: Int,
        drawable: Drawable?
    ) {
        val wrapDrawable = DrawableCompat.wrap(drawable!!)
        // mutate() gives this row's drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        DrawableCompat.setTint(wrapDrawable.mutate(), color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_item_friend_player, parent, false)
        )
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * Each child view is looked up once per holder and reused on every bind; the !! makes the
         * holder fail at creation if the layout lacks one of these ids.
         */
        val nameTextView : TextView = view.findViewById<TextView>(R.id.player_name)!!
        val backgroundView : ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.background_view)!!
        val positionTextView : TextView = view.findViewById<TextView>(R.id.player_position)!!
        val positionShadowMedal : ImageView = view.findViewById<ImageView>(R.id.position_shadow_medal)!!
        val scoreTextView : TextView = view.findViewById<TextView>(R.id.score)!!
        val avatarView : AvatarBraggedView = view.findViewById<AvatarBraggedView>(R.id.avatar)!!
        val divider : View = view.findViewById<View>(R.id.divider)!!
    }
}
