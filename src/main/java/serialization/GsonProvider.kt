/*
 * Holds one shared Gson instance with custom adapters for File, message meta arrays and the User2,
 * Member, RestrictedUser, Sender and Profile types. Its exclusion strategy skips no field by
 * attributes, but drops every field whose type is SessionContext from both serialization and
 * deserialization.
 */
package serialization

import app.json.FileAdapter
import chat.message.MessageMetaArray
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import context.SessionContext
import user.Member
import user.Profile
import user.RestrictedUser
import user.User2
import user.Sender
import java.io.File

object GsonProvider {
    val gson = GsonBuilder()
        .registerTypeAdapter(File::class.java, FileAdapter())
        .registerTypeAdapter(MessageMetaArray::class.java, MessageMetaArray.MessageMetaArrayAdapter())
        .registerTypeAdapter(User2::class.java, User2.UserAdapter())
        .registerTypeAdapter(Member::class.java, Member.MemberAdapter())
        .registerTypeAdapter(RestrictedUser::class.java, RestrictedUser.RestrictedUserAdapter())
        .registerTypeAdapter(Sender::class.java, Sender.SenderAdapter())
        .registerTypeAdapter(Profile::class.java, Profile.ProfileAdapter())
        .setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean = false
            // The match uses class equality, so subclasses of SessionContext are not excluded.
            override fun shouldSkipClass(clazz: Class<*>): Boolean = clazz == SessionContext::class.java
        })
        .create()
}
