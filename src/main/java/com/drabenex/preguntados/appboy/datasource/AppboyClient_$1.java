/*
 * Subclass of c_2 fixed to List<AppboyAttributeDto>; getAppboyAttributes passes a new instance,
 * holding that client, to restTemplate.a.
 */
package com.drabenex.preguntados.appboy.datasource;

import com.drabenex.preguntados.appboy.datasource.dto.AppboyAttributeDto;

import java.util.List;

import org.c.b.c_2;

class AppboyClient_$1 extends c_2<List<AppboyAttributeDto>> {
    final AppboyClient_ client;

    AppboyClient_$1(AppboyClient_ client) {
        this.client = client;
    }
};
