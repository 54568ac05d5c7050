/*
 * Shows a user's avatar card: icon, online status, name with an alternative handle, flag,
 * distance, age, shared friends and an invite button. createAvatarView builds the inflating
 * UserInfoAvatarView_ subclass, sets the background and applies an IUserAvatarInfo. Every setUser
 * overload ends in the four-argument form, which sets each child's visibility and text from the
 * info's nullable fields. The invite callback is set from outside, read by the invite button's
 * click handler and cleared on detach, and onMeasure keeps the card square.
 */
package com.drabenex.gamescommon.user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.gamescommon.IUserAvatarInfo;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.tools.nationality.NationalityManager;

public class UserInfoAvatarView extends FrameLayout {

    protected AvatarView avatar;
    protected View userInfo;
    protected TextView username;
    protected TextView usernameAt;
    protected ImageView flag;
    protected TextView distance;
    protected TextView age;
    protected View sharedFriendsIcon;
    protected TextView sharedFriends;
    protected View userStatus;
    protected Button inviteButton;

    /**
     * Called with the user's info when the invite button is tapped in the NOT_INVITED state; when
     * it is null, taps do nothing.
     */
    UserInfoAvatarView$OnInviteCallback inviteCallback;

    public UserInfoAvatarView(Context context) {
        super(context);
        findViews();
    }

