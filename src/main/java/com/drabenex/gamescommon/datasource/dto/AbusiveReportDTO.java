package com.drabenex.gamescommon.datasource.dto;

import java.util.Date;

/**
 * A report of an abusive player, as the report screen sends it: who reports whom, why (the reason's id as text) and
 * the reporter's comment.
 */
public class AbusiveReportDTO {

    public enum Reason {
        INAPPROPRIATE_PICTURE(1),
        CHEATER(2),
        CHAT_AGRESSION(3),
        OTHER(4);

        private final int id;

        Reason(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    private String text;
    private long reporter_id;
    private long abuser_id;
    private String reason;
    private Date date;

    public void setText(String text) {
        this.text = text;
    }

    public void setReporterId(long reporterId) {
        this.reporter_id = reporterId;
    }

    public void setAbuserId(long abuserId) {
        this.abuser_id = abuserId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
