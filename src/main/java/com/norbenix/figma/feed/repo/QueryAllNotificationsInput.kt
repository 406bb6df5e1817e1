/*
 * A QueryInput subtype that carries one nullable orgId value.
 */
package com.norbenix.figma.feed.repo

class QueryAllNotificationsInput(
    val orgId: String?
) : QueryInput()
