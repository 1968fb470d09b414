package animation2

/** The shared font-scale curve table, made on first use. */
object CurveTables {
    @JvmField
    var table: FloatArray? = null
}
