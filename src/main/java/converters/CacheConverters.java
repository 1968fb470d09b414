package converters;

import app.codec.Codec;
import app.media5.MediaUtilsKt;
import app.track.model.QualityLevel;
import app.track.model.StorageLocation;
import cachemodel.CacheType;
import storage.ContainerPath;

/**
 * The type converters of the user database's tracks_cache columns: each reads the stored string
 * (null stays null) with MediaUtilsKt's parser of that value.
 */
public final class CacheConverters {
    private CacheConverters() {
    }

    public static QualityLevel toQuality(String value) {
        return value == null ? null : MediaUtilsKt.qualityFrom(value);
    }

    public static StorageLocation toStorage(String value) {
        return value == null ? null : MediaUtilsKt.storageFrom(value);
    }

    public static CacheType toCacheType(String value) {
        return value == null ? null : MediaUtilsKt.cacheTypeFrom(value);
    }

    public static ContainerPath toContainer(String value) {
        return value == null ? null : MediaUtilsKt.containerPathFrom(value);
    }

    public static Codec toCodec(String value) {
        return value == null ? null : MediaUtilsKt.codecFrom(value);
    }
}
