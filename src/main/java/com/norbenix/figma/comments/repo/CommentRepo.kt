package com.norbenix.figma.comments.repo

import com.norbenix.figma.comments.models.CommentRepoConfig

/**
 * Entry point for the Comment Cache store.
 * <br/>
 * The store is backed by an [LruCache], so comment threads that aren't frequently viewed will be cleared from the cache.
 * <br/>
 * The component handling comment display (views, viewmodels, etc) should subscribe to the [CommentCollectionRepo] for
 * comment threads, and update the display based on cache updates.
 * */
class CommentRepo {
    /**
     * Holds at most five configs; the least recently used repo is evicted and destroyed.
     */
    private val configMap = CommentsLruCache(CACHE_SIZE)

    /**
     * Gets the collection repo for the given config.
     *
     * If there isn't already a repo for the given config, creates one for it.
     * */
    operator fun get(config: CommentRepoConfig): CommentCollectionRepo = synchronized(configMap) {
        // LruCache calls create() outside its own lock, so holding configMap here keeps a single
        // repo per config.
        return@synchronized configMap[config]
    }

    fun destroy() {
        configMap.evictAll()
    }

    companion object {
        private const val CACHE_SIZE = 5
    }
}
