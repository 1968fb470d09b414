package com.music.radio

import app.di2.GlobalContext
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/** The application under test: each test starts with a fresh app-wide graph. */
class TestRadioApplication : RadioApplication(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        GlobalContext.scope = null
    }
}
