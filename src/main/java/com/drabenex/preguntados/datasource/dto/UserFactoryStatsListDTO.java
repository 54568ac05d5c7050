/*
 * Groups three UserFactoryStatsCountDTO objects under read-only getters. No setter or constructor
 * fills them here, so any that is not filled stays null and must be checked before use.
 */
package com.drabenex.preguntados.datasource.dto;

import com.drabenex.preguntados.questionsfactory.dto.UserFactoryStatsCountDTO;

import java.io.Serializable;

/**
 * A user's question factory counts: questions suggested, rated and translated.
 */
public class UserFactoryStatsListDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    private UserFactoryStatsCountDTO suggested;
    private UserFactoryStatsCountDTO rated;
    private UserFactoryStatsCountDTO translated;

    public UserFactoryStatsCountDTO getSuggested() {
        return suggested;
    }

    public UserFactoryStatsCountDTO getRated() {
        return rated;
    }

    public UserFactoryStatsCountDTO getTranslated() {
        return translated;
    }
}
