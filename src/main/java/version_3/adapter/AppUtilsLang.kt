/*
 * Switches the JVM default locale and the given context's resource configuration to the language
 * at a given position in LanguageEnum.VALUES.
 */
package version_3.adapter

import android.content.Context
import android.os.Build

import java.util.Locale

object AppUtilsLang {

    fun updateLocale(context: Context?, selectedLanguageIndex: Int?) {
        val resources = context?.resources
        val displayMetrics = resources?.displayMetrics
        val configuration = resources?.configuration

        // A null index changes nothing. With a null context the default locale still changes, but
        // every resource step is skipped by the safe calls.
        selectedLanguageIndex?.let { index ->
            val selectedLanguage = LanguageEnum.VALUES[index].code
            val locale = Locale(selectedLanguage)
            Locale.setDefault(locale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration?.setLocale(locale)
            } else {
                val languageCode = LanguageEnum.VALUES[index].code
                configuration?.locale = Locale(languageCode)
            }
            resources?.updateConfiguration(configuration, displayMetrics)
        }
    }
}
