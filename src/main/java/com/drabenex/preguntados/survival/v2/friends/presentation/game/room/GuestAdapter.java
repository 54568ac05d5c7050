/*
 * Fills a nine-slot grid of opponent avatars for a private room. Positions below the list size
 * show an opponent and the rest show an empty slot. Each created row view gets a third of the
 * parent height, so three rows fill the grid. View holders look up their child views lazily and
 * switch between the playing and empty looks as slots are recycled. The opponent list is fixed
 * when the adapter is built, so showing a new list means building a new adapter.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game.room;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewData;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GuestAdapter extends RecyclerView.Adapter<GuestAdapter.ViewHolder> {

    // Number of slots shown in the grid, filled or empty
    private static final int MAX_ITEMS = 9;

    public static final Companion Companion = new Companion(null);

    /**
     * Slot order follows list order; entries past the ninth are never shown because the item count
     * stays at nine.
     */
    private final List<OpponentViewData> opponents;

    public GuestAdapter() {
        // Passes mask 1, so the defaulting constructor swaps in an empty list and every slot
        // starts empty.
        this(null, 1, null);
    }

    public GuestAdapter(List<OpponentViewData> list) {
        this.opponents = list;
    }

    public final List<OpponentViewData> getOpponents() {
        return this.opponents;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Example: with three opponents, positions 0 to 2 show players and positions 3 to 8 show
        // empty slots.
        if (position < this.opponents.size()) {
            viewHolder.showPlaying(this.opponents.get(position));
        } else {
            viewHolder.showEmpty();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_opponent_player_v2, parent, false);
        // Example: parent height 960 px with spacing 30 px gives (960 - 60) / 3 = 300 px per row;
        // integer division drops any remainder.
        int spacing = parent.getResources().getDimensionPixelSize(R.dimen.survival_opponent_grid_spacing_vertical);
        // Three rows share the parent height, minus the two vertical gaps
        view.getLayoutParams().height = (parent.getHeight() - (spacing * 2)) / 3;
        return new ViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Same count as MAX_ITEMS: every slot is bound even when the list is shorter, and
        // onBindViewHolder picks the filled or empty look.
        return 9;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each delegate finds its view on the first getter call, not in the constructor, and
         * reuses it afterwards.
         */
        private final Lazy avatarView$delegate;

        private final Lazy container$delegate;

        private final Lazy frameImageView$delegate;

        private final Lazy nameTextView$delegate;

        private final Lazy skullImage$delegate;

        public ViewHolder(View view) {
            super(view);
            this.nameTextView$delegate = UIBindingsKt.bind(view, R.id.player_name);
            this.avatarView$delegate = UIBindingsKt.bind(view, R.id.player_avatar_view);
            this.frameImageView$delegate = UIBindingsKt.bind(view, R.id.frame_image_view);
            this.skullImage$delegate = UIBindingsKt.bind(view, R.id.skull);
            this.container$delegate = UIBindingsKt.bind(view, R.id.player_avatar_container);
        }

        private final ConstraintLayout getContainer() {
            return (ConstraintLayout) this.container$delegate.getValue();
        }

        /**
         * Visibility is set back to VISIBLE because showEmpty sets the avatar to GONE, and a
         * recycled holder may come from an empty slot.
         */
        private final void bindOpponent(OpponentViewData opponentViewData) {
            getNameTextView().setText(opponentViewData.getName());
            getAvatarView().setVisibility(View.VISIBLE);
            getAvatarView().showAvatar(opponentViewData.getFacebookId(), opponentViewData.getName());
        }

        private final ImageView getFrameImageView() {
            return (ImageView) this.frameImageView$delegate.getValue();
        }

        private final ImageView getSkullImage() {
            return (ImageView) this.skullImage$delegate.getValue();
        }

        private final com.drabenex.preguntados.widgets.avatar.AvatarView getAvatarView() {
            return (com.drabenex.preguntados.widgets.avatar.AvatarView) this.avatarView$delegate.getValue();
        }

        private final TextView getNameTextView() {
            return (TextView) this.nameTextView$delegate.getValue();
        }

        public final void showEmpty() {
            // INVISIBLE keeps the slot's space in the grid. GONE removes the avatar
            // and skull entirely.
            getContainer().setVisibility(View.INVISIBLE);
            // Clears the text so a recycled holder does not keep the previous opponent's name.
            getNameTextView().setText("");
            getAvatarView().setVisibility(View.GONE);
            getSkullImage().setVisibility(View.GONE);
        }

        public final void showPlaying(OpponentViewData opponentViewData) {
            // Restores the container in case this holder was last bound as an empty slot, which
            // leaves it INVISIBLE.
            getContainer().setVisibility(View.VISIBLE);
            bindOpponent(opponentViewData);
            getFrameImageView().setImageResource(R.drawable.survival_opponent_avatar_playing);
            getSkullImage().setVisibility(View.GONE);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Bit 1 of the mask means the list argument was left out: the passed list is ignored and an
     * empty list is used instead.
     */
    public GuestAdapter(List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : list);
    }
}
