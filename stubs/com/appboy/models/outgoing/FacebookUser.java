// Stand-in for com.appboy.models.outgoing.FacebookUser of the Braze SDK before 25.0.0 (not served): the Facebook
// profile that AppboyTracker builds; AppboyUser.setFacebookData copies its fields to the served BrazeUser.
package com.appboy.models.outgoing;

import com.appboy.enums.Gender;

import java.util.Collection;

/**
 * Unlike the SDK class, which can write itself to JSON, this stub only stores its constructor
 * arguments and gives no reader for facebookId, bio, numberOfFriends, likes or birthday.
 */
public final class FacebookUser {

    private final String facebookId;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String bio;
    private final String city;
    private final Gender gender;
    private final Integer numberOfFriends;
    private final Collection<String> likes;
    private final String birthday;

    public FacebookUser(String facebookId, String firstName, String lastName, String email, String bio, String city,
                        Gender gender, Integer numberOfFriends, Collection<String> likes, String birthday) {
        this.facebookId = facebookId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.bio = bio;
        this.city = city;
        this.gender = gender;
        this.numberOfFriends = numberOfFriends;
        this.likes = likes;
        this.birthday = birthday;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getCity() {
        return city;
    }

    public Gender getGender() {
        return gender;
    }
}
