/*
 * Toggle request carrying one optional enable flag, exchanged as a one-element list.
 */
package unnamed

data class ToggleMessage(
  val enable: Boolean? = null
) {

  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ToggleMessage {
      val enable = pigeonVar_list[0] as Boolean?
      return ToggleMessage(enable)
    }
  }

  fun toList(): List<Any?> {
    return listOf(
      enable,
    )
  }
  /**
   * The type check comes before the identity check; equality then compares toList results through
   * valuesEqual, and hashCode uses the same list.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is ToggleMessage) {
      return false
    }
    if (this === other) {
      return true
    }
    return valuesEqual(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