    public UserInfoAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    public UserInfoAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        findViews();
    }

    private void findViews() {
        avatar = (AvatarView) findViewById(R.id.userIcon);
        userInfo = findViewById(R.id.userInfo);
        username = (TextView) findViewById(R.id.username);
        usernameAt = (TextView) findViewById(R.id.usernameAt);
        flag = (ImageView) findViewById(R.id.flag);
        distance = (TextView) findViewById(R.id.distance);
        age = (TextView) findViewById(R.id.age);
        sharedFriendsIcon = findViewById(R.id.sharedFriendsIcon);
        sharedFriends = (TextView) findViewById(R.id.sharedFriends);
        userStatus = findViewById(R.id.userStatus);
        inviteButton = (Button) findViewById(R.id.inviteButton);
    }

    /**
     * The layout is inflated by UserInfoAvatarView_ once the constructor has run, so the views are
     * looked up again when inflation finishes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    public static UserInfoAvatarView createAvatarView(Context context, final IUserAvatarInfo info) {
        // An empty display name makes setUser show info.getName() and hide the alternative handle.
        return createAvatarView(context, info, "");
    }

    public static UserInfoAvatarView createAvatarView(Context context, final IUserAvatarInfo info, String usernameToDisplay) {

        // build inflates the layout, so the child views exist before applyInfo uses them.
        UserInfoAvatarView view = UserInfoAvatarView_.build(context);
        view.applyInfo(info, usernameToDisplay);
        return view;
    }

    private void applyInfo(final IUserAvatarInfo info, String usernameToDisplay) {

        this.setBackgroundResource(R.drawable.item_background_simple);
        // A null info leaves the card with only its background and whatever the layout shows by
        // default.
        if (info != null)
            setUser(info, usernameToDisplay);
    }

    public void clearView(){
    }

    public void setUser(IUserAvatarInfo info, boolean showInformation) {
        // Delegates with an empty display name, so the name shown is info.getName().
        setUser(info, "", showInformation);
    }

    public void setUser(IUserAvatarInfo info) {
        setUser(info, "");
    }

    public void setUser(IUserAvatarInfo info, String usernameToDisplay) {
        setUser(info, usernameToDisplay, true);
    }

    public void setUser(IUserAvatarInfo info, String usernameToDisplay, boolean showInformation) {

        // A null name marks a user who is not loaded yet: the avatar shows its waiting image and
        // the info block and invite button are hidden, while the status dot and the other fields
        // keep their previous state.
        if (info.getName() == null) {
            avatar.showWaitingImage("");
            userInfo.setVisibility(INVISIBLE);
            inviteButton.setVisibility(INVISIBLE);
            return;
        }
        else
            userInfo.setVisibility(VISIBLE);

        // The status dot takes the drawable for the current state; a status value not listed here
        // keeps its previous background but is still made visible.
        if (info.getOnlineStatus() != null) {
            switch (info.getOnlineStatus()) {
                case ONLINE:
                    userStatus.setBackgroundResource(R.drawable.user_avatar_status_connected);
                    break;
                case IDLE:
                    userStatus.setBackgroundResource(R.drawable.user_avatar_status_idle);
                    break;
                case OFFLINE:
                    userStatus.setBackgroundResource(R.drawable.user_avatar_status_disconnected);
                    break;
            }
            userStatus.setVisibility( VISIBLE );
        }
        else
            userStatus.setVisibility( INVISIBLE );

        // With information turned off, only the icon and the status are shown; the text fields,
        // flag and invite controls become INVISIBLE and keep their space in the layout.
        if ( showInformation == false ){
            avatar.displayIconImage(info);
            username.setVisibility(INVISIBLE);
            usernameAt.setVisibility(INVISIBLE);
            flag.setVisibility(INVISIBLE);
            distance.setVisibility(INVISIBLE);
            age.setVisibility(INVISIBLE);
            sharedFriends.setVisibility(INVISIBLE);
            inviteButton.setVisibility(INVISIBLE);
            sharedFriendsIcon.setVisibility(INVISIBLE);
            return;
        }

        // A null or empty display name shows the user's own name and removes the handle line
        // entirely.
        if (usernameToDisplay == null || usernameToDisplay.equals("")) {
            avatar.displayIconImage(info);
            username.setText(info.getName());
            usernameAt.setVisibility( GONE );
        } else {
            avatar.displayIconImage(info);
            username.setText(usernameToDisplay);
            try {
                // Only a UserDTO carries the visible username; any other info type falls into the
                // catch, and the handle line is removed.
                UserDTO userInfo = (UserDTO) info;
                String realUsername = userInfo.getVisibleUsername();
                // The handle is shown only when it differs ignoring case; for example, the display
                // name "Bob" with the visible username "bob" hides it.
                int value = usernameToDisplay.compareToIgnoreCase(realUsername);
                if (value != 0) {
                    usernameAt.setVisibility( VISIBLE );
                    usernameAt.setText(realUsername);
                }else{
                    usernameAt.setVisibility( GONE );
                }

            } catch (ClassCastException explicitCast) {
                usernameAt.setVisibility( GONE );
            }

        }

        if (info.getNationality() != null) {
            flag.setVisibility(VISIBLE);
            Drawable drawable = NationalityManager.getFlag(getContext(), info.getNationality());
            flag.setImageDrawable(drawable);
        } else {
            flag.setVisibility(GONE);
        }

        if(info.getDistance() != null) {
            distance.setVisibility(VISIBLE);
            // The value is truncated to int and then divided by 1000; for example, 12500.9 gives
            // 12500 / 1000.0 = 12.5, which is formatted as "12.50" using the default locale's
            // decimal separator.
            Double distanceInKm = info.getDistance().intValue() / 1000.0;
            distance.setText(getContext().getString(R.string.opponents_distance,
                    String.format("%.2f", distanceInKm)));
        }else{
            distance.setVisibility(GONE);
        }

        if (info.getAge() != null) {
            age.setVisibility( VISIBLE );
            age.setText(Integer.toString(info.getAge().intValue()));
        }else{
            age.setVisibility(GONE);
        }

        // When shared-friends data is missing, the count and its icon are hidden with INVISIBLE,
        // so their space stays reserved.
        if (info.getFriendsInCommon() != null) {
            sharedFriendsIcon.setVisibility( VISIBLE );
            sharedFriends.setVisibility(VISIBLE);
            sharedFriends.setText(info.getFriendsInCommon().toString());
        } else {
            sharedFriendsIcon.setVisibility( INVISIBLE );
            sharedFriends.setVisibility(INVISIBLE);
        }

        // App users get no invite button; for everyone else, the button reflects the invitation
        // status.
        if (info.getIsAppUser()) {
            inviteButton.setVisibility(View.INVISIBLE);
        } else {
            inviteButton.setVisibility(View.VISIBLE);
            // getInvitationStatus must not be null here, because switching on a null enum throws
            // NullPointerException.
            switch (info.getInvitationStatus()) {
                case NOT_INVITED:

                    inviteButton.setPressed(false);
                    inviteButton.setEnabled(true);
                    inviteButton.setFocusable(true);
                    inviteButton.setText(R.string.invite);
                    // The listener reads inviteCallback at click time, so a callback that is set
                    // or cleared later still takes effect.
                    inviteButton.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (inviteCallback != null)
                                inviteCallback.onInvite(info);
                        }
                    });
                    break;
                case INVITED:
                    inviteButton.setPressed(true);
                    inviteButton.setEnabled(false);
                    inviteButton.setFocusable(false);
                    inviteButton.setText(R.string.invited);
                    break;
                case INVITING:
                    inviteButton.setPressed(true);
                    inviteButton.setEnabled(false);
                    inviteButton.setFocusable(false);
                    inviteButton.setText(R.string.invite);
                    break;
            }
        }
    }

    public void setInviteCallback(UserInfoAvatarView$OnInviteCallback inviteCallback) {
        this.inviteCallback = inviteCallback;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Because the callback is cleared on detach, a view that is attached again needs another
        // setInviteCallback call.
        inviteCallback = null;
        super.onDetachedFromWindow();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // Keep the view square, taking the height spec when it is the smaller positive side
        if (width > height && height > 0) {
            widthMeasureSpec = heightMeasureSpec;
        }

        // Both dimensions get the same spec. For example, width 300 and height 200 gives 200x200
        // from the height spec, width 200 and height 300 gives 200x200 from the width spec, and a
        // height of 0 leaves the width spec for both.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
