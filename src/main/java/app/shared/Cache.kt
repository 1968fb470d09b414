package app.shared

import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.ContentMetadataMutations
import java.io.File

/** The span cache that AppHelper's cache role wraps: spans locked for reading or writing, files and their metadata. */
interface Cache {
    fun addMetaDataEntry(key: String, mutations: ContentMetadataMutations)

    fun tryStartReadWrite(position: Long, length: Long, key: String): CacheSpan?

    fun startReadWrite(position: Long, length: Long, key: String): CacheSpan

    fun releaseHoleSpan(holeSpan: CacheSpan)

    fun startFile(position: Long, length: Long, key: String): File

    fun commitFile(file: File, length: Long)

    fun removeResource(key: String)

    fun getContentMetadata(key: String): ContentMetadata
}
