package com.norbenix.figma

/**
 * Shared service instances, looked up by class, for code the system creates itself (such as
 * WorkManager workers) and that therefore can't be handed them.
 */
object Services {
    object Global {
        @Volatile
        var scope: Scope? = Scope()
    }

    class Scope {
        /**
         * Guarded by synchronizing on the map itself.
         */
        val instances: MutableMap<Class<*>, Any> = HashMap()
    }
}
