package app.init

import org.junit.Test

class AppInitializerTest {

    // The static initializer builds the list serializer through kotlinx.serialization's internals.
    @Test
    fun loadingTheClassBuildsItsListHolder() {
        Class.forName("app.init.AppInitializer", true, javaClass.classLoader)
    }
}
