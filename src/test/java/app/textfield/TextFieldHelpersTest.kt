/*
 * Checks four small helpers, each against a minimal local implementation of the interface it
 * reads. A NameResolver over a two-entry string table must resolve a class id and a plain name.
 * launchInContext must run its block with the caller's coroutine context and leave no child on the
 * scope's job. awaitDataSource must return quietly for a detached Modifier.Node. awaitFinal must
 * read events on the Final pass until one has no pressed pointer.
 */
package app.textfield

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pointer.Scope

class TextFieldHelpersTest {

    /**
     * Index 0 holds a class name with "/" between package parts and "." before the nested class,
     * and index 1 holds a plain name; no name is ever treated as local.
     */
    private val table = object : NameResolver {
        private val strings = listOf("kotlin/collections/Map.Entry", "size")
        override fun getString(index: Int) = strings[index]
        override fun getQualifiedClassName(index: Int) = strings[index]
        override fun isLocalClassName(index: Int) = false
    }

    @Test
    fun metadataNamesAreReadFromTheStringTable() {
        // "kotlin/collections/Map.Entry" gives package kotlin.collections and class Map.Entry,
        // which join into the dotted fully qualified name.
        assertEquals("kotlin.collections.Map.Entry", table.getClassIdAt(0).asSingleFqName().asString())
        assertEquals("size", table.getStringName(1).asString())
    }

    @Test
    fun aBlockRunsInTheScopeWithTheCallersContext() = runBlocking {
        // A standalone Job, so its children show whether the block became a child of the scope.
        val scopeJob = Job()
        var seen: String? = null
        // The CoroutineName "caller" marks the context the block is expected to observe.
        runBlocking(CoroutineName("caller")) {
            launchInContext(Scope(CoroutineScope(scopeJob))) {
                seen = currentCoroutineContext()[CoroutineName]?.name
            }
        }
        assertEquals("caller", seen)
        // No child remains on the scope's job after the block has run.
        assertTrue(scopeJob.children.none())
    }

    @Test
    fun aDetachedNodeIsNotBroughtIntoView() = runBlocking {
        // A detached node has no layout coordinates; asking for them would throw.
        awaitDataSource(object : Modifier.Node() {}, Rect(0f, 0f, 10f, 10f))
    }

    @Test
    fun waitingEndsOnTheFirstFinalPassWithNothingPressed() = runBlocking {
        // Builds a one-pointer event with pointer id 0 at the origin, where only the pressed flag
        // varies.
        fun event(pressed: Boolean) = androidx.compose.ui.input.pointer.PointerEvent(listOf(
            androidx.compose.ui.input.pointer.PointerInputChange(
                androidx.compose.ui.input.pointer.PointerId(0), 0L, androidx.compose.ui.geometry.Offset.Zero, pressed,
                0L, androidx.compose.ui.geometry.Offset.Zero, true, false,
            ),
        ))
        // The queue holds pressed, released, pressed; awaitFinal should stop on the released event
        // and leave the last one unread.
        val queued = ArrayDeque(listOf(event(true), event(false), event(true)))
        val passes = ArrayList<androidx.compose.ui.input.pointer.PointerEventPass>()
        // Serves queued events in order and records the pass each read asked for;
        // viewConfiguration throws, so awaitFinal must not read it.
        val scope = object : androidx.compose.ui.input.pointer.AwaitPointerEventScope {
            override val size = androidx.compose.ui.unit.IntSize.Zero
            override val viewConfiguration get() = throw UnsupportedOperationException()
            override val currentEvent = event(true)
            override val density = 1f
            override val fontScale = 1f
            override suspend fun awaitPointerEvent(pass: androidx.compose.ui.input.pointer.PointerEventPass) =
                queued.removeFirst().also { passes.add(pass) }
        }
        scope.awaitFinal()
        // Exactly two reads, both on the Final pass: awaitFinal stopped at the first event with
        // nothing pressed and never took the third.
        assertEquals(listOf(androidx.compose.ui.input.pointer.PointerEventPass.Final, androidx.compose.ui.input.pointer.PointerEventPass.Final), passes)
    }
}
