package com.norbenix.figma.network

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The app's entry point to Glide, standing where Glide's annotation processor would generate it:
 * each call hands on to [Glide] with the app's default options.
 */
object GlideApp {
    fun get(context: Context): Glide = Glide.get(context)

    fun with(context: Context): RequestManager = Glide.with(context)

    fun with(activity: Activity): RequestManager = Glide.with(activity)

    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)

    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

    fun with(view: View): RequestManager = Glide.with(view)
}
