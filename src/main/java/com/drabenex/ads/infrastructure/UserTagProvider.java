/*
 * Supplies one tag string on demand through getTag.
 */
package com.drabenex.ads.infrastructure;

public interface UserTagProvider
{
    String getTag();
}
