/*
 * Describes the user passed to AdsModule.init: an id, tags and two strings.
 */
package com.drabenex.ads;

import f.b.a0;

import java.util.List;

public interface UserDetails {
    String getABTag();

    String getEterAgent();

    long getUserId();

    a0<List<String>> getUserTags();
}
