/*
 * A MutationInput subtype that holds one nullable orgId value.
 */
package com.norbenix.figma.feed.repo

class MarkAllUserNotificationInput(
    val orgId: String?
) : MutationInput()
