/*
 * A mutable pair of counts, news and total. The setters do no range checks, so either count may be
 * set negative.
 */
package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;

public class InboxDTO implements Serializable {

    private int news;
    private int total;

    public int getNews() {
        return news;
    }

    public int getTotal() {
        return total;
    }

    public void setNews(int news) {
        this.news = news;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
