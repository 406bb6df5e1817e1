/*
 * Converts network response models into the app's domain models: files, prototypes, comments,
 * reactions, projects, users and notification feed entries. Each public function is an extension
 * on a response type, so callers call it directly on the parsed data. Nested conversions such as
 * toCommentUser and toCommentContent are reused across these functions. The only shared state is a
 * Moshi adapter for ClientMeta, created once and passed to toFile and toPrototype. Reaction
 * grouping also reads the current user from UserDataStore, and notification conversion reads the
 * type table in UserNotificationTypeUtil.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.comments.models.CommentContent
import com.norbenix.figma.comments.models.CommentContentTextStyle
import com.norbenix.figma.comments.models.CommentListItem
import com.norbenix.figma.comments.models.CommentReaction
import com.norbenix.figma.comments.models.CommentReactionCollection
import com.norbenix.figma.comments.models.CommentUser
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.feed.repo.UserNotificationData
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Project
import com.norbenix.figma.model.Prototype
import com.norbenix.figma.model.User
import com.norbenix.figma.network.MOSHI
import com.norbenix.figma.network.models.ClientMeta
import com.norbenix.figma.network.models.CommentMessageMetaData
import com.norbenix.figma.network.models.CommentReactionData
import com.norbenix.figma.network.models.CommentResponseData
import com.norbenix.figma.network.models.FileResults
import com.norbenix.figma.network.models.MobileContactUserData
import com.norbenix.figma.network.models.ProjectResponseData
import com.norbenix.figma.network.models.RecentFiles
import com.norbenix.figma.network.models.RecentProto
import com.norbenix.figma.network.models.UserData
import com.norbenix.figma.network.models.UserNotificationsResponseData
import com.norbenix.figma.reactions.SupportedReactions
import com.norbenix.figma.util.DateTimeUtil
import com.squareup.moshi.JsonAdapter
import java.time.Instant

internal object ResponseDataConverter {
    /**
     * Built once from the shared MOSHI instance and passed into every toFile and toPrototype call,
     * instead of creating an adapter for each item.
     */
    private val clientMetaJsonAdapter: JsonAdapter<ClientMeta> =
        MOSHI.adapter(ClientMeta::class.java)

    /**
     * Merges the recent files with every branch of every recently branched file, but only when the
     * branching experiment is on. The result is a flat list in which each branch appears as its
     * own entry beside the regular files.
     */
    fun RecentFiles.toFileList(): List<File> {
        val files: MutableList<File> = ArrayList()
        val projectIdToFiles: MutableMap<String, MutableList<File>> =
            HashMap()

        val branchedFiles =
            if (ExperimentConfig.isBranchingEnabled()) {
                recentBranchedFiles.flatMap { it.recentBranches }
            } else {
                emptyList()
            }

        for (recentFileData in recentFiles + branchedFiles) {
            val projectId = recentFileData.projectId
            val file = recentFileData.toFile(clientMetaJsonAdapter)

            projectId?.let {
                val projectFiles: MutableList<File> =
                    projectIdToFiles.getOrPut(it) { ArrayList() }
                projectFiles.add(file)
            }
            files.add(file)
        }

        // sortedByDescending is stable, so files with equal lastActionAt keep the order recents
        // first, then branches. For example, recent files A (5) and B (9) plus branch C (7) come
        // out as B, C, A.
        return files.sortedByDescending { it.lastActionAt }
    }

    /**
     * A null input list returns null; otherwise the result has one Prototype per RecentProto, in
     * the same order.
     */
    fun List<RecentProto>?.toPrototypeList(): List<Prototype>? {
        val projectIdToFiles: MutableMap<String, MutableList<File>> =
            HashMap()
        return this?.map {
            val prototype = it.toPrototype(clientMetaJsonAdapter)
            val projectFile = prototype.file
            it.file?.projectId?.let { projectId ->
                val fileList = projectIdToFiles.getOrPut(projectId) {
                    ArrayList()
                }
                projectFile?.let {
                    fileList.add(it)
                }
            }
            prototype
        }
    }

    /**
     * A null list yields an empty list, whereas toPrototypeList keeps null.
     */
    fun List<MobileContactUserData>?.toCommentUserList(): List<CommentUser> =
        this?.map { it.toCommentUser() } ?: emptyList()

    private fun CommentReactionData.toCommentReaction() = CommentReaction(
        id = id,
        emoji = emoji,
        user = user.toCommentUser()
    )

    /**
     * Groups reactions by the SupportedReactions id that their emoji maps to, and records which of
     * those ids the current user reacted with. A null list, or no signed-in user in UserDataStore,
     * yields an empty collection.
     */
    fun List<CommentReactionData>?.toCommentReactionCollection(): CommentReactionCollection {
        if (this == null) {
            return CommentReactionCollection(emptyMap(), emptySet())
        }
        val currentUser = UserDataStore.currentUser.value ?: return CommentReactionCollection(
            emptyMap(),
            emptySet()
        )

        val reactionsMap = HashMap<Int, ArrayList<CommentReaction>>()
        val myReactionGoups = HashSet<Int>()

        // Emoji that convertFromEmojiToReaction returns null for are dropped from both the map and
        // the set. For example, two users reacting with one supported emoji while the current user
        // uses another gives two map entries of sizes two and one, and a set holding only the
        // second id.
        map { it.toCommentReaction() }.forEach {
            val isMe = it.user.id.contentEquals(currentUser.id)
            SupportedReactions.convertFromEmojiToReaction(it.emoji)?.let { reaction ->
                reactionsMap.getOrPut(reaction.id) {
                    ArrayList()
                }.add(it)
                if (isMe) {
                    myReactionGoups.add(reaction.id)
                }
            }
        }

        return CommentReactionCollection(
            reactionFrequencyMap = reactionsMap,
            userSelectedSet = myReactionGoups
        )
    }

    /**
     * Null input gives null. Reactions always start empty here, createdAt is parsed by
     * DateTimeUtil.parseTimestamp, and each message part goes through toCommentContent.
     */
    fun CommentResponseData?.toComment(): Comment? {
        return this?.let {
            Comment(
                author = it.user.toCommentUser(),
                id = it.id,
                createdAt = DateTimeUtil.parseTimestamp(it.createdAt),
                reactions = CommentReactionCollection(emptyMap(), emptySet()),
                message = it.message.map { messageData -> messageData.toCommentContent() },
                rootCommentId = it.rootCommentId,
                pageId = it.pageId,
                orderId = it.orderId,
            )
        }
    }

    fun ProjectResponseData.toProject(): Project {
        // The project name is taken from path, and isFavorite is always false here.
        return Project(
            id = id,
            name = path,
            teamId = teamId,
            orgId = orgId,
            isFavorite = false,
        )
    }

    /**
     * Converts search results to files in result order; a null response or null results give null.
     */
    fun FileResults?.toFileList(): List<File>? {
        val projectIdToFiles: MutableMap<String, List<File>> =
            HashMap()
        return this?.results?.map {
            val projectFile = it.file
            val file = projectFile.toFile(clientMetaJsonAdapter)
            val projectId = projectFile.projectId
            projectId?.let {
                val fileList: MutableList<File> =
                    projectIdToFiles.getOrPut(it) { ArrayList() } as ArrayList<File>
                fileList.add(file)
            }
            file
        }
    }

    /**
     * Field-for-field copy in which the snake_case fields img_url and created_at become imageUrl
     * and createdAt.
     */
    fun UserData.toUser(): User {
        return User(
            id = id,
            name = name,
            email = email,
            handle = handle,
            imageUrl = img_url,
            createdAt = created_at,
            locale = locale
        )
    }

    /**
     * Builds one entry for each feed item whose view code UserNotificationTypeUtil supports and
     * skips every other item. The user, reaction and file for each entry are resolved by the ids
     * in its locals, using the lookup maps on the same response. A null response or a null feed
     * returns an empty list.
     */
    fun UserNotificationsResponseData?.toUserNotificationDataList(): List<UserNotificationData> {
        val results = mutableListOf<UserNotificationData>()
        val feed = (this?.feed ?: return results)
        for (feedInfo in feed) {
            // For example, a view of 8 is kept as AT_MENTION, while a view of 3 is not a
            // UserNotificationType code and is skipped.
            if (UserNotificationTypeUtil.isSupported(feedInfo.view)
            ) {
                val localData = feedInfo.locals
                // A missing map or key leaves these null. The user then falls back to empty id and
                // handle, and fileName and emojiReaction stay null.
                val userData = users?.get(localData.userId)
                val reactionData = fileCommentReactions?.get(localData.commentReactionId)
                val fileData = files?.get(localData.fileKey)

                // The unread dot shows only when the item is neither read nor resolved. createdAt
                // must be ISO-8601 instant text, because Instant.parse throws otherwise and that
                // aborts the whole conversion.
                val userNotificationData = UserNotificationData(
                    id = feedInfo.id,
                    showUnreadDot = feedInfo.readAt == null && feedInfo.resolvedAt == null,
                    user = CommentUser(
                        id = userData?.id ?: "",
                        handle = userData?.handle ?: "",
                        profileImageUrl = userData?.imgUrl,
                    ),
                    fileName = fileData?.name,
                    createdAt = Instant.parse(feedInfo.createdAt).toEpochMilli(),
                    openUrl = localData.openUrl,
                    userNotificationType = UserNotificationTypeUtil.getNotificationType(feedInfo.view),
                    emojiReaction = reactionData?.emoji,
                    commentId = localData.comment?.id,
                    comment = localData.comment?.messageMeta?.map {
                        // Only message and mentioned user are set here, unlike toCommentContent,
                        // which also sets hyperlink, styles and children.
                        CommentContent(
                            message = it.message,
                            mentionedUser = it.mentionedUser?.let {
                                CommentUser(
                                    id = it.id,
                                    handle = it.handle,
                                    it.imgUrl
                                )
                            }
                        )
                    }
                )
                results.add(userNotificationData)
            }
        }
        return results
    }

    /**
     * Recursive: each list item's children go through this same function, so nested lists keep
     * their depth. Style short names that fromShortName does not recognise are dropped, and null
     * styles give an empty list, while null children stay null.
     */
    fun CommentMessageMetaData.toCommentContent(): CommentContent = CommentContent(
        message = message,
        mentionedUser = annotatedUserData?.toCommentUser(),
        hyperlink = link,
        styles = styles?.mapNotNull { CommentContentTextStyle.fromShortName(it) } ?: emptyList(),
        children = children?.map {
            CommentListItem(
                it.children.map { listMessage ->
                    listMessage.toCommentContent()
                }
            )
        }
    )

    /**
     * thumbnailUrl becomes profileImageUrl.
     */
    fun MobileContactUserData.toCommentUser(): CommentUser = CommentUser(
        id = id,
        handle = handle,
        profileImageUrl = thumbnailUrl,
        email = email
    )
}
