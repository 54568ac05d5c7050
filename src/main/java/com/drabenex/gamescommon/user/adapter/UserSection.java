package com.drabenex.gamescommon.user.adapter;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class UserSection {

    FriendsPanelSection section;
    boolean showInviteAll;

    List<? extends UserDTO> users;

    /**
     * Keeps users whose username, followed by their Facebook name when fb_show_name is set,
     * contains query, ignoring case. An empty query keeps every user. Returns null rather than an
     * empty section. The copy shares section and showInviteAll with this one.
     */
    public UserSection filterSection(final CharSequence query) {
        final List<UserDTO> list = new ArrayList<UserDTO>();
        for (final UserDTO user : users) {
            final String compare = user.getUsername() + (user.getFb_show_name() ? user.getFacebook_name() : "");
            // Pattern.quote makes regex characters in the query match as literal text.
            final Pattern pattern = Pattern.compile(Pattern.quote(query.toString()), Pattern.CASE_INSENSITIVE);
            if (pattern.matcher(compare).find()) {
                list.add(user);
            }
        }

        if (!list.isEmpty()) {
            final UserSection filteredUserSection = new UserSection();
            filteredUserSection.setSection(section);
            filteredUserSection.setShowInviteAll(showInviteAll);
            filteredUserSection.setUsers(list);
            return filteredUserSection;
        } else {
            return null;
        }
    }

    public FriendsPanelSection getSection() {
        return section;
    }

    public List<? extends UserDTO> getUsers() {
        return users;
    }

    public boolean isShowInviteAll() {
        return showInviteAll;
    }

    public void setSection(final FriendsPanelSection section) {
        this.section = section;
    }

    public void setShowInviteAll(final boolean showInviteAll) {
        this.showInviteAll = showInviteAll;
    }

    public void setUsers(final List<? extends UserDTO> users) {
        this.users = users;
    }

}
