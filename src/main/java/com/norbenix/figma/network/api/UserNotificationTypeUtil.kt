/*
 * Looks up a UserNotificationType by view code through a HashMap built on first use from every
 * enum constant; unlisted codes map to UNSUPPORTED.
 */
package com.norbenix.figma.network.api

object UserNotificationTypeUtil {

    private val typeMap: HashMap<Int, UserNotificationType> by lazy { buildTypeMap() }

    /**
     * Also false for -1, which maps to UNSUPPORTED itself.
     */
    fun isSupported(position: Int): Boolean {
        return getNotificationType(position) != UserNotificationType.UNSUPPORTED
    }

    // Unknown view values fall back to UNSUPPORTED.
    fun getNotificationType(position: Int): UserNotificationType {
        return typeMap[position] ?: UserNotificationType.UNSUPPORTED
    }

    private fun buildTypeMap(): HashMap<Int, UserNotificationType> {
        val map = HashMap<Int, UserNotificationType>()
        UserNotificationType.values().forEach {
            map[it.view] = it
        }
        return map
    }
}
