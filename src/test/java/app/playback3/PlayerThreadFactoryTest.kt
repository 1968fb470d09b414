/*
 * Checks the names given to threads by the player's thread factories: each has the "YP:" prefix,
 * and NamedThreadFactory picks the rest from its kind number, shown here for kinds 0 and 5.
 */
package app.playback3

import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerThreadFactoryTest {

    @Test
    fun playerThreadsAreNamedByFactoryAndKind() {
        val task = Runnable {}
        assertEquals("YP:YandexPlayer", YandexThreadFactory().newThread(task).name)
        val base = Executors.defaultThreadFactory()
        assertEquals("YP:ExternalExoPlayerDelegate", NamedThreadFactory(base, 0).newThread(task).name)
        assertEquals("YP:PlayerAliveLogger", NamedThreadFactory(base, 5).newThread(task).name)
    }
}
