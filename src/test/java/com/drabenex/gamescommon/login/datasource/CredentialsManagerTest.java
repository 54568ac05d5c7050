/*
 * Checks that stored credentials sign a user in and can fill a user object, and that cleaning them
 * signs out while the installation id survives. The manager is a shared instance reached through
 * its underscore accessor. setUp calls init and then cleanCredentials, so each test starts signed
 * out.
 */
package com.drabenex.gamescommon.login.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.drabenex.gamescommon.login.datasource.dto.RestrictionDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.nationality.Nationality;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CredentialsManagerTest {

    private CredentialsManager manager;

    @Before
    public void setUp() {
        // Shared instance, so state left by another test is wiped by the cleanCredentials below.
        manager = CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication());
        manager.init();
        manager.cleanCredentials();
    }

    @Test
    public void storedSessionSignsInAndCleaningKeepsOnlyTheInstallation() {
        assertFalse(manager.isUserSignedIn());
        // Stored apart from the credentials, which is why cleaning keeps it.
        manager.storeInstallationId("install-1");
        // Fourteen arguments; the fields read back below are cookie, user id, gender, birth date,
        // nationality and restriction.
        manager.storeCredentials("sid=1", 42L, "a@b.c", "ann", true, null, "fb1", "Ann B", true, false,
                UserDTO.Gender.female, new Date(1000L), Nationality.AR, new RestrictionDTO("restricted"));

        assertTrue(manager.isUserSignedIn());
        assertEquals(42L, manager.getUserId());
        assertEquals("sid=1", manager.getCookie());
        assertEquals(UserDTO.Gender.female, manager.getGender());
        // The birth date comes back equal to a Date of 1000 milliseconds.
        assertEquals(new Date(1000L), manager.getBirthDate());
        assertEquals(Nationality.AR, manager.getNationality());
        assertEquals("restricted", manager.getRestriction().getType());

        // Clears the session fields but leaves the installation id.
        manager.cleanCredentials();

        assertFalse(manager.isUserSignedIn());
        assertNull(manager.getCookie());
        assertNull(manager.getNationality());
        assertEquals("install-1", manager.getInstallationId());
    }

    @Test
    public void aUserIsFilledFromTheStoredCredentialsAndTheShorterFormKeepsTheRestriction() {
        manager.storeCredentials("sid=2", 7L, null, "ann", false, "http://localhost/ann.png", null, null, false, false,
                null, null, Nationality.AR, new RestrictionDTO("restricted"));
        UserDTO user = new UserDTO();
        // Copies the stored id, name, photo url and nationality into the passed object.
        manager.updateUserDTO(user);
        assertEquals(Long.valueOf(7L), user.getId());
        assertEquals("ann", user.getName());
        assertEquals("http://localhost/ann.png", user.getPhotoUrl());
        assertEquals(Nationality.AR, user.getNationality());
        assertEquals(7L, manager.getUserId());

        // The thirteen-argument form takes no restriction, yet the earlier one stays, while
        // nationality is overwritten with BR.
        manager.storeCredentials("sid=3", 7L, null, "new", false, null, null, null, false, false,
                null, null, Nationality.BR);
        assertEquals("restricted", manager.getRestriction().getType());
        assertEquals(Nationality.BR, manager.getNationality());
    }
}
