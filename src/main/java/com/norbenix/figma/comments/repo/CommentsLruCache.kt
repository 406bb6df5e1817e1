/*
 * Keeps an LRU set of comment collection repos keyed by config, building one on a missing key and
 * destroying any repo it drops.
 */
package com.norbenix.figma.comments.repo

import android.util.LruCache

import com.norbenix.figma.comments.models.CommentRepoConfig

class CommentsLruCache(maxSize: Int): LruCache<CommentRepoConfig, CommentCollectionRepo>(maxSize) {
    override fun entryRemoved(
        evicted: Boolean,
        key: CommentRepoConfig?,
        oldValue: CommentCollectionRepo?,
        newValue: CommentCollectionRepo?
    ) {
        // Runs on eviction, removal and replacement alike.
        oldValue?.destroy()
    }

    override fun create(key: CommentRepoConfig?): CommentCollectionRepo =
        CommentCollectionRepo(key!!)
}
