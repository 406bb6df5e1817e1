/*
 * Keeps app-wide and per-user settings in Android SharedPreferences behind typed keys. Each
 * UserPreference subclass fixes one key and one value type, and that type picks the readFromDisk
 * or writeToDisk overload, which in turn picks the matching getter or putter. Per-user keys carry
 * the user's id as a suffix, so clearPrefs can remove one user's entries. AdminPreference keys
 * live in a separate ADMIN file that neither clear method touches.
 */
package com.norbenix.figma.accounts

import android.content.Context
import android.content.SharedPreferences

import com.norbenix.figma.model.User

object UserDiskPrefs {

    /**
     * The private constructor means only the classes nested here can extend it, so every key in
     * use is declared in this one place. PrefType only decides which overload accepts the
     * preference.
     */
    abstract class UserPreference<PrefType> private constructor(val key: String) {
        object AuthIdPreference : UserPreference<String>(AUTH_ID_KEY)
        object SkippedRecommendedVersionPreference : UserPreference<Int>(SKIPPED_RECOMMENDED_VERSION_KEY)

        /**
         * Keys are built per user, so a user with id 42 gets the key show_file_increment_key_42.
         */
        class FileShownCounterUserPreference(user: User) :
                UserPreference<Int>(getPrefKey(user, SHOW_FILE_INCREMENT_KEY))
        class ReviewPromptShownUserPreference(user: User) :
                UserPreference<Boolean>(getPrefKey(user, SHOW_REVIEW_KEY))

        object CachedDeeplinkIntentUserPreference : UserPreference<String>(CACHED_DEEPLINK_INTENT_KEY)
        object CommentNewUserExperiencePromptShownPreference
            : UserPreference<Boolean>(LONG_PRESS_COMMENT_NUX_SHOWN_KEY)
        class CurrentOrgIdPreference(user: User) :
                UserPreference<String>(getPrefKey(user, CURRENT_ORG_ID_KEY))
        class IsCurrentOrgIdStoredPreference(user: User) :
                UserPreference<Boolean>(getPrefKey(user, IS_CURRENT_ORG_ID_STORED_KEY))
        class TwoFingerPressFullscreenNuxShownTimesPreference(user: User) :
                UserPreference<Int>(getPrefKey(user, TWO_FINGER_NUX_COUNTER_KEY))

        class InstabugShakeToReport : UserPreference<Boolean>(INSTABUG_SHAKE_TO_REPORT_KEY)

        class InstabugWelcomeScreen : UserPreference<Boolean>(INSTABUG_WELCOME_KEY)

        /**
         * Being an AdminPreference is the only thing that routes a key to the ADMIN file in the
         * reads and writes below.
         */
        abstract class AdminPreference<PrefType> private constructor(adminKey: String) : UserPreference<PrefType>(adminKey) {
            object OverriddenBaseUrl : AdminPreference<String>(OVERRIDDEN_BASE_URL_KEY)
        }
    }

    /**
     * The JvmName annotations give the overloads distinct JVM names, because PrefType is erased
     * and the three signatures would otherwise clash. A missing key reads as false.
     */
    @JvmName("readBooleanFromDisk")
    fun readFromDisk(preference: UserPreference<Boolean>, context: Context): Boolean {
        return getPrefs(context, preference is UserPreference.AdminPreference<*>).getBoolean(preference.key, false)
    }

    @JvmName("readIntFromDisk")
    fun readFromDisk(preference: UserPreference<Int>, context: Context): Int {
        // A missing key reads as 0, the same as a stored zero.
        return getPrefs(context, preference is UserPreference.AdminPreference<*>).getInt(preference.key, 0)
    }
    
    @JvmName("readStringFromDisk")
    fun readFromDisk(preference: UserPreference<String>, context: Context): String? {
        return getPrefs(context, preference is UserPreference.AdminPreference<*>).getString(preference.key, null)
    }

    @JvmName("writeBooleanToDisk")
    fun writeToDisk(preference: UserPreference<Boolean>, context: Context, value: Boolean) {
        val key = preference.key
        // commit writes synchronously on the calling thread, so the value is on disk when this
        // returns.
        getPrefs(context, preference is UserPreference.AdminPreference<*>).edit().putBoolean(key, value).commit()
    }

    @JvmName("writeIntToDisk")
    fun writeToDisk(preference: UserPreference<Int>, context: Context, value: Int) {
        val key = preference.key
        getPrefs(context, preference is UserPreference.AdminPreference<*>).edit().putInt(key, value).commit()
    }

    @JvmName("writeStringToDisk")
    fun writeToDisk(preference: UserPreference<String>, context: Context, value: String?) {
        val key = preference.key
        // Passing null to putString acts like removing the key, so later reads return null.
        getPrefs(context, preference is UserPreference.AdminPreference<*>).edit().putString(key, value).commit()
    }

    /**
     * Only keys ending in "_<user id>" are removed, so other users' keys and global keys such as
     * the auth id are kept.
     */
    fun clearPrefs(context: Context, user: User) {
        val prefs = getPrefs(context)
        // This apply is Kotlin's scope function, not the editor's asynchronous apply, and the
        // removals are saved by the commit inside it. Only the user file is scanned, so admin keys
        // stay.
        prefs.edit().apply {
            prefs.all.keys
                    .filter { it.endsWith("_${user.id}") }
                    .onEach { remove(it) }
            commit()
        }
    }

    fun clearAllUsersData(context: Context) {
        // Wipes every key in the user file, including global ones such as the auth id, but leaves
        // the ADMIN file alone.
        getPrefs(context).edit().clear().commit()

    }

    private fun getPrefs(context: Context, admin: Boolean = false) : SharedPreferences {
        val pref_name = if (admin) {ADMIN_PREF_NAME} else { USER_PREF_NAME }
        return context.getSharedPreferences(pref_name, Context.MODE_PRIVATE)
    }

    /**
     * The underscore and id suffix built here must match the filter in clearPrefs.
     */
    private fun getPrefKey(user: User, key: String) = "${key}_${user.id}"

    private const val USER_PREF_NAME = "USER_PREFS"
    private const val ADMIN_PREF_NAME = "ADMIN"

    private const val AUTH_ID_KEY = "auth_id"
    private const val SKIPPED_RECOMMENDED_VERSION_KEY = "skipped_recommended_version"

    private const val SHOW_FILE_INCREMENT_KEY = "show_file_increment_key"
    private const val SHOW_REVIEW_KEY = "show_review_key"

    private const val OVERRIDDEN_BASE_URL_KEY = "OVERRIDDEN_BASE_URL"

    private const val CACHED_DEEPLINK_INTENT_KEY = "cached_deeplink_intent_key"

    private const val LONG_PRESS_COMMENT_NUX_SHOWN_KEY = "long_pressed_comment_nux_shown"

    private const val CURRENT_ORG_ID_KEY = "current_org_id"
    private const val IS_CURRENT_ORG_ID_STORED_KEY = "current_org_id_stored"

    private const val TWO_FINGER_NUX_COUNTER_KEY = "two_finger_press_fullscreen_nux_shown_times"

    private const val INSTABUG_SHAKE_TO_REPORT_KEY = "instabug_shake_to_report_on"
    private const val INSTABUG_WELCOME_KEY = "instabug_welcome_screen_shown"
}
