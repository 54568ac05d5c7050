/*
 * Dashboard row showing a single new-game button with no bound data, so the Void payload is null
 * and populateView does nothing. Its view type is the id dashboard_new_game_button, and clicks are
 * passed to an optional ClickListener.
 */
package com.drabenex.gamescommon.dashboard.newui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;

public class NewGameButton extends DashboardItem<Void>
{

    ClickListener clickListener;

    public NewGameButton(Void data, ClickListener listener)
    {
        super(data);
        clickListener = listener;
    }

    @Override
    public View createView(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_new_game_button, parent, false);
        view.findViewById(R.id.new_game_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView)
            {
                // The listener is read at click time and may be null, in which case the click is
                // ignored.
                if (clickListener != null)
                {
                    clickListener.onNewGameButtonClicked();
                }
            }
        });
        return view;
    }

    @Override
    public int getType()
    {
        return R.id.dashboard_new_game_button;
    }

    @Override
    public void populateView(View view)
    {
    }

    public interface ClickListener
    {

        void onNewGameButtonClicked();
    }
}
