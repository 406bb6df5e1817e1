/*
 * Casts a Fragment's host activity to AppCompatActivity, giving null when unattached or of another
 * type.
 */
@file:JvmName("SearchFragmentKt")

package com.norbenix.figma.search

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun Fragment.appCompatActivity(): AppCompatActivity? {
    return activity as? AppCompatActivity
}
