package rules

import languages.Language

// The text rules a Localizer applies (DiBinder(4)).

class CapitalizationRule

class PluralizationRule

class QuotationRule

class PunctuationRule

class NumberRule

/** The languages localized, in order of preference. */
class LanguageRule(@JvmField val languages: List<Language>)
