/*
 * Adapts one suggested opponent to the PlayerViewModel that avatar views consume. An anonymous
 * IUserPopulable reads the wrapped opponent on every call and supplies its ids, display name and
 * picture flag. It always returns an empty photo URL and never a frame.
 */
package com.drabenex.preguntados.suggestmatches.v2.presentation.model;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;

import com.annimon.stream.OptionalInt;

public final class SuggestedMatchCommonViewModel implements PlayerViewModel {

    private final SuggestedOpponentViewModel opponent;
    private final IUserPopulable userPopulable;

    public SuggestedMatchCommonViewModel(SuggestedOpponentViewModel suggestedMatchViewModel) {
        opponent = suggestedMatchViewModel;
        userPopulable = new IUserPopulable() {
            @Override
            public String getFacebookId() {
                String facebookId = opponent.getFacebookId();
                // A missing Facebook id becomes an empty string, so callers never receive null
                // here.
                return facebookId != null ? facebookId : "";

            }

            public long getUserId() {
                return opponent.getUserId();
            }

            @Override
            public String getPhotoUrl() {
                return "";
            }

            @Override
            public Long getId() {
                // Boxes the same user id as getUserId().
                return getUserId();
            }

            // Shows the Facebook name only when allowed and present, else the username.
            @Override
            public String getName() {
                String name;
                if (opponent.getFacebookShowName()) {
                    name = opponent.getFacebookName();
                    if (name == null) {
                        name = opponent.getUsername();
                    }
                } else {
                    name = opponent.getUsername();
                }
                return name;
            }

            @Override
            public boolean isFbShowPicture() {
                return opponent.getFacebookShowPicture();
            }
        };
    }

    @Override
    public OptionalInt getFrameResourceId() {
        // Suggested opponents never carry a profile frame, so the result is always empty.
        return OptionalInt.empty();
    }

    @Override
    public IUserPopulable getUserPopulable() {
        return userPopulable;
    }

    @Override
    public String playerName() {
        // Follows the same Facebook-name-or-username rule as getName(), so the label always
        // matches the avatar data.
        return userPopulable.getName();
    }

}
