// Stand-in for androidx.sqlite's SupportSQLiteQuery in the shape app.playaudio.ValueHolder (kind 13,
// a copy of SimpleSQLiteQuery) implements it: f = getSql, i = bindTo; its program (e_2) is the
// served SupportSQLiteProgram.
package W1

typealias e_2 = androidx.sqlite.db.SupportSQLiteProgram

interface f_2 {
    fun f(): String

    fun i(program: e_2?)
}
