package payload

import app.api.Endpoint
import app.url.DeleteRequest2
import app.util.urlEncode
import app.util2.FileUploads
import okhttp3.RequestBody
import java.io.File

/**
 * Updates the current user's nickname and uploads a profile image file (PUT /users/{id} as a
 * multipart body with the "profile_file" part).
 */
class UserUpdateWithFile(
    private val nickname: String?,
    private val profileFile: File,
    override val currentUserId: String?
) : DeleteRequest2 {
    override val url: String = String.format(Endpoint.USERS_USERID.publicUrl(), currentUserId?.urlEncode())

    override val isCurrentUserRequired: Boolean get() = true

    override fun toRequestBody(): RequestBody {
        val fields = hashMapOf<String, String>()
        nickname?.let { fields["nickname"] = it }
        return FileUploads.createMultipartBody(profileFile, fields, "profile_file")
    }
}
