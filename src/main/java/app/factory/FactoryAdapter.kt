package app.factory

import androidx.media3.datasource.DataSource
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory

/** Hands a factory on: kind 13 a data-source factory, kind 14 an extractors factory (none when null). */
class FactoryAdapter(private val kind: Int, private val target: Any?) : DataSource.Factory, ExtractorsFactory {
    override fun createDataSource(): DataSource = (target as DataSource.Factory).createDataSource()

    override fun createExtractors(): Array<Extractor> = (target as ExtractorsFactory?)?.createExtractors() ?: emptyArray()
}
