package notificationtypes

/**
 * The kinds of local reminder notification. The constant's name is the id of the channel its
 * notifications are posted on.
 */
enum class ReminderType {
  IDLE_TIMEOUT_REMINDER,
}
