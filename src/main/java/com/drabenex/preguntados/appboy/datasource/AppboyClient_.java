/*
 * Fetches a user's AppboyAttributeDto list through the k held in restTemplate, with a path built
 * from rootUrl and a userId placeholder. The template and rootUrl can both be replaced through
 * setters before a call.
 */
package com.drabenex.preguntados.appboy.datasource;

import android.content.Context;

import com.drabenex.preguntados.appboy.datasource.dto.AppboyAttributeDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.c.c.f_2;
import org.c.e.a.k;

public final class AppboyClient_ implements AppboyClient {
    private k restTemplate;

    private String rootUrl;

    public AppboyClient_(Context context) {
        this.restTemplate = new k();
        this.rootUrl = "";

        // The list returned by restTemplate.c() is cleared first, so the org.c.c.b.k added next is
        // its only entry.
        restTemplate.c().clear();
        restTemplate.c().add(new org.c.c.b.k());
    }

    public k getRestTemplate() {
        return this.restTemplate;
    }

    public void setRestTemplate(k restTemplate) {
        this.restTemplate = restTemplate;
    }

    public String getRootUrl() {
        return this.rootUrl;
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public List<AppboyAttributeDto> getAppboyAttributes(long userId) {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("userId", userId);
        // The "userId" key in vars matches the {userId} placeholder in the path, and the result of
        // b() is cast unchecked to the list type.
        return (List<AppboyAttributeDto>) restTemplate.a(rootUrl.concat("/users/{userId}/appboy/stats"), f_2.GET, null, new AppboyClient_$1(this), vars).b();
    }

}
