package languages

/** A language the backend answers in, by its ISO 639-1 code. */
enum class Language(val code: String) {
    RUSSIAN("ru"),
    ENGLISH("en");

    companion object {
        /** Device languages answered in Russian when the app's language map holds Russian. */
        @JvmField
        val supportedLanguages: Set<String> = setOf("ru", "be", "uk", "kk", "uz", "ky", "tg", "tk", "hy", "az", "ka")

        /** The language for every device language that nothing else covers. */
        @JvmField
        val fallback: Language = ENGLISH
    }
}
