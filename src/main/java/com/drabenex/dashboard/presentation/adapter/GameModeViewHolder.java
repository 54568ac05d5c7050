/*
 * Shows one game mode as a list row and reports taps on it. The constructor finds the title, icon
 * and badge views once and installs a click handler. setGameModeInfo stores the model and fills
 * those views from the item that GameModeMapper returns for its mode. The click handler reads the
 * stored model when the tap happens, so rebinding the holder changes what a later tap reports. A
 * tap does nothing until a non-null model is bound and the listener from the base holder is
 * non-null.
 */
package com.drabenex.dashboard.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.dashboard.R;
import com.drabenex.dashboard.domain.GameModeInfo;
import com.drabenex.dashboard.presentation.GameModeItem;
import com.drabenex.dashboard.presentation.GameModeMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GameModeViewHolder extends GameModesAdapter.ViewHolder {

    private final TextView title;
    private final ImageView icon;
    private final View badge;
    private final TextView badgeNumber;

    private GameModeInfo gameModeInfo;

    public GameModeViewHolder(View view) {
        super(view);
        this.title = view.findViewById(R.id.title);
        this.icon = view.findViewById(R.id.icon);
        this.badge = view.findViewById(R.id.notification_view);
        this.badgeNumber = view.findViewById(R.id.badge_text);
        // Reading the field inside the lambda, not capturing a value here, is what lets one
        // handler serve every model later bound to this recycled row.
        itemView.setOnClickListener(v -> {
            GameModeInfo gameModeInfo = this.gameModeInfo;
            if (gameModeInfo != null) {
                Function1<GameModeInfo, Unit> listener = getListener();
                if (listener != null) {
                    listener.invoke(gameModeInfo);
                }
            }
        });
    }

    public GameModeViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(createView(inflater, parent));
    }

    private static View createView(LayoutInflater inflater, ViewGroup parent) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, which adds
        // it itself; parent is still used for the layout params.
        return inflater.inflate(R.layout.item_game_mode, parent, false);
    }

    public final GameModeInfo getGameModeInfo() {
        return gameModeInfo;
    }

    /**
     * A null model is stored, so taps stop firing, but the views keep their previous text, icon
     * and badge.
     */
    public final void setGameModeInfo(GameModeInfo gameModeInfo) {
        this.gameModeInfo = gameModeInfo;
        if (gameModeInfo != null) {
            GameModeItem item = GameModeMapper.INSTANCE.get(gameModeInfo.getGameMode());
            this.title.setText(item.getName());
            this.icon.setImageResource(item.getIcon());
            // A count of 3 shows the badge with the text "3"; a count of 0 or less hides it with
            // GONE, and the old badge text stays but is not visible.
            if (gameModeInfo.getNotificationCount() > 0) {
                this.badgeNumber.setText(String.valueOf(gameModeInfo.getNotificationCount()));
                this.badge.setVisibility(View.VISIBLE);
            } else {
                this.badge.setVisibility(View.GONE);
            }
        }
    }
}
