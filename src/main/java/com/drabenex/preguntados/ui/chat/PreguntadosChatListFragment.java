/*
 * Extends the shared chat list screen to hide new conversations when the user's chat preference is
 * off. The CHAT_ENABLE preference is read in init and again on each settings update, which arrives
 * through SettingsObserver. When chat is off, the inherited new-conversation button is hidden and
 * a bottom-aligned tooltip is shown. When chat is turned back on, the tooltip is hidden and the
 * button is shown again.
 */
package com.drabenex.preguntados.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.chat.legacy.ui.ChatListFragment;
import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.factory.DrabenexGamesPreferencesFactory;
import com.drabenex.preguntados.ui.settings.SettingsObserver;

public class PreguntadosChatListFragment extends ChatListFragment implements SettingsObserver.Observer, OnTabChangedListener{

    private PreguntadosAnalytics mPreguntadosAnalytics;
    protected DrabenexGamesPreferences mDrabenexGamesPreferences;
    /**
     * Starts true to match the default used when the preference has never been stored.
     */
    private boolean mIsChatEnabled = true;
    /**
     * Holds the tooltip once it is inflated, so later calls can show or hide it instead of adding
     * a second copy.
     */
    private View mToolTipView;

    /**
     * The tooltip is built once per view and only made visible again on later calls. This casts the root
     * view to RelativeLayout, which the ALIGN_PARENT_BOTTOM rule depends on.
     */
    private void showChatDisabledTooltip() {
        newConversationButton.setVisibility(View.GONE);
        RelativeLayout view = (RelativeLayout) getView();
        // A tooltip whose parent is not the current root view belongs to an earlier view, so a new
        // one is inflated for this view.
        if(mToolTipView == null || mToolTipView.getParent() != view){
            mToolTipView = LayoutInflater.from(getContext()).inflate(R.layout.chat_item_tooltip, view, false);
            TextView tooltipMessage = mToolTipView.findViewById(R.id.tooltip_message);
            tooltipMessage.setText(R.string.chat_off_txt);
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            mToolTipView.setLayoutParams(layoutParam);
            view.addView(mToolTipView);
        }else{
            mToolTipView.setVisibility(View.VISIBLE);
        }
    }

    public static Fragment getNewFragment(){
        return new PreguntadosChatListFragment();
    }

    @Override
    public void init() {
        super.init();
        // mDrabenexGamesPreferences is set in onCreate, so this read needs onCreate to have run
        // first.
        mIsChatEnabled = mDrabenexGamesPreferences.getBoolean(DrabenexGamesPreferences.Preference.CHAT_ENABLE, true);
        if(!mIsChatEnabled){
            showChatDisabledTooltip();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the observer is not left pointing at a destroyed
        // fragment.
        SettingsObserver.register(this);
        mPreguntadosAnalytics = new PreguntadosAnalytics(getActivity());
        mDrabenexGamesPreferences = DrabenexGamesPreferencesFactory.create();
    }

    @Override
    public void onDeselected() {
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SettingsObserver.unregister(this);
    }

    @Override
    public void onSelected() {
        
    }

    @Override
    public void onSettingsUpdated() {
        // The stored value is read again on each update rather than taken from the notification.
        mIsChatEnabled = mDrabenexGamesPreferences.getBoolean(DrabenexGamesPreferences.Preference.CHAT_ENABLE, true);
        if(!mIsChatEnabled) {
            showChatDisabledTooltip();
        }else{
            // If no tooltip was ever built, chat was never shown as disabled, so there is nothing
            // to undo here.
            if(mToolTipView != null) {
                mToolTipView.setVisibility(View.GONE);
                newConversationButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
