/*
 * Shows a dialog with a grid of Facebook friend avatars and close and accept buttons, and tells an
 * optional listener when it is dismissed. onCreate builds the friend list and an adapter that
 * holds that same list, then gets the Facebook manager and actions. onCreateView inflates the
 * layout, wires the close button to dismiss, attaches the adapter and starts loading random
 * friends. When loading finishes, the list is refilled in place and the adapter is notified, so
 * the grid redraws from the same list object. Here the accept button is only looked up, not given
 * a listener.
 */
package com.drabenex.preguntados.gifting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.gifting.IDialogEndedListener;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.gamescommon.user.UserUtils;
import com.drabenex.preguntados.facebook.FacebookModule;
import com.drabenex.preguntados.factory.FacebookActionsFactory;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.social.facebook.graph.FacebookUser;
import com.drabenex.tools.widget.RoundedRelativeLayout;
import com.drabenex.tools.widgetv2.CustomLinearButton;
import com.drabenex.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class BaseEmptyInboxDialogFragment extends PreguntadosBaseDialogFragment {

    /**
     * Sets both how many friends are requested and the fixed number of grid cells; the adapter
     * always reports this many cells.
     */
    public static final int RANDOM_USERS = 10;
    protected FacebookManager mFacebookManager;
    protected FacebookActions mFacebookActions;
    protected View mAcceptButton;
    protected CustomLinearButton mCloseDialogButton;
    protected GridView friendsGridView;
    private List<FacebookUser> mRandomUsers;
    private FriendsAdapter mAdapter;
    private IDialogEndedListener mDialogListener;
    /**
     * Dismissing the dialog reaches onDismiss, which notifies the dialog-ended listener.
     */
    private View.OnClickListener mCloseDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public static BaseEmptyInboxDialogFragment getNewFragment() {
        return new BaseEmptyInboxDialogFragment();
    }

    /**
     * These static accessors let the anonymous load callback reach the private list and adapter.
     * The list comes back as a raw List.
     */
    public static List getRandomUsers(BaseEmptyInboxDialogFragment inboxDialogFragment) {
        return inboxDialogFragment.mRandomUsers;
    }

    public static FriendsAdapter getFriendsAdapter(BaseEmptyInboxDialogFragment inboxDialogFragment) {
        return inboxDialogFragment.mAdapter;
    }

    public final void loadRandomFriends() {
        mFacebookManager.loadRandomFriends(RANDOM_USERS, this, new FacebookManager.FacebookRequestCallback<List<FacebookUser>>() {

            @Override
            public void onCompleted(List<FacebookUser> friends) {
                // The list the adapter holds is cleared and refilled, not replaced, so the adapter
                // keeps seeing the current friends.
                getRandomUsers(BaseEmptyInboxDialogFragment.this).clear();
                getRandomUsers(BaseEmptyInboxDialogFragment.this).addAll(friends);
                getFriendsAdapter(BaseEmptyInboxDialogFragment.this).notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // On error the grid keeps its previous contents; if nothing loaded before, every
                // cell shows the default icon.
                Logger.d("EmptyInbox", "Error " + error);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must exist before the adapter, which stores this reference rather than a copy.
        mRandomUsers = new ArrayList<>();
        mAdapter = new FriendsAdapter(mRandomUsers);
        mFacebookManager = FacebookModule.getManager();
        mFacebookActions = FacebookActionsFactory.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.empty_inbox_dialog_fragment, container, false);

        mCloseDialogButton = (CustomLinearButton) view.findViewById(R.id.empty_inbox_dialog_close_button);
        mCloseDialogButton.setOnClickListener(mCloseDialogListener);
        mAcceptButton = view.findViewById(R.id.empty_inbox_dialog_accept_button);

        friendsGridView = (GridView) view.findViewById(R.id.friends_grid_view);
        friendsGridView.setAdapter(mAdapter);
        // Loading starts after the adapter is attached, so results arrive at a grid that can show
        // them. It relies on onCreate having set mFacebookManager.
        loadRandomFriends();

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is optional; when set, it hears false on each dismissal, before the base
        // class handles the dismissal.
        if (mDialogListener != null) {
            mDialogListener.onDialogEnded(false);
        }
        super.onDismiss(dialog);
    }

    public void setDialogEndedListener(IDialogEndedListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    public class FriendsAdapter extends BaseAdapter {
        private List<FacebookUser> mUsersList;

        public FriendsAdapter(List<FacebookUser> friendList) {
            mUsersList = friendList;
        }

        @Override
        public FacebookUser getItem(int position) {
            // Positions past the loaded list return null. With 3 friends loaded, positions 3 to 9
            // give null and show the placeholder.
            if (position < mUsersList.size()) {
                return mUsersList.get(position);
            }

            return null;
        }

        @Override
        public int getCount() {
            // The count ignores the list size, so the grid always has ten cells, whether no
            // friends or ten have loaded.
            return RANDOM_USERS;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RoundedRelativeLayout view;

            // A recycled cell is reused and a new one is inflated only when none is passed in.
            if (convertView == null) {
                view = (RoundedRelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_inbox_avatar_layout, parent, false);
            } else {
                view = (RoundedRelativeLayout) convertView;
            }

            FacebookUser user = getItem(position);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            if (user != null) {
                // The URL uses the cell's current width, which is 0 for a freshly inflated view
                // that has not been laid out.
                String facebookImageUrl = UserUtils.getFacebookImageUrl(user.getId(), view.getWidth());
                Glide.with(view.getContext())
                        .load(facebookImageUrl)
                        .placeholder(R.drawable.facebook_profile_default_icon)
                        .into(image);

            } else {
                // Setting the default icon explicitly replaces any avatar a recycled cell was
                // still showing.
                image.setImageDrawable(getResources().getDrawable(R.drawable.facebook_profile_default_icon));
            }
            return view;
        }
    }
}
