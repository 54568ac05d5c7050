package com.drabenex.gamescommon.login.datasource.dto;

/**
 * A social network account (its id on the network, the network's name and its access token) sent to
 * log in, register, check or link it; the user part and the registration id are optional.
 */
public class SocialAccountDTO {

    private String social_id;
    private String social_network;
    private String access_token;
    private UserInfo user;
    private String registration_id;

    public SocialAccountDTO(String socialId, String socialNetwork, String accessToken) {
        this.social_id = socialId;
        this.social_network = socialNetwork;
        this.access_token = accessToken;
    }

    public SocialAccountDTO(String socialId, String socialNetwork, String accessToken, UserInfo user) {
        this(socialId, socialNetwork, accessToken);
        this.user = user;
    }

    public SocialAccountDTO(String socialId, String socialNetwork, String accessToken, UserInfo user,
                            String registrationId) {
        this(socialId, socialNetwork, accessToken, user);
        this.registration_id = registrationId;
    }
}
