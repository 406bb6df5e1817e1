package com.norbenix.figma.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Allows providing non-mutable [LiveData]s out of an API.
 */
fun <T> MutableLiveData<T>.immutable() = this as LiveData<T>
