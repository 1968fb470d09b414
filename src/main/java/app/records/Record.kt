package app.records

/**
 * One stored row of a list that a screen reads; [toModel] gives the model the screen shows for it
 * (see `app.mapping.RecordMappers`).
 */
interface Record {
    fun toModel(): Any?
}
