/*
 * Builds the activity feed repository by registering one query and three mutations on a RepoSpec,
 * each pairing a FigmaApiController call with a function that derives the next
 * ActivityFeedNotifications model. The query rebuilds the feed from server data, while the
 * mutations rewrite the previous model's list in place of refetching it. The spec is then turned
 * into a Repo whose query, subscription and mutation controllers share one store.
 */
package com.norbenix.figma.serverdrivenfeed.repo

import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.network.models.MarkUserNotificationActedUponResponse
import com.norbenix.figma.repospec.repo.Repo
import com.norbenix.figma.repospec.spec.RepoSpec
import com.norbenix.figma.serverdrivenfeed.network.ServerDrivenUserNotificationsResponseData
import com.norbenix.figma.serverdrivenfeed.network.UserNotificationFeedInfo

fun buildActivityFeedRepo(): Repo<QueryInput, MutationInput, Any, ActivityFeedNotifications> {
    val spec = RepoSpec<QueryInput, MutationInput, Any, ActivityFeedNotifications>(
        ActivityFeedNotifications::class.java
    )

    // The query turns the server's notification list for the given orgId into the feed model,
    // discarding the previous model.
    spec.query<QueryAllNotificationsInput, List<ServerDrivenUserNotificationsResponseData>> {
        query = {
            FigmaApiController.getServerDrivenUserNotifications(it.orgId)
        }
        // Each notification keeps only its first attachment whose blockType is not
        // "NoMatchAttachment", so attachments [NoMatch, A, B] yield A.
        getModelFromOutput = { _, _, data ->
            // Notifications without any displayable attachment are left out of the feed
            val list = data.mapNotNull { notification ->
                notification.preferredAttachments.firstNotNullOfOrNull { attachment ->
                    if (attachment.blockType != "NoMatchAttachment") {
                        UserNotificationFeedInfo(
                            id = notification.id,
                            notificationType = notification.notificationType,
                            isUnread = notification.isUnread,
                            avatars = notification.avatars,
                            deeplink = notification.deeplink,
                            preferredAttachment = attachment
                        )
                    } else null
                }
            }

            ActivityFeedNotifications(list)
        }
    }

    spec.mutation<MarkUserNotificationInput, String> {
        mutate = {
            FigmaApiController.markUserNotificationRead(it.notificationId)
        }
        // The server's String output is ignored and the local copy is patched instead: the first
        // entry with the matching id gets isUnread set to false and keeps its position. An unknown
        // id returns an equal list unchanged.
        getModelFromOutput = { oldModel, input, _ ->
            val list = oldModel.list.toMutableList()

            val updated = list
                .find { it.id == input.notificationId }
                ?.copy(isUnread = false)

            val index =
                list.indexOfFirst { it.id == input.notificationId }

            if (updated != null && index != -1) {
                list[index] = updated
            }

            ActivityFeedNotifications(list)
        }
    }

    spec.mutation<MarkAllUserNotificationInput, Unit> {
        mutate = {
            FigmaApiController.markAllUserNotificationsRead(it.orgId)
        }
        // Every cached entry is marked read and order is kept; the Unit output carries nothing to
        // merge.
        getModelFromOutput = { oldModel, _, _ ->
            val list = buildList {
                oldModel.list.forEach { add(it.copy(isUnread = false)) }
            }
            ActivityFeedNotifications(list)
        }
    }

    spec.mutation<MarkUserNotificationActedUpon, MarkUserNotificationActedUponResponse> {
        mutate = {
            FigmaApiController.markUserNotificationActedUpon(
                notificationId = it.notificationId,
                actionType = it.actionType
            )
        }
        // When the id is not in the list, nothing changes.
        getModelFromOutput = { oldModel, input, output ->
            val list = oldModel.list.toMutableList()

            val index =
                list.indexOfFirst { it.id == input.notificationId }

            if (index != -1) {
                // Hidden notifications are removed outright, shrinking the list by one.
                if (input.hideAfterAction) {
                    list.removeAt(index)
                } else {
                    // A null updatedNotification leaves the existing entry as it was.
                    output.updatedNotification?.let {
                        list[index] = it
                    }
                }
            }

            ActivityFeedNotifications(list)
        }
    }

    // Every lazily registered controller is created against the same data store
    return spec.build {
        val store = storeSpec.build()
        // Each lazy map value is a factory that receives the store and produces the controller
        // kept under the same key.
        Repo(
            store,
            lazyQueryMap.entries.associate { it.key to it.value(store) },
            lazySubscriptionMap.entries.associate { it.key to it.value(store) },
            lazyMutationMap.entries.associate { it.key to it.value(store) }
        )
    }
}
