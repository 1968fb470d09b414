package localization

import android.content.Context
import app.di.components.LazyDependencies
import rules.CapitalizationRule
import rules.LanguageRule
import rules.NumberRule
import rules.PluralizationRule
import rules.PunctuationRule
import rules.QuotationRule

/** The rules a Localizer applies. */
class LocalizerRules(
    @JvmField val capitalization: CapitalizationRule,
    @JvmField val pluralization: PluralizationRule,
    @JvmField val quotation: QuotationRule,
    @JvmField val punctuation: PunctuationRule,
    @JvmField val numbers: NumberRule,
    @JvmField val languages: LanguageRule,
)

/** Localizes text in the context's resources by its [rules]; the stores come from [dependencies]. */
class Localizer(@JvmField val context: Context, @JvmField val rules: LocalizerRules, @JvmField val dependencies: LazyDependencies)

/** The locale source key of the app-wide bindings (DiBinder). */
interface LocaleSource

/** The locale formatter key of the app-wide bindings (DiBinder). */
interface LocaleFormatter
