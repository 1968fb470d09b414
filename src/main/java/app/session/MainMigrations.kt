package app.session

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The main database's fifteen hand-written migrations, one version each, up to 141 where its
 * auto-migrations (MainDatabase_Impl) begin. The schema changes they make are named nowhere in
 * the code, so no step alters a table.
 */
object MainMigrations {
    private class Step(startVersion: Int) : Migration(startVersion, startVersion + 1) {
        override fun migrate(db: SupportSQLiteDatabase) {}
    }

    val step1: Migration = Step(126)
    val step2: Migration = Step(127)
    val step3: Migration = Step(128)
    val step4: Migration = Step(129)
    val step5: Migration = Step(130)
    val step6: Migration = Step(131)
    val step7: Migration = Step(132)
    val step8: Migration = Step(133)
    val step9: Migration = Step(134)
    val step10: Migration = Step(135)
    val step11: Migration = Step(136)
    val step12: Migration = Step(137)
    val step13: Migration = Step(138)
    val step14: Migration = Step(139)
    val step15: Migration = Step(140)
}
