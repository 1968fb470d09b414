/*
 * Supplies client details for outgoing requests: a lazily computed deviceInfo value, the language
 * code for the current system locale, and the SIM operator's country and network codes.
 * getLanguage maps the first system locale through the injected LanguageMap and falls back when
 * the locale is not mapped. getOperatorInfo splits the telephony SIM operator string into its
 * first three characters and the rest. The configuration and reporter constructor arguments are
 * not stored.
 */
package network

import android.content.Context
import android.telephony.TelephonyManager
import app.integration.MusicIntegrationConfiguration
import languages.Language
import app.dispatch2.MultiLambda
import localization.LanguageMap
import app.media4.DelegatingAdapter
import operators.SimInfo
import services.CrashReporter
import session.TokenStore

class ClientInfoProvider(
    @JvmField val context: Context,
    configuration: MusicIntegrationConfiguration,
    @JvmField val tokenStore: TokenStore,
    reporter: CrashReporter,
    @JvmField val languageMap: LanguageMap,
) {
    /**
     * Computed once, on first access; HeaderInterceptor reads it as a String for the device_id
     * part of its device header.
     */
    @JvmField
    val deviceInfo: Lazy<Any?> = lazy(MultiLambda(23, this))

    fun getLanguage(): String {
        val map = languageMap
        // Only the first configured locale is used, and the !! throws if that slot yields null.
        val locale = context.resources.configuration.locales.get(0)!!
        val language = locale.language
        val languages = map.languages
        // The lookup key is the bare language code, e.g. "de" for a de-DE locale; a hit returns
        // that Language's code unchanged.
        var result = languages[language] as Language?
        if (result == null) {
            val code = language!!
            result = Language.RUSSIAN
            // Russian counts only for supported locales; anything else falls back to the default language.
            if (languages.containsValue(result)) {
                // Example: an unmapped "kk", with RUSSIAN present in the map and "kk" listed in
                // supportedLanguages, yields RUSSIAN's code; an unmapped "xx" that is not listed
                // yields the fallback's code.
                if (!Language.supportedLanguages.contains(code)) {
                    result = Language.fallback
                }
            } else {
                result = Language.fallback
            }
        }
        return result.code
    }

    fun getOperatorInfo(): DelegatingAdapter {
        val systemService = context.getSystemService("phone")
        val manager = if (systemService is TelephonyManager) systemService else null
        var simOperator: String? = manager?.simOperator
        val simInfo: SimInfo?
        if (simOperator != null) {
            // The full length is captured here because simOperator may be set to null below.
            val length = simOperator.length
            // Example: "25001" gives mcc "250" and mnc "01"; "250" gives an mcc but no mnc, so
            // simInfo stays null.
            val mccSource = if (simOperator.length >= 3) simOperator else null
            val mcc = mccSource?.substring(0, 3)
            if (simOperator.length < 4) {
                simOperator = null
            }
            val mnc = simOperator?.substring(3, length)
            // An operator string longer than six characters gives an mnc of four or more
            // characters and is rejected.
            simInfo = if (mcc != null && mnc != null && mnc.length <= 3) {
                SimInfo(mcc, 22, mnc)
            } else {
                null
            }
        } else {
            simInfo = null
        }
        // Returns an adapter even when the operator is missing or malformed; in that case both
        // values are null.
        return DelegatingAdapter(simInfo?.mcc as String?, simInfo?.mnc as String?)
    }
}
