package com.lanrelin.sprout

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanrelin.sprout.activities.MainActivity
import com.lanrelin.sprout.data.providers.SproutWebProvider
import com.lanrelin.sprout.libraries.dataProvider.models.SingletonHolder
import com.lanrelin.sprout.models.app.SiteConfig
import com.lanrelin.sprout.standin.StandInKeyStore
import com.lanrelin.sprout.standin.StandInWebsite
import java.io.Closeable
import java.io.File
import java.net.URI
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the app as Android would under Robolectric: the keystore stand-in, one stand-in website on
 * each center endpoint of assets/site_config.json, MainActivity, and every activity that the app
 * starts for a result, whose result goes back to the activity below it.
 */
class AppHost : Closeable {
    private val config: SiteConfig = RuntimeEnvironment.getApplication().assets.open("site_config.json")
        .use { Gson().fromJson(it.reader(), SiteConfig::class.java) }
    val websites = config.centers.map { StandInWebsite(URI(it.endpoint).port).start() }
    private val stack = mutableListOf<Pair<ActivityController<out Activity>, Intent?>>()

    val top: Activity get() = stack.last().first.get()
    val main: MainActivity get() = stack.first().first.get() as MainActivity

    fun start(): AppHost {
        StandInKeyStore.install()
        stack.add(Robolectric.buildActivity(MainActivity::class.java).setup() to null)
        pump()
        return this
    }

    /** Runs the main looper, hands each finished activity's result back and starts what was asked for. */
    fun pump() {
        var changed = true
        while (changed) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            changed = false
            val (controller, request) = stack.last()
            val finished = controller.get()
            if (stack.size > 1 && finished.isFinishing) {
                stack.removeAt(stack.size - 1)
                val result = shadowOf(finished)
                shadowOf(top).receiveResult(request, result.resultCode, result.resultIntent)
                controller.pause().stop().destroy()
                changed = true
            }
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivityForResult
                ?: shadowOf(top).nextStartedActivityForResult
            if (started != null) {
                val type = Class.forName(started.intent.component!!.className).asSubclass(Activity::class.java)
                stack.add(Robolectric.buildActivity(type, started.intent).setup() to started.intent)
                changed = true
            }
        }
    }

    fun waitUntil(what: String, seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            pump()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("Timed out waiting for $what; the screen shows: ${texts()}")
    }

    inline fun <reified T : View> view(id: Int): T = top.findViewById(id)

    fun click(id: Int) {
        view<View>(id).performClick()
        pump()
    }

    fun typeInto(id: Int, text: String) {
        view<TextView>(id).text = text
        pump()
    }

    /** Taps row [position] of a list once it is laid out. */
    fun tapRow(list: RecyclerView, position: Int) {
        waitUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        pump()
    }

    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts of the shown views, top dialog first. */
    fun texts(): List<String> {
        val roots = listOfNotNull(dialog?.window?.decorView, top.window.decorView)
        return roots.flatMap { visibleTexts(it) }
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(file: File) {
        val root = top.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    override fun close() {
        stack.reversed().forEach { (controller, _) -> runCatching { controller.pause().stop().destroy() } }
        websites.forEach { it.stop() }
        // The app keeps its web provider and chosen center in statics, which outlive one run.
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(SproutWebProvider, null)
        MainActivity.selectedCenter = null
    }
}
