package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * A class containing metadata about a participant within a stage.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public class ParticipantInfo
{
    /**
     * The id of this Participant
     */
    public final String participantId;

    /**
     * The id of the application user represented by this Participant
     */
    public final String userId;

    /**
     * User information associated with this Participant
     */
    public final HashMap<String, String> userInfo;

    /**
     * The capabilities this participant has
     */
    public enum Capabilities
    {
        /**
         * Capability to publish to a Stage
         */
        PUBLISH,

        /**
         * Capability to subscribe to a Stage
         */
        SUBSCRIBE
    }

    /**
     * The capabilities this participant has
     */
    public final EnumSet<Capabilities> capabilities;

    /**
     * Indicates whether the participant is the local participant
     */
    public final boolean isLocal;

    /**
     * Attributes associated with this participant
     */
    public final Map<String, String> attributes;

    /**
     * Capabilities start empty; with both flags false the set stays empty. userInfo and attributes
     * start as empty mutable maps.
     */
    public ParticipantInfo(String participantId, String userId, boolean publishCapability, boolean subscribeCapability, boolean isLocal) {
        this.participantId = participantId;
        this.userId = userId;
        this.capabilities = EnumSet.noneOf(Capabilities.class);
        if (publishCapability) {
            capabilities.add(Capabilities.PUBLISH);
        }
        if (subscribeCapability) {
            capabilities.add(Capabilities.SUBSCRIBE);
        }
        this.isLocal = isLocal;
        this.userInfo = new HashMap<>();
        this.attributes = new HashMap<>();
    }

    /**
     * The only way this class fills attributes; a repeated key replaces the earlier value.
     */
    private void addAttribute(String json, String value) {
        attributes.put(json, value);
    }
}
