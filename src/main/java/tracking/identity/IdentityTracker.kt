/*
 * Keeps user and device ids in step between TrackingState and an IdentityManager that may only be
 * attached later. Until applyIdentity runs, setUserId and setDeviceId update the state and store
 * the value as Pending. applyIdentity then lays the pending values over the manager's stored
 * identity, writes the result to the state and the manager, and clears the pending slots. One lock
 * guards every access, so a setter cannot slip in between attaching and merging.
 */
package tracking.identity

import com.amplitude.id.IdentityManager

internal class IdentityTracker(
    private val state: TrackingState
){

    private val lock = Any()

    private var identityManager: IdentityManager? = null

    /**
     * Null means nothing was set before attachment, while a Pending holding null means null was
     * set on purpose.
     */
    private var pendingDeviceId: Pending<String?>? = null
    private var pendingUserId: Pending<String?>? = null

    fun applyIdentity(identityManager: IdentityManager) {
        synchronized(lock) {
            this.identityManager = identityManager

            with(identityManager.getIdentity()) {
                val deviceId: String? = resolvePending(pendingDeviceId, deviceId)
                val userId: String? = resolvePending(pendingUserId, userId)

                state.userId = userId
                state.deviceId = deviceId

                identityManager.editIdentity()
                    .setUserId(userId)
                    .setDeviceId(deviceId)
                    .commit()

                // Cleared so a later applyIdentity call does not apply these old values again.
                pendingDeviceId = null
                pendingUserId = null
            }
        }
    }

    // A pending value wins over the stored one, even when it is null
    private fun <T> resolvePending(pending: Pending<T>?, default: T): T {
        return if (pending != null) pending.value else default
    }

    fun setUserId(userId: String?) {
        synchronized(lock) {
            state.userId = userId
            identityManager?.editIdentity()?.setUserId(userId)?.commit()
                ?: run { pendingUserId = Pending(userId) }
        }
    }

    fun setDeviceId(deviceId: String) {
        synchronized(lock) {
            state.deviceId = deviceId
            identityManager?.editIdentity()?.setDeviceId(deviceId)?.commit()
                ?: run { pendingDeviceId = Pending(deviceId) }
        }
    }

    /**
     * A value set before an identity manager was attached.
     */
    @JvmInline
    value class Pending<T>(val value: T)
}
