/*
 * Builds a repository that loads a user's notification feed for an org and lets the user mark one
 * or all notifications read. A RepoSpec registers one query and two mutations, each keyed by its
 * input type; the query turns the server list into an ActivityFeedNotifications model, while each
 * mutation derives the new model from the previous one and ignores the server response. The final
 * build step creates one store and passes it to every lazily built controller.
 */
package com.norbenix.figma.feed.repo

import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.repospec.repo.Repo
import com.norbenix.figma.repospec.spec.RepoSpec

const val FEED_POLLING_TIMEOUT = 30000L

@Suppress("UNCHECKED_CAST")
@Deprecated(
    "Only here until the migration to Server Driven UI is complete.",
    replaceWith = ReplaceWith("serverdrivenfeed/repo/buildActivityFeedRepo")
)
fun buildActivityFeedRepo(): Repo<
    QueryInput,
    MutationInput,
    Any,
    ActivityFeedNotifications,
    > {
    val spec: RepoSpec<
        QueryInput,
        MutationInput,
        Any,
        ActivityFeedNotifications,
        > = RepoSpec(ActivityFeedNotifications::class.java)
    spec.query<QueryAllNotificationsInput, List<UserNotificationData>> {
        query = { input -> FigmaApiController.getUserNotifications(input.orgId) }
        // The new model wraps the fetched list as is, ignoring any earlier model and the input.
        getModelFromOutput = { _, _, output ->
            ActivityFeedNotifications(output)
        }
    }

    spec.mutation<MarkUserNotificationInput, String> {
        mutate = { input -> FigmaApiController.markUserNotificationRead(input.notificationId) }
        // For entries [a, b, c], marking b replaces index 1 with a copy whose unread dot is
        // cleared; an unknown id leaves the list unchanged, and with duplicate ids only the first
        // match is replaced.
        getModelFromOutput = { oldModel, input, _ ->
            // Optimistically marks the notification read by swapping its entry for an updated copy.
            var updatedList: List<UserNotificationData> = oldModel.list.toMutableList()
            val notification = updatedList.find { it.id == input.notificationId }
            val readNotification = notification?.copy(showUnreadDot = false)
            val index = updatedList.indexOfFirst { it.id == input.notificationId }
            if (readNotification != null && index != -1) {
                val replaced = updatedList.toMutableList()
                replaced[index] = readNotification
                updatedList = ArrayList(replaced)
            }
            ActivityFeedNotifications(updatedList)
        }
    }

    spec.mutation<MarkAllUserNotificationInput, Unit> {
        mutate = { input -> FigmaApiController.markAllUserNotificationsRead(input.orgId) }
        // Clears the unread dot on every entry, whatever org the input names; an empty list yields
        // an empty model.
        getModelFromOutput = { oldModel, _, _ ->
            val mappedList = oldModel.list.mapTo(mutableListOf()) { it.copy(showUnreadDot = false) }
            ActivityFeedNotifications(mappedList)
        }
    }

    // Creates every registered controller against one shared data store.
    return spec.build {
        val store = storeSpec.build()
        // Each lazy entry is a factory that takes the store, so the queries, mutations and
        // subscriptions all read and write the same store.
        val queries = lazyQueryMap.entries.associate { it.key to it.value(store) }
        val mutations = lazyMutationMap.entries.associate { it.key to it.value(store) }
        val subscriptions = lazySubscriptionMap.entries.associate { it.key to it.value(store) }
        Repo(store, queries, subscriptions, mutations)
    }
}
