package com.norbenix.figma.serverdrivenfeed.repo

/**
 * A QueryInput variant that holds a nullable orgId and nothing else.
 */
class QueryAllNotificationsInput(val orgId: String?) : QueryInput()
