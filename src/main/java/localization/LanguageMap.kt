package localization

import languages.Language

/** The languages the app is localised in, by the device language code that selects each. */
class LanguageMap(@JvmField val languages: Map<String, Language> = Language.values().associateBy(Language::code))
