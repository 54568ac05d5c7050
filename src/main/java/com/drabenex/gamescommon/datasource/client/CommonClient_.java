/*
 * Implements CommonClient by forwarding each call unchanged to a Retrofit client built through
 * PreguntadosRetrofitFactory with its default exception mapper. That client is the wrapper's only
 * state: each instance builds it once in the constructor, and every method then returns that
 * client's Call unexecuted. Callers still execute or enqueue the Call and check its response,
 * since nothing here does so.
 */
package com.drabenex.gamescommon.datasource.client;

import android.content.Context;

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
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import retrofit2.Call;

/**
 * The client that CommonDataSource_ injects: the CommonClient requests, made through the Retrofit
 * client built for the given context.
 */
public final class CommonClient_ implements CommonClient {

    /**
     * Built once and never replaced, so this one client serves every request made through this
     * instance.
     */
    private final CommonClient client;

    public CommonClient_(Context context) {
        // The given context goes only to createClient, which builds the client.
        client = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context, CommonClient.class);
    }

    /**
     * Returns the Call unexecuted; the request leaves only when the caller runs it.
     */
    @Override
    public Call<Void> addFavorite(long userId, UserDTO user) {
        return client.addFavorite(userId, user);
    }

    @Override
    public Call<UserListDTO> getFavorites(long userId) {
        return client.getFavorites(userId);
    }

    @Override
    public Call<Void> removeFavorite(long userId, long friendId) {
        return client.removeFavorite(userId, friendId);
    }

    /**
     * Blocking and reporting send their DTOs as bodies unchanged; this class adds no checks.
     */
    @Override
    public Call<Void> addBlacklisted(long userId, UserDTO user) {
        return client.addBlacklisted(userId, user);
    }

    @Override
    public Call<Void> reportUser(long userId, AbusiveReportDTO report) {
        return client.reportUser(userId, report);
    }

    @Override
    public Call<Void> removeBlacklisted(long userId, long blockedId) {
        return client.removeBlacklisted(userId, blockedId);
    }

    @Override
    public Call<Void> inviteFriend(long userId, UserDTO user) {
        return client.inviteFriend(userId, user);
    }

    /**
     * The overloads resolve by argument count: three arguments search by username and email, two
     * by facebook id.
     */
    @Override
    public Call<SuggestedOpponentDTO> searchUsers(long userId, String username, String email) {
        return client.searchUsers(userId, username, email);
    }

    @Override
    public Call<UserListDTO> searchUsers(long userId, String facebookId) {
        return client.searchUsers(userId, facebookId);
    }

    @Override
    public Call<MessagingPanelDTO> getMessagingPanel(long userId) {
        return client.getMessagingPanel(userId);
    }

    /**
     * section and page are passed through; the interface documents which section code pages which
     * list.
     */
    @Override
    public Call<MessagingPanelDTO> getMessagingPanel(long userId, String section, int page) {
        return client.getMessagingPanel(userId, section, page);
    }

    @Override
    public Call<MessagingPanelSearchDTO> searchFriendsPanel(long userId, String filter) {
        return client.searchFriendsPanel(userId, filter);
    }

    /**
     * Pages go to the server as given, so the caller keeps track of which page comes next.
     */
    @Override
    public Call<ChatHeaderListDTO> getChatHeaders(long userId, int page) {
        return client.getChatHeaders(userId, page);
    }

    /**
     * A null status is forwarded as well, and Retrofit then leaves that query parameter out.
     */
    @Override
    public Call<AchievementListDTO> getAchievements(long userId, AchievementDTO.Status status) {
        return client.getAchievements(userId, status);
    }

    @Override
    public Call<GiftsDTO> getGifts(long userId) {
        return client.getGifts(userId);
    }

    @Override
    public Call<Void> postGifts(long userId, GiftActionDTO giftAction) {
        return client.postGifts(userId, giftAction);
    }

    /**
     * Gift requests forward the path ids and the body as they are.
     */
    @Override
    public Call<Void> putGift(long userId, long giftId, GiftActionDTO giftAction) {
        return client.putGift(userId, giftId, giftAction);
    }

    @Override
    public Call<PictureResponse> putProfilePicture(long userId, PictureData picture) {
        return client.putProfilePicture(userId, picture);
    }

    /**
     * Returns a Call with no body, so success is read from its response code.
     */
    @Override
    public Call<Void> deleteProfilePicture(long userId) {
        return client.deleteProfilePicture(userId);
    }
}
