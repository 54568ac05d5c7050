/*
 * Sends the invitation for one opponent id in the background through the activity's common data
 * source and returns the opponent as the result. On failure it resets the opponent's invitation
 * status and redraws the adapter, and success needs no UI work here.
 */
package com.drabenex.preguntados.ui.newgame;

import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.IUserAvatarInfo;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Invites a friend who doesn't play yet. The row already shows the friend as invited; a failed
 * invitation shows the friend as not invited again.
 */
class InviteOpponentTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Object> {

    private final NewGameActivity activity;
    private final long opponentId;
    private final IUserAvatarInfo opponent;
    private final BaseAdapter adapter;

    InviteOpponentTask(NewGameActivity activity, long opponentId, IUserAvatarInfo opponent, BaseAdapter adapter) {
        this.activity = activity;
        this.opponentId = opponentId;
        this.opponent = opponent;
        this.adapter = adapter;
    }

    @Override
    public Object doInBackground() throws Exception {
        activity.commonDataSource.inviteFriend(opponentId);
        return opponent;
    }

    @Override
    public void onError(FragmentActivity context, Exception exception) {
        // The base class handles the error first. Then the same opponent object is set back to not
        // invited, and notifyDataSetChanged makes the adapter's rows rebind with the new status.
        super.onError(context, exception);
        opponent.setInvitationStatus(UserDTO.InvitationStatus.NOT_INVITED);
        adapter.notifyDataSetChanged();
    }
}
