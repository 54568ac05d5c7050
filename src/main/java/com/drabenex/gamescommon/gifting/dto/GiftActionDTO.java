/*
 * Data holder filled by Gson that describes one gift action: its kind, the items involved and the
 * receiving users. Fields map to JSON keys of the same name, except acceptAction, which is read
 * from "accept_action". Absent keys leave fields null, and setters store the given arrays without
 * copying them.
 */
package com.drabenex.gamescommon.gifting.dto;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.google.gson.annotations.SerializedName;

public class GiftActionDTO {

    public enum Action {
        SEND,
        ASK,
        ACCEPT
    }

    private Action action;
    private GiftItemDTO[] items;
    private UserDTO[] receivers;

    @SerializedName("accept_action")
    private Action acceptAction;

    public Action getAcceptAction() {
        return acceptAction;
    }

    public Action getAction() {
        return action;
    }

    public GiftItemDTO[] getItems() {
        return items;
    }

    public UserDTO[] getReceivers() {
        return receivers;
    }

    public void setAcceptAction(Action acceptAction) {
        this.acceptAction = acceptAction;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setItems(GiftItemDTO[] items) {
        this.items = items;
    }

    public void setReceivers(UserDTO[] receivers) {
        this.receivers = receivers;
    }
}
