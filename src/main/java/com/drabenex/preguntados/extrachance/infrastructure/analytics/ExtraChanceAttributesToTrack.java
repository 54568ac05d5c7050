/*
 * Supplies the analytics attributes attached to extra-chance events, with a separate set for
 * purchases; it is Serializable so it can be passed along with other serialized data.
 */
package com.drabenex.preguntados.extrachance.infrastructure.analytics;

import com.drabenex.useranalytics.UserInfoAttributes;

import java.io.Serializable;

public interface ExtraChanceAttributesToTrack extends Serializable {

    UserInfoAttributes attributes();

    UserInfoAttributes attributesForPurchase();

}
