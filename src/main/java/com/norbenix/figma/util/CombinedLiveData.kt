package com.norbenix.figma.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** A LiveData holding [combine] of the latest values of two sources, updated when either changes. */
class CombinedLiveData<A, B, R>(
    source1: LiveData<A>,
    source2: LiveData<B>,
    private val combine: (A?, B?) -> R
) : MediatorLiveData<R>() {
    private var value1: A? = null
    private var value2: B? = null

    init {
        addSource(source1) {
            value1 = it
            value = combine(value1, value2)
        }
        addSource(source2) {
            value2 = it
            value = combine(value1, value2)
        }
    }
}
