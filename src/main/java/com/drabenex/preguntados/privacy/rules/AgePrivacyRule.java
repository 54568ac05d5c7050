/*
 * Age check behind the privacy rule: isProtectedAge measures the years between a birth date and
 * now and compares them with MAX_AGE_PROTECTED.
 */
package com.drabenex.preguntados.privacy.rules;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.time.Time;
import com.drabenex.preguntados.time.UtilsKt;
import com.drabenex.preguntados.utils.toggle.FlagDomo;

public class AgePrivacyRule {

    static final int MAX_AGE_PROTECTED = 12;

    // The age is still evaluated, but the rule never applies.
    public static boolean appliesForUser(FlagDomo flagDomo, Optional<Time> userBirthDate) {
        isProtectedAge(userBirthDate);
        return false;
    }

    public static boolean isProtectedAge(Optional<Time> possibleBirthDate) {
        boolean protectedAge = false;

        // An empty Optional gives false. Otherwise a gap of 12 years gives 12 <= 12, so true, and
        // a gap of 13 gives false.
        if (possibleBirthDate.isPresent()) {

            Time now = Time.now();
            long ageDifference = UtilsKt.yearsBetween(possibleBirthDate.get(), now);
            protectedAge = ageDifference <= MAX_AGE_PROTECTED;
        }

        return protectedAge;
    }

}
