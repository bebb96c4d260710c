package com.lanrelin.sprout

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: runs the app against the stand-in websites, prints the texts of its first screen and
 * leaves a picture of it in target/start.png. Run it with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AppHost().use { host ->
            host.start()
            host.screenshot(File("target/start.png"))
            println("Screen: " + host.top.javaClass.simpleName)
            host.texts().forEach { println("  $it") }
        }
    }
}
