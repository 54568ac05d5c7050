package user

import app.session.AuthUser

/** Makes the chat's [User2] from the user that the auth layer holds. */
object UserFactory {
    @JvmStatic
    fun create(authUser: AuthUser): User2 = User2(null, authUser.json)
}
