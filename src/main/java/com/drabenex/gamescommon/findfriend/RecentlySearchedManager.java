/*
 * Keeps up to five recently searched app users, newest first, as a UserListDTO serialized with
 * Gson into a private preferences file named after this class. The instance comes from the
 * generated RecentlySearchedManager_, which sets mContext and loads the stored list through
 * afterInject. Every later change is written back through saveUserList. clean resets both storage
 * and memory to the parse of an empty JSON object.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.tools.utils.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RecentlySearchedManager {

    private static final String RECENTLY_VALUE = "Recently_searched";
    private static final String PREFERENCES_DEFAULT_VALUE = "{ }";
    /**
     * Upper bound on stored entries; addNewSearch trims to this size.
     */
    private static final int MAX_RECENTLY = 5;

    private static volatile RecentlySearchedManager instance;

    private UserListDTO userList;
    protected Context mContext;

    /**
     * Writes userList as JSON, then reads it back. apply updates the in-memory preferences at
     * once, so the read returns the new string and userList becomes a freshly deserialized copy.
     */
    private void saveUserList(){
        Gson gson = AppUtils.getInstance().getGson();
        String listString = gson.toJson(userList);
        SharedPreferences preferences = mContext.getSharedPreferences(RecentlySearchedManager.class.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(RECENTLY_VALUE, listString);
        editor.apply();
        String jsonString = preferences.getString(RECENTLY_VALUE, PREFERENCES_DEFAULT_VALUE);
        userList = AppUtils.getInstance().getGson().fromJson(jsonString, UserListDTO.class);
    }

    public static RecentlySearchedManager getInstance() {
        if (instance == null) {
            synchronized (RecentlySearchedManager.class) {
                if (instance == null) {
                    // The generated subclass sets the context and loads the list, so both names hand
                    // out one instance.
                    instance = RecentlySearchedManager_.getInstance_(CommonModule.provideApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Moves the user to the front, or inserts them there, then trims to MAX_RECENTLY and saves.
     * Example: [A,B,C,D,E] plus F gives [F,A,B,C,D,E], trimmed to [F,A,B,C,D].
     */
    public void addNewSearch(UserDTO user){
        if(userList==null || userList.getList()==null){
            userList = new UserListDTO();
            userList.setList(new ArrayList<UserDTO>());
        }

        // Null users and users who are not app users are ignored and nothing is saved.
        if( user!=null && user.getIs_app_user() ) {
            List<UserDTO> newList = userList.getList();
            // Removal relies on UserDTO.equals, so a repeat search moves the existing entry
            // instead of duplicating it.
            newList.remove(user);
            newList.add(0, user);
            if(newList.size()>MAX_RECENTLY) {
                newList = newList.subList(0, MAX_RECENTLY);
            }
            userList.setList(newList);
            userList.setTotal((long) newList.size());
            saveUserList();
        }
    }

    /**
     * Loads the stored JSON, or "{ }" when nothing is stored, into userList.
     */
    public void afterInject(){
        String jsonString = mContext.getSharedPreferences(RecentlySearchedManager.class.getName(), Context.MODE_PRIVATE).getString(RECENTLY_VALUE, PREFERENCES_DEFAULT_VALUE);
        userList = AppUtils.getInstance().getGson().fromJson(jsonString, UserListDTO.class);
    }

    /**
     * Builds a probe DTO with only the id so that the list lookup can match it through equals.
     */
    public void changeStateFavorite(Long id, boolean isFavorite){
        UserDTO dto = new UserDTO(id);
        dto.setIsFavorite(isFavorite);
        changeStateFavorite(dto);
    }

    public void clean() {
        SharedPreferences preferences = mContext.getSharedPreferences(RecentlySearchedManager.class.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(RECENTLY_VALUE, PREFERENCES_DEFAULT_VALUE);
        editor.apply();

        userList = AppUtils.getInstance().getGson().fromJson(PREFERENCES_DEFAULT_VALUE, UserListDTO.class);
    }

    public UserListDTO getRecentlySearched() {
        return userList;
    }

    /**
     * Updates the favorite flag on the stored entry equal to the given user and saves; users not
     * in the list are ignored.
     */
    public void changeStateFavorite(UserDTO user) {
        if(userList!=null && userList.getList()!=null && userList.getList().contains(user) ) {
            userList.getList().get(userList.getList().indexOf(user)).setIsFavorite(user.isFavorite());
            saveUserList();
        }
    }
}
