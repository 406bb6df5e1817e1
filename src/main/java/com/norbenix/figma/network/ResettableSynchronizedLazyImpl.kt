package com.norbenix.figma.network

/**
 * This class is a threadsafe implementation of [Lazy] interface, which uses the specified [lock] to
 * synchronize access to the [value] property.
 * It mirrors [SynchronizedLazyImpl], but with added ability to reset the [value] to allow for recreation of the value.
 */
private class ResettableSynchronizedLazyImpl<out T>(private val initializer: () -> T, lock: Any? = null)
    : ResettableLazy<T>
{
    /**
     * Volatile lets the unlocked fast-path read see a value fully published by another thread.
     */
    @Volatile private var _value: Any? = UninitializedValue

    private val lock: Any = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST") return _v1 as T
            }

            return synchronized(lock) {
                // The re-check under the lock makes only one caller run the initializer between
                // resets.
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val newValue = initializer()
                    _value = newValue
                    newValue
                }
            }
        }

    /**
     * Holding the same lock keeps a reset from interleaving with initialization. The next read
     * then recomputes.
     */
    override fun reset() = synchronized(lock) {
        _value = UninitializedValue
    }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    // Marker for a value that has not been computed yet
    private object UninitializedValue
}

/**
 * Creates a [ResettableLazy] that computes its value with [initializer] on first access, and again
 * after each [ResettableLazy.reset].
 */
fun <T> resettableLazy(initializer: () -> T): ResettableLazy<T> = ResettableSynchronizedLazyImpl(initializer)
