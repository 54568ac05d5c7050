/*
 * Describes one tracked value as a user-info key paired with the attributes to record under it.
 */
package com.drabenex.preguntados.rightanswer.tracker.core.events;

import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

public interface RightAnswerTrackEvent {

    UserInfoAttributes getAttributes();

    UserInfoKey getKey();

}
