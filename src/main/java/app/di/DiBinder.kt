/*
 * Registers the app's type bindings and builds the instances behind some of them, with each
 * DiBinder acting as a one-argument function whose behaviour is chosen by typeSpecCount. Case 0 is
 * the registration routine: it receives a ModuleBuilder and pairs each type key with either
 * another DiBinder or a DefinitionFactory. Those nested DiBinders share the same module and, when
 * invoked later, read ready-made values from the module's AppComponents or construct objects on
 * demand. The Localizer case also resolves its Context and LazyDependencies back through the
 * scope, so those bindings must already be registered when it runs.
 */
package app.di

import android.content.Context
import app.analytics.AnalyticsBridge
import app.analytics.AnalyticsConfig
import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsQueue
import app.analytics.AnalyticsSender
import app.analytics.AnalyticsStore
import app.analytics.AnalyticsTracker
import app.analytics.CrashlyticsLog
import app.analytics.EventReporter
import app.di.components.LazyDependencies
import app.di2.ModuleBuilder
import app.di2.ScopedBinder
import app.integration.IntegrationHost
import app.user.UserRepository
import crashlytics.CrashlyticsCollector
import crashlytics.CrashlyticsConfig
import crashlytics.CrashlyticsEvents
import crashlytics.CrashlyticsFile
import crashlytics.CrashlyticsInit
import crashlytics.CrashlyticsKeyStore
import crashlytics.CrashlyticsKeys
import crashlytics.CrashlyticsLogger
import crashlytics.CrashlyticsReporter
import crashlytics.CrashlyticsSettings
import crashlytics.CrashlyticsUser
import crashlytics.CrashlyticsWrapper
import database2.DatabaseConfig
import localization.LocaleFormatter
import localization.LocaleSource
import localization.Localizer
import localization.LocalizerRules
import modules.DiModule
import network.NetworkClient
import preferences.PlayerPreferences
import rules.CapitalizationRule
import languages.Language
import rules.LanguageRule
import rules.NumberRule
import rules.PluralizationRule
import rules.PunctuationRule
import rules.QuotationRule
import settings.AppSettings
import startup.AppComponents
import types.TypeKeys

/**
 * Registers the application bindings and provides the individual bound instances,
 * selected by [typeSpecCount].
 */
