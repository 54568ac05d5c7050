/*
 * Declares the Retrofit endpoints of the game server's social features, each keyed by the logged
 * user's id in the path. Retrofit builds the implementation from the annotations; each method
 * returns a Call that sends nothing until it is executed or enqueued, and one Call can run only
 * once. Methods with a body send their DTO through the converter that the Retrofit client was
 * built with.
 */
package com.drabenex.gamescommon.datasource.client;

import com.drabenex.gamescommon.datasource.dto.AbusiveReportDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.gamescommon.datasource.dto.ChatHeaderListDTO;
import com.drabenex.gamescommon.datasource.dto.MessagingPanelDTO;
import com.drabenex.gamescommon.datasource.dto.MessagingPanelSearchDTO;
import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.gamescommon.gifting.dto.GiftActionDTO;
import com.drabenex.gamescommon.gifting.dto.GiftsDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.preguntados.profile.infrastructure.connection.PictureData;
import com.drabenex.preguntados.profile.infrastructure.connection.PictureResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The game server's social calls for the logged user: friends (favorites), blocked users, search,
 * the messaging panel, chat headers, achievements and gifts.
 */
public interface CommonClient {

    /**
     * {userId} is replaced by the argument, so user 42 posts to users/42/favorites; the friend to
     * add travels in the body.
     */
    @POST("users/{userId}/favorites")
    Call<Void> addFavorite(@Path("userId") long userId, @Body UserDTO user);

    @GET("users/{userId}/favorites")
    Call<UserListDTO> getFavorites(@Path("userId") long userId);

    /**
     * Both ids go into the path, so users/42/favorites/77 removes friend 77 of user 42.
     */
    @DELETE("users/{userId}/favorites/{friendId}")
    Call<Void> removeFavorite(@Path("userId") long userId, @Path("friendId") long friendId);

    /**
     * Blocking posts the blocked user in the body; unblocking below deletes by the id in the path.
     */
    @POST("users/{userId}/blacklist")
    Call<Void> addBlacklisted(@Path("userId") long userId, @Body UserDTO user);

    @POST("users/{userId}/reports")
    Call<Void> reportUser(@Path("userId") long userId, @Body AbusiveReportDTO report);

    @DELETE("users/{userId}/blacklist/{blockedId}")
    Call<Void> removeBlacklisted(@Path("userId") long userId, @Path("blockedId") long blockedId);

    @POST("users/{userId}/invites")
    Call<Void> inviteFriend(@Path("userId") long userId, @Body UserDTO user);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a search by username alone
     * sends only username.
     */
    @GET("users/{userId}/search")
    Call<SuggestedOpponentDTO> searchUsers(@Path("userId") long userId, @Query("username") String username,
                                           @Query("email") String email);

    /**
     * Same path as the search above but with a different query and result type: a lookup by
     * facebook id that returns a user list.
     */
    @GET("users/{userId}/search")
    Call<UserListDTO> searchUsers(@Path("userId") long userId, @Query("facebook_id") String facebookId);

    /**
     * Without section and page, this loads the first view of the whole panel.
     */
    @GET("users/{userId}/messaging-panel")
    Call<MessagingPanelDTO> getMessagingPanel(@Path("userId") long userId);

    /**
     * section "mf" pages the friends, "so" the suggested opponents.
     */
    @GET("users/{userId}/messaging-panel")
    Call<MessagingPanelDTO> getMessagingPanel(@Path("userId") long userId, @Query("section") String section,
                                              @Query("page") int page);

    /**
     * filter is sent as given; any matching is done by the server.
     */
    @GET("users/{userId}/messaging-panel/search")
    Call<MessagingPanelSearchDTO> searchFriendsPanel(@Path("userId") long userId, @Query("filter") String filter);

    /**
     * page is a primitive, so it is always sent, as 0 when the caller passes 0.
     */
    @GET("users/{userId}/chat-headers")
    Call<ChatHeaderListDTO> getChatHeaders(@Path("userId") long userId, @Query("page") int page);

    /**
     * The enum goes into the query by its name, for example PENDING.
     */
    @GET("users/{userId}/achievements")
    Call<AchievementListDTO> getAchievements(@Path("userId") long userId, @Query("status") AchievementDTO.Status status);

    @GET("users/{userId}/gifts")
    Call<GiftsDTO> getGifts(@Path("userId") long userId);

    @POST("users/{userId}/gifts")
    Call<Void> postGifts(@Path("userId") long userId, @Body GiftActionDTO giftAction);

    /**
     * giftId picks the gift in the path; the action in the body says what to do with it.
     */
    @PUT("users/{userId}/gifts/{giftId}")
    Call<Void> putGift(@Path("userId") long userId, @Path("giftId") long giftId, @Body GiftActionDTO giftAction);

    /**
     * Replacing the picture returns the server's PictureResponse; deleting it returns no body.
     */
    @PUT("users/{userId}/profile/picture")
    Call<PictureResponse> putProfilePicture(@Path("userId") long userId, @Body PictureData picture);

    @DELETE("users/{userId}/profile/picture")
    Call<Void> deleteProfilePicture(@Path("userId") long userId);
}
