/*
 * Holds a user update: a nickname and a profile image. The image is given either as a URL or as a
 * file, and only one of them is kept.
 */
package app.query2

import app.util.Either
import java.io.File

class UserUpdateParams {
    var profileImage: Either<String, File>? = null
        private set
    var profileImageFile: File?
        get() = profileImage?.right
        set(value) {
            // Assigning null clears profileImage, including a URL held there.
            profileImage = value?.let { Either.Right(it) }
        }

    var profileImageUrl: String?
        get() = profileImage?.left
        set(value) {
            // Assigning a URL replaces any file.
            profileImage = value?.let { Either.Left(it) }
        }

    var nickname: String? = null

    override fun toString(): String {
        return "UserUpdateParams(nickname=$nickname, profileImageUrl=$profileImageUrl, profileImageFile=$profileImageFile)"
    }
}