class DiBinder(
    @JvmField val module: DiModule,
    @JvmField val typeSpecCount: Int,
) : (Any?) -> Any? {

    /**
     * The argument's meaning depends on the case: a ModuleBuilder for case 0, a ScopedBinder for
     * case 4, and it is ignored by the other cases.
     */
    override fun invoke(thisRef: Any?): Any? {
        // Any count other than 0 through 5 falls to the last branch, which returns the preferences
        // value; the registration below relies on this by using 6 for PlayerPreferences.
        return when (typeSpecCount) {
            0 -> {
                // The cast throws ClassCastException if case 0 is invoked with anything other than
                // a ModuleBuilder.
                val builder = thisRef as ModuleBuilder
                // Every singleton or provider call below is preceded by a write to builder.type,
                // so each factory is registered under the key set just before it; reordering a
                // pair would register a factory under the wrong type.
                builder.type = TypeKeys.of(Context::class.java)
                val bindingBuilder = builder.bindingBuilder
                // The DiBinder number picks a branch of this same when, so Context maps to case 5,
                // AppSettings to case 1 and PlayerPreferences to the else branch.
                bindingBuilder.singleton(DiBinder(module, 5))
                builder.type = TypeKeys.of(AppSettings::class.java)
                bindingBuilder.singleton(DiBinder(module, 1))
                builder.type = TypeKeys.of(PlayerPreferences::class.java)
                bindingBuilder.singleton(DiBinder(module, 6))
                builder.type = TypeKeys.of(CrashlyticsReporter::class.java)
                // DefinitionFactory numbers are a separate selector from DiBinder's and do not
                // follow registration order, for example 14 for AnalyticsStore comes after 17.
                bindingBuilder.singleton(DefinitionFactory(10))
                builder.type = TypeKeys.of(DatabaseConfig::class.java)
                // DatabaseConfig and AnalyticsTracker go through provider rather than singleton,
                // unlike most neighbouring bindings.
                bindingBuilder.provider(DefinitionFactory(11))
                builder.type = TypeKeys.of(AnalyticsTracker::class.java)
                bindingBuilder.provider(DefinitionFactory(12))
                builder.type = TypeKeys.of(CrashlyticsInit::class.java)
                bindingBuilder.singleton(DefinitionFactory(13))
                builder.type = TypeKeys.of(AnalyticsSender::class.java)
                bindingBuilder.singleton(DefinitionFactory(15))
                builder.type = TypeKeys.of(AnalyticsQueue::class.java)
                bindingBuilder.singleton(DefinitionFactory(16))
                builder.type = TypeKeys.of(AnalyticsConfig::class.java)
                bindingBuilder.singleton(DefinitionFactory(17))
                builder.type = TypeKeys.of(AnalyticsStore::class.java)
                bindingBuilder.singleton(DefinitionFactory(14))
                builder.type = TypeKeys.of(CrashlyticsUser::class.java)
                bindingBuilder.singleton(DefinitionFactory(18))
                builder.type = TypeKeys.of(CrashlyticsKeys::class.java)
                bindingBuilder.singleton(DefinitionFactory(19))
                builder.type = TypeKeys.of(CrashlyticsCollector::class.java)
                bindingBuilder.singleton(DefinitionFactory(20))
                builder.type = TypeKeys.of(CrashlyticsSettings::class.java)
                bindingBuilder.singleton(DefinitionFactory(21))
                builder.type = TypeKeys.of(CrashlyticsLogger::class.java)
                bindingBuilder.singleton(DefinitionFactory(22))
                builder.type = TypeKeys.of(CrashlyticsLog::class.java)
                bindingBuilder.singleton(DefinitionFactory(23))
                builder.type = TypeKeys.of(CrashlyticsFile::class.java)
                bindingBuilder.singleton(DefinitionFactory(24))
                builder.type = TypeKeys.of(CrashlyticsConfig::class.java)
                // Unlike the other registrations, this one passes a lambda that constructs the
                // config directly instead of a numbered factory.
                bindingBuilder.provider { CrashlyticsConfig() }
                builder.type = TypeKeys.of(AnalyticsLogger::class.java)
                bindingBuilder.singleton(DefinitionFactory(0))
                builder.type = TypeKeys.of(CrashlyticsEvents::class.java)
                bindingBuilder.singleton(DefinitionFactory(1))
                builder.type = TypeKeys.of(CrashlyticsWrapper::class.java)
                // The wrapper is registered through provider, and its factory is case 2 of this
                // class.
                bindingBuilder.provider(DiBinder(module, 2))
                builder.type = TypeKeys.of(EventReporter::class.java)
                bindingBuilder.singleton(DefinitionFactory(2))
                builder.type = TypeKeys.of(CrashlyticsKeyStore::class.java)
                bindingBuilder.singleton(DefinitionFactory(3))
                builder.type = TypeKeys.of(LazyDependencies::class.java)
                bindingBuilder.singleton(DiBinder(module, 3))
                builder.type = TypeKeys.of(Localizer::class.java)
                bindingBuilder.singleton(DiBinder(module, 4))
                builder.type = TypeKeys.of(AnalyticsBridge::class.java)
                bindingBuilder.singleton(DefinitionFactory(4))
                builder.type = TypeKeys.of(LocaleSource::class.java)
                bindingBuilder.singleton(DefinitionFactory(5))
                builder.type = TypeKeys.of(LocaleFormatter::class.java)
                bindingBuilder.singleton(DefinitionFactory(6))
                builder.type = TypeKeys.of(UserRepository::class.java)
                bindingBuilder.singleton(DefinitionFactory(7))
                builder.type = TypeKeys.of(NetworkClient::class.java)
                bindingBuilder.singleton(DefinitionFactory(8))
                builder.type = TypeKeys.of(IntegrationHost::class.java)
                bindingBuilder.singleton(DefinitionFactory(9))
                // Registration returns Unit, since case 0 only has side effects on the builder.
                Unit
            }
            // The settings are taken from the module's AppComponents rather than being constructed
            // here, so AppComponents must be the module's components type.
            1 -> (module.components as AppComponents).settings.value as AppSettings
            2 -> {
                val components = module.components
                CrashlyticsWrapper()
            }
            // Each call builds a new LazyDependencies over the shared module; it is registered as
            // a singleton above.
            3 -> LazyDependencies(module)
            4 -> {
                // Case 4 needs the scoped binder because its scope and current resolving state are
                // passed along to each nested resolve call.
                val binder = thisRef as ScopedBinder
                val contextKey = TypeKeys.of(Context::class.java)
                val scope = binder.scope
                val resolving = binder.resolving
                // Context is looked up through the scope, which maps it to case 5, rather than
                // read from AppComponents directly.
                val context = scope.resolve(contextKey, binder, resolving) as Context
                val components = module.components
                val capitalization = CapitalizationRule()
                val pluralization = PluralizationRule()
                val quotation = QuotationRule()
                val punctuation = PunctuationRule()
                val numbers = NumberRule()
                // The languages are passed to LanguageRule in this order, Russian first and then
                // English.
                val languages = listOf(Language.RUSSIAN, Language.ENGLISH)
                val languageRule = LanguageRule(languages)
                // The six rules are bundled in a fixed argument order that LocalizerRules'
                // constructor takes them in.
                val rules = LocalizerRules(capitalization, pluralization, quotation, punctuation, numbers, languageRule)
                // LazyDependencies resolves through case 3, so the Localizer receives the
                // registered singleton rather than a new instance.
                val dependencies = scope.resolve(TypeKeys.of(LazyDependencies::class.java), binder, resolving) as LazyDependencies
                Localizer(context, rules, dependencies)
            }
            // Case 5 backs the Context binding registered first in case 0.
            5 -> (module.components as AppComponents).context.value as Context
            else -> (module.components as AppComponents).preferences.value as PlayerPreferences
        }
    }
}
