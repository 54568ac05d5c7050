// A stand-in for a missing piece of the chat SDK copy, written from its callers: the sending status that a scheduled message shows for its scheduled status.
package scheduled

import chat.message.SendingStatus

object ScheduledStatusMapper {
    fun map(status: ScheduledStatus): SendingStatus = when (status) {
        ScheduledStatus.SENT -> SendingStatus.SUCCEEDED
        ScheduledStatus.FAILED -> SendingStatus.FAILED
        ScheduledStatus.CANCELED -> SendingStatus.CANCELED
        ScheduledStatus.PENDING, ScheduledStatus.IN_QUEUE -> SendingStatus.PENDING
    }
}
