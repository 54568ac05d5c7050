package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;

/**
 * The coupon code that the coupon screen sends to be redeemed.
 */
public class CodeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
