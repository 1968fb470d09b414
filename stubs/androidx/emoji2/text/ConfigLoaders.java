package androidx.emoji2.text;

/**
 * Stands in for emoji2's package access: reaches EmojiCompat.Config's protected
 * getMetadataRepoLoader, as the copy of EmojiCompatInitializer's background loader
 * (app.tasks.SessionTask kind 17) reads it.
 */
public final class ConfigLoaders {
    private ConfigLoaders() {
    }

    public static EmojiCompat.MetadataRepoLoader loaderOf(EmojiCompat.Config config) {
        return config.getMetadataRepoLoader();
    }
}
