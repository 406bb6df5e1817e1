package com.norbenix.figma.l10n

import android.content.Context
import android.net.Uri
import android.os.Build
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.experimentation.ExperimentConfig
import java.util.Locale

/**
 * Utility class for getting the Locale info.
 */
object LocaleUtil {
    /**
     * Returned when localization is off or the system reports no locale.
     */
    private val DEFAULT_LOCALE = Locale.ENGLISH
    private const val ENGLISH_LOCALE_QUERY_STRING = "en"
    private const val JAPANESE_LOCALE_QUERY_STRING = "ja"
    private const val AAL_PSEUDOLOCALE_QUERY_STRING = "aal"
    private const val ACCENTED_ENGLISH_PSEUDOLOCALE_STRING = "en_XA"

    /**
     * Lazy, so the application instance is looked up only on first use, not when this object
     * loads.
     */
    val applicationContext by lazy {
        FigmaApplication.instance.applicationContext
    }

    /**
     * Gets the system preferred locale when localization is enabled, otherwise [DEFAULT_LOCALE]
     */
    fun getAppLocale(): Locale {
        // The experiment flag is read on every call and never cached, so the locale can change
        // between calls.
        if (ExperimentConfig.isLocalizationEnabled()) {
            return LocaleUtil.getSystemLocale(applicationContext) ?: DEFAULT_LOCALE
        } else {
            return DEFAULT_LOCALE
        }
    }

    /**
     * Gets the string of the app locale in the format the web side expects, or null if it is not supported
     */
    fun getLocaleInWebFormat(): String? {
        // "aal" represents the pseudolocale, which is used for localization testing
        if (isPseudoLocale(getAppLocale())) {
            return AAL_PSEUDOLOCALE_QUERY_STRING
        }
        // Matching uses exact Locale equality: ja_JP and en_GB map, but en_CA or fr give null.
        return when (getAppLocale()) {
            Locale.JAPAN, Locale.JAPANESE -> JAPANESE_LOCALE_QUERY_STRING
            Locale.ENGLISH, Locale.US, Locale.UK -> ENGLISH_LOCALE_QUERY_STRING
            else -> null
        }
    }

    /**
     * If a web locale exists, we need to append it as a query param
     * This way, we can always get locale for the project viewer using Uri getQueryParameter
     */
    fun Uri.modifyViewerIntentWithLocale(): Uri =
        getLocaleInWebFormat()?.let {
            // getLocaleInWebFormat is evaluated again inside appendLocaleQuery, so both calls must
            // agree for the query to be added.
            val viewerIntentUri =
                buildUpon().appendLocaleQuery().build()
            viewerIntentUri
        } ?: this

    /**
     * Appends a "locale" query param to the [Uri.Builder] if a web locale exists
     *
     * This allows us to create locale-specific intents with the [Uri.Builder]
     */
    fun Uri.Builder.appendLocaleQuery(): Uri.Builder = getLocaleInWebFormat()?.let { locale ->
        appendQueryParameter("locale", locale)
    } ?: this

    private fun getSystemLocale(context: Context): Locale? {
        // From API 24 the first entry of the locale list is used, and an empty list gives null.
        // Older versions read the single configured locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales = context.applicationContext.resources.configuration.locales
            if (locales.isEmpty) null else locales[0]
        } else {
            context.applicationContext.resources.configuration.locale
        }
    }

    private fun isPseudoLocale(locale: Locale): Boolean =
        // The accented English pseudolocale is reported as "en_XA"
        (locale.toString() == ACCENTED_ENGLISH_PSEUDOLOCALE_STRING)
}
