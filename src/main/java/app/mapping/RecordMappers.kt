package app.mapping

import app.records.Record

/** Maps stored records to the models screens show (`screen.flow.DataMapper` maps whole lists). */
object RecordMappers {
    @JvmStatic
    fun toModel(record: Record): Any? = record.toModel()
}
