/*
 * Maps each REST call to its path template and builds the request path from it. url chooses a
 * prefix by the isPublic flag and appends the template unchanged, so the placeholders are filled
 * after the call. For example, USERS_USERID.url(true) gives "/v3/users/%s", and String.format with
 * an id turns that into the final path. Neither prefix holds a %, so formatting touches only the
 * template's placeholders.
 */
package app.api

/**
 * The chat server's REST endpoints. Each path holds one `%s` for every id the name carries
 * (CHANNELURL, USERID, MESSAGEID, TEMPLATEID, and the push token type of PUSH_REGISTER); callers
 * fill them in with String.format, ids URL-encoded first.
 */
enum class Endpoint(private val path: String) {
    EMOJI_CATEGORIES("/emoji_categories"),
    GROUPCHANNELS("/group_channels"),
    GROUPCHANNELS_CHANNELURL("/group_channels/%s"),
    GROUPCHANNELS_CHANNELURL_BAN("/group_channels/%s/ban"),
    /**
     * Placeholders fill left to right: the channel URL first, then the banned user's id.
     */
    GROUPCHANNELS_CHANNELURL_BAN_USERID("/group_channels/%s/ban/%s"),
    GROUPCHANNELS_CHANNELURL_FREEZE("/group_channels/%s/freeze"),
    GROUPCHANNELS_CHANNELURL_HIDE("/group_channels/%s/hide"),
    GROUPCHANNELS_CHANNELURL_INVITE("/group_channels/%s/invite"),
    GROUPCHANNELS_CHANNELURL_LEAVE("/group_channels/%s/leave"),
    GROUPCHANNELS_CHANNELURL_MEMBERS("/group_channels/%s/members"),
    GROUPCHANNELS_CHANNELURL_MESSAGES("/group_channels/%s/messages"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS("/group_channels/%s/messages/changelogs"),
    /**
     * The gap path ends in a single messages_gap segment rather than a segment under messages/
     * like its neighbours.
     */
    GROUPCHANNELS_CHANNELURL_MESSAGES_GAP("/group_channels/%s/messages_gap"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MARKASREAD("/group_channels/%s/messages/mark_as_read"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID("/group_channels/%s/messages/%s"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS("/group_channels/%s/messages/%s/reactions"),
    GROUPCHANNELS_CHANNELURL_METADATA("/group_channels/%s/metadata"),
    /**
     * The second %s takes the metadata key.
     */
    GROUPCHANNELS_CHANNELURL_METADATA_KEY("/group_channels/%s/metadata/%s"),
    GROUPCHANNELS_CHANNELURL_MUTE("/group_channels/%s/mute"),
    GROUPCHANNELS_CHANNELURL_MUTE_USERID("/group_channels/%s/mute/%s"),
    GROUPCHANNELS_CHANNELURL_OPERATORS("/group_channels/%s/operators"),
    /**
     * The name has no CHANNELURL, but the path still holds one %s for the channel URL;
     * OPENCHANNELS_POLLS_CHANGELOG works the same way.
     */
    GROUPCHANNELS_POLLS_CHANGELOG("/group_channels/%s/polls/changelogs"),
    NOTIFICATIONS_SETTINGS("/notifications/settings"),
    NOTIFICATIONS_TEMPLATES("/notifications/templates"),
    NOTIFICATIONS_TEMPLATES_TEMPLATEID("/notifications/templates/%s"),
    NOTIFICATION_STATISTICS("/notifications/statistics"),
    OPENCHANNELS("/open_channels"),
    OPENCHANNELS_CHANNELURL("/open_channels/%s"),
    OPENCHANNELS_CHANNELURL_BAN("/open_channels/%s/ban"),
    OPENCHANNELS_CHANNELURL_BAN_USERID("/open_channels/%s/ban/%s"),
    OPENCHANNELS_CHANNELURL_MESSAGES("/open_channels/%s/messages"),
    OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS("/open_channels/%s/messages/changelogs"),
    OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID("/open_channels/%s/messages/%s"),
    OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS("/open_channels/%s/messages/%s/reactions"),
    OPENCHANNELS_CHANNELURL_METADATA("/open_channels/%s/metadata"),
    OPENCHANNELS_CHANNELURL_METADATA_KEY("/open_channels/%s/metadata/%s"),
    FEEDCHANNELS_CHANNELURL("/feed_channels/%s"),
    OPENCHANNELS_CHANNELURL_MUTE("/open_channels/%s/mute"),
    OPENCHANNELS_CHANNELURL_MUTE_USERID("/open_channels/%s/mute/%s"),
    OPENCHANNELS_CHANNELURL_OPERATORS("/open_channels/%s/operators"),
    OPENCHANNELS_CHANNELURL_PARTICIPANTS("/open_channels/%s/participants"),
    OPENCHANNELS_POLLS_CHANGELOG("/open_channels/%s/polls/changelogs"),
    SDK_APP_SETTINGS("/sdk/app_settings"),
    SDK_RESOURCES("/sdk/resources"),
    SDK_STATISTICS("/sdk/statistics"),
    SDK_UIKIT_CONFIGURATION("/sdk/uikit_configuration"),
    SEARCH_MESSAGES("/search/messages"),
    SESSION_KEY("/session_key"),
    USERS("/users"),
    /**
     * This path has no placeholder, so it is used as url() returns it, without String.format.
     */
    USERS_ME("/users/me"),
    USERS_USERID("/users/%s"),
    USERS_USERID_AUTHENTICATION("/users/%s/authentication"),
    USERS_USERID_BLOCK("/users/%s/block"),
    USERS_USERID_MYGROUPCHANNELS("/users/%s/my_group_channels"),
    USERS_USERID_MYGROUPCHANNELS_CHANGELOGS("/users/%s/my_group_channels/changelogs"),
    USERS_USERID_GROUPCHANNELCOUNT("/users/%s/group_channel_count"),
    USERS_USERID_PUSH("/users/%s/push"),
    USERS_USERID_PUSH_PREFERENCE("/users/%s/push_preference"),
    USERS_USERID_PUSH_REGISTER("/users/%s/push/%s"),
    /**
     * UNREGISTER and UPDATE build the same path and need three format arguments; with fewer,
     * String.format throws MissingFormatArgumentException.
     */
    USERS_USERID_PUSH_UNREGISTER("/users/%s/push/%s/%s"),
    USERS_USERID_PUSH_UPDATE("/users/%s/push/%s/%s");

    /** The path under the public API prefix. */
    fun publicUrl(): String = url(true)

    /** The path under the public API prefix, or under the SDK's own prefix when [isPublic] is false. */
    fun url(isPublic: Boolean): String = (if (isPublic) PUBLIC_PREFIX else SDK_PREFIX) + path

    /**
     * The companion is private, so callers reach the prefixes only through url: USERS.url(false)
     * is "/v3/sdk/users" and USERS.publicUrl() is "/v3/users".
     */
    private companion object {
        const val PUBLIC_PREFIX = "/v3"
        const val SDK_PREFIX = "/v3/sdk"
    }
}
