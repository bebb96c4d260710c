/*
 * Checks two rules away from the screen flow: where ReorderableGenericListAdapter.moveItem puts a
 * moved row, and the exact form body SproutWebProvider.saveGuide posts. The second test starts a
 * JDK HttpServer on a free local port, points MainActivity.selectedCenter at it, records the raw
 * request body and idles the main looper until the success callback runs. The After step stops the
 * server and clears the static center so neither carries into other tests.
 */
package com.lanrelin.sprout

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrelin.sprout.activities.MainActivity
import com.lanrelin.sprout.data.providers.SproutWebProvider
import com.lanrelin.sprout.models.app.Center
import com.lanrelin.sprout.models.dtos.EditGuideItem
import com.sun.net.httpserver.HttpServer
import genericList.GenericListItem
import genericList.ReorderableGenericListAdapter
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListAndProviderRulesTest {
    /**
     * A minimal list item: a bare view holder and a settable click listener; only its name matters
     * to the checks.
     */
    private class Row(val name: String) : GenericListItem {
        override var clickListener: (() -> Unit)? = null
        override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(View(parent.context)) {}
    }

    /**
     * Builds an adapter over A to D, moves one item and spells the resulting order as a string.
     */
    private fun moved(from: Int, to: Int) = ReorderableGenericListAdapter(listOf("A", "B", "C", "D").map { Row(it) as GenericListItem }.toMutableList())
        .apply { moveItem(from, to) }.items.joinToString("") { (it as Row).name }

    @Test
    fun moveItemPutsTheItemBeforeTheOneAtItsTarget() {
        // From 0 to 3: A leaves, B C D close up, and A goes in at index 2, just before D, which
        // was at index 3.
        assertEquals("BCAD", moved(0, 3))
        // From 3 to 1: D lands at index 1, before B, which was at index 1.
        assertEquals("ADBC", moved(3, 1))
    }

    /**
     * Null unless the saveGuide test ran, so stop skips it.
     */
    private var server: HttpServer? = null

    @After
    fun stop() {
        server?.stop(0)
        MainActivity.selectedCenter = null
    }

    @Test
    fun saveGuidePostsVisibilityAndOrderFormEncoded() {
        var body = ""
        // Port 0 lets the system choose a free port, read back from address below; the handler
        // stores the body, answers 200 with a chunked, empty body and closes the exchange.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                exchange.sendResponseHeaders(200, 0)
                exchange.close()
            }
            start()
        }
        // The center's URL ends in a slash and points at this server, where the save request is
        // expected.
        MainActivity.selectedCenter = Center("Test", "http://127.0.0.1:${server!!.address.port}/")
        val app = RuntimeEnvironment.getApplication()
        var done = false
        // Item 5 visible and item 7 hidden; the error callback does nothing, so a failure shows as
        // a timeout plus a body mismatch.
        SproutWebProvider(app).saveGuide(listOf(EditGuideItem("5", "Apples", true), EditGuideItem("7", "Pears", false)), app, { done = true }, {})
        val end = System.currentTimeMillis() + 10_000
        // Work sent to the main thread only runs when Robolectric's main looper is idled, so the
        // loop idles it every 20 ms for up to ten seconds.
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Per item in list order: visible_<id> as 1 or 0, then guide[] with the id, its brackets
        // percent-encoded; the two fixed fields follow the items.
        assertEquals("visible_5=1&guide%5B%5D=5&visible_7=0&guide%5B%5D=7&updateorder=1&submit=Save+Order+Guide", body)
    }
}
