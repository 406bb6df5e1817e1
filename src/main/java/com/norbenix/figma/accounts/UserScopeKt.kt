package com.norbenix.figma.accounts

import com.norbenix.figma.comments.repo.CommentRepo
import kotlin.ReplaceWith

/**
 * Providers for scoped repos so that their usage is as succinct as possible
 */
fun getCommentRepo(): CommentRepo = UserScope.getInstance().commentRepo

/**
 * Providers for scoped repos so that their usage is as succinct as possible
 */
@Deprecated(
    message = "Only here until the migration to Server Driven UI is complete.",
    replaceWith = ReplaceWith("getServerDrivenActivityFeedRepo")
)
/**
 * Like the other providers, this goes through getInstance and throws if no user is logged in.
 */
fun getActivityFeedRepo() = UserScope.getInstance().activityFeedRepo

/**
 * Providers for scoped repos so that their usage is as succinct as possible
 */
fun getServerDrivenActivityFeedRepo() = UserScope.getInstance().serverDrivenActivityFeedRepo

/**
 * Providers for scoped repos so that their usage is as succinct as possible
 */
fun getRecentsRepo() = UserScope.getInstance().recentsRepo
