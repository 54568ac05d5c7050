package com.drabenex.gamescommon.gifting.dto;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.io.Serializable;

/**
 * The user's gifting inbox as the server sends it (Gson): gifts received and asks for a gift.
 * Serializable so the inbox dialog keeps it across a state save.
 */
public class GiftsDTO implements Serializable {

    public enum GiftState {
        UNREAD, READ
    }

    private Gift[] gifts;
    private Gift[] asks;

    public Gift[] getGifts() {
        return gifts;
    }

    public Gift[] getAsks() {
        return asks;
    }

    public static class Gift implements Serializable {
        private long id;
        private UserDTO sender;
        private GiftItemDTO[] items;
        private GiftState state;

        public long getId() {
            return id;
        }

        public UserDTO getSender() {
            return sender;
        }

        public GiftItemDTO[] getItems() {
            return items;
        }

        public GiftState getState() {
            return state;
        }

        public void setState(GiftState state) {
            this.state = state;
        }
    }
}
