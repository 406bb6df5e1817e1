package com.norbenix.figma.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * MIUI (Xiaomi's Android) blocks apps from opening pop-up windows from the background until the
 * user allows it in MIUI's own permission screen.
 */
object XiaomiUtil {
    fun isMiuiWithApi28AndHigher(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !getSystemProperty("ro.miui.ui.version.name").isNullOrEmpty()

    /** Opens MIUI's permission editor for this app, or the app's system settings without MIUI's. */
    fun goToXiaomiPermissions(context: Context) {
        val miuiIntent = Intent("miui.intent.action.APP_PERM_EDITOR")
            .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            .putExtra("extra_pkgname", context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(miuiIntent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private fun getSystemProperty(name: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, name) as? String
    } catch (e: Exception) {
        null
    }
}
