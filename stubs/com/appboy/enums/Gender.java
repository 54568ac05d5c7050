// Stand-in for com.appboy.enums.Gender of the Braze SDK before 25.0.0 (not served): the genders AppboyTracker maps
// Facebook's to, each with the served com.braze.enums.Gender it stands for.
package com.appboy.enums;

public enum Gender {
    MALE(com.braze.enums.Gender.MALE),
    FEMALE(com.braze.enums.Gender.FEMALE);

    private final com.braze.enums.Gender gender;

    Gender(com.braze.enums.Gender gender) {
        this.gender = gender;
    }

    public com.braze.enums.Gender toBraze() {
        return gender;
    }
}
