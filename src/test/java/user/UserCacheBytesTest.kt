/*
 * Checks that a Member or a RestrictedUser turned into bytes and read back through
 * User2.UserSerializer comes back as its own subclass, with its state, role, restriction type and
 * mute state intact. Also checks that User2.updateProperties takes fields only from a user with
 * the same id, and that an earlier snapshot keeps the old fields.
 */
package user

import app.member.RestrictedUserType
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserCacheBytesTest {
    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    @Test
    fun cachedUsersComeBackAsTheKindTheyWereWith() {
        val member = Member(null, json("""{"user_id":"u1","nickname":"Ana","state":"joined","role":"operator","is_muted":true,"muted_end_at":99}"""))
        // The base class's serializer is called, yet the result is a Member, so the bytes restore
        // the subclass they came from.
        val back = User2.UserSerializer.deserialize(member.toBytes())
        assertTrue(back is Member)
        back as Member
        assertEquals(MemberState.JOINED, back.state)
        assertEquals(channel.OperatorMode.OPERATOR, back.role)
        // The muted_end_at of 99 becomes the mute state's second value, and the first value stays
        // null.
        assertEquals(MuteState(null, 99), back.muteState)

        val banned = RestrictedUser(null, json("""{"user_id":"u2","description":"spam","end_at":5}"""), RestrictedUserType.BANNED)
        val bannedBack = User2.UserSerializer.deserialize(banned.toBytes()) as RestrictedUser
        assertEquals(RestrictedUserType.BANNED, bannedBack.restrictionType)
        // For a restricted user, the description "spam" and the end_at of 5 fill the mute state
        // instead.
        assertEquals(MuteState("spam", 5), bannedBack.muteState)
    }

    @Test
    fun aUserTakesOnlyTheNewerFieldsOfTheSameUser() {
        val user = User2(null, json("""{"user_id":"u1","nickname":"Ana","profile_url":"a.png"}"""))
        val snapshot = user.snapshot()
        // This update comes from user u2, and it leaves u1's nickname unchanged.
        user.updateProperties(User2(null, json("""{"user_id":"u2","nickname":"Bea"}""")))
        assertEquals("Ana", user.nickname)
        user.updateProperties(User2(null, json("""{"user_id":"u1","nickname":"Ann","profile_url":"b.png","require_auth_for_profile_image":true}""")))
        assertEquals("Ann", user.nickname)
        // without a session the profile URL stays as the server gave it
        assertEquals("b.png", user.profileUrl)
        // the snapshot kept the old fields
        assertEquals("Ana", snapshot.nickname)
    }
}
