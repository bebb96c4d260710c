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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrelin.sprout.activities.CentersActivity
import com.lanrelin.sprout.activities.ConfirmationActivity
import com.lanrelin.sprout.activities.LoginActivity
import com.lanrelin.sprout.activities.MainActivity
import com.lanrelin.sprout.fragments.DateSelectionFragment
import com.lanrelin.sprout.fragments.OrderFragment
import com.lanrelin.sprout.fragments.ReviewFragment
import com.lanrelin.sprout.data.providers.SproutWebProvider
import com.lanrelin.sprout.libraries.dataProvider.models.SingletonHolder
import com.lanrelin.sprout.models.app.SiteConfig
import com.lanrelin.sprout.standin.StandInKeyStore
import com.lanrelin.sprout.standin.StandInWebsite
import java.io.Closeable
import java.io.File
import java.net.URI
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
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
    val screens: List<Activity> get() = stack.map { it.first.get() }
    val main: MainActivity get() = stack.first().first.get() as MainActivity

    /** The fragment on top of the current tab. */
    val fragment: Fragment? get() = main.fragNavManager?.let { it.peek(it.currentStackKey!!) }

    fun start(): AppHost {
        StandInKeyStore.install()
        // An exception handed to the main thread's handler ends the app, as on a device.
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> throw e }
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
            // Only the app's own activities started for a result are run here; others go to the system.
            if (started != null && started.requestCode >= 0 && started.intent.component != null) {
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

    /** A view of the top screen: the current tab's top fragment first, as hidden fragments keep theirs. */
    inline fun <reified T : View> view(id: Int): T =
        ((if (top is MainActivity) fragment?.view?.findViewById<T>(id) else null) ?: top.findViewById<T>(id))!!

    fun click(id: Int) {
        view<View>(id).performClick()
        pump()
    }

    fun typeInto(id: Int, text: String) {
        view<TextView>(id).text = text
        pump()
    }

    /** Row [position] of a list, scrolled to and laid out. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        waitUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun tapRow(list: RecyclerView, position: Int) {
        row(list, position).performClick()
        pump()
    }

    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts of the shown views, top dialog first. */
    fun texts(): List<String> {
        val roots = listOfNotNull(dialog?.window?.decorView, top.window.decorView)
        return roots.flatMap { visibleTexts(it) }
    }

    fun assertShows(vararg expected: String) {
        val shown = texts()
        val missing = expected.filter { it !in shown }
        if (missing.isNotEmpty()) throw AssertionError("Missing $missing; the screen shows: $shown")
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

    /**
     * Takes [step], then goes back while the website holds [step]'s reply: holding its lock keeps
     * the reply back until the screen has gone.
     */
    fun backBeforeReply(step: () -> Unit) = synchronized(websites[0]) {
        step()
        val leaving = fragment!!
        main.onBackPressed()
        waitUntil("the screen to go") { leaving.activity == null }
    }

    /** Recreates MainActivity from its saved state, as a rotation does. */
    fun recreate() {
        stack.first().first.recreate()
        pump()
    }

    /** Ends the app as a killed process would and starts it again; the websites go on. */
    fun restart(): AppHost {
        stop()
        return start()
    }

    private fun stop() {
        stack.reversed().forEach { (controller, _) -> runCatching { controller.pause().stop().destroy() } }
        stack.clear()
        // The app keeps its web provider and chosen center in statics, which a new process resets.
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(SproutWebProvider, null)
        MainActivity.selectedCenter = null
    }

    override fun close() {
        stop()
        websites.forEach { it.stop() }
    }

    // The app's own paths, as a user takes them

    fun chooseCenter(position: Int) {
        waitUntil("the center list") { top is CentersActivity }
        tapRow(view(R.id.rv_centers), position)
        waitUntil("sign-in") { top is LoginActivity }
    }

    fun signIn(username: String = USER, password: String = PASSWORD) {
        typeInto(R.id.et_login_username, username)
        typeInto(R.id.et_login_password, password)
        click(R.id.btn_login_sign_in)
    }

    /** Starts the app, picks the first center, signs in and waits for the calendar. */
    fun startSignedIn(): AppHost {
        start()
        chooseCenter(0)
        signIn()
        waitForCalendar()
        return this
    }

    /** Waits for the calendar and its chosen day: a later sign-in clears the day until its calendar comes. */
    fun waitForCalendar() = waitUntil("the calendar") {
        top is MainActivity && (fragment as? DateSelectionFragment)?.let { it.calendar != null && it.selectedDeliveryDate.day != 0 } == true
    }

    /** Signs in and continues with the first available date to the order screen. */
    fun startOrder(): OrderFragment {
        startSignedIn()
        click(R.id.btn_dateselect_continue)
        return waitForOrder()
    }

    fun waitForOrder(): OrderFragment {
        waitUntil("the order") { (fragment as? OrderFragment)?.order != null && fragment!!.view?.findViewById<View>(R.id.ll_order_buttons)?.isShown == true }
        return fragment as OrderFragment
    }

    /** Opens the review of the order on screen. */
    fun review() {
        click(R.id.btn_order_review)
        waitUntil("the review") { fragment is ReviewFragment && fragment!!.view != null }
    }

    /** Reviews and submits the order on screen, confirms, and waits for the new sign-in. */
    fun submitOrder() {
        review()
        click(R.id.btn_review_submit)
        waitUntil("the confirmation") { top is ConfirmationActivity }
        click(R.id.btn_confirmation)
        waitForCalendar()
    }

    fun tab(id: Int) {
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = id
        pump()
    }

    fun menu(id: Int) {
        shadowOf(main).clickMenuItem(id)
        pump()
    }

    /** Taps + on row [position] of the order [times] times. */
    fun plus(position: Int, times: Int = 1) {
        val button = row(view(R.id.rv_order_items), position).findViewById<View>(R.id.ib_item_plus)
        repeat(times) { button.performClick() }
        pump()
    }

    /** Picks [choice] in the list dialog that [button] opens, after checking its [title]. */
    fun pick(button: Int, title: String, choice: String) {
        click(button)
        val dialog = dialog as androidx.appcompat.app.AlertDialog
        if (texts().first() != title) throw AssertionError("Dialog titled ${texts().first()}, not $title")
        val index = (0 until dialog.listView.count).first { dialog.listView.adapter.getItem(it).toString() == choice }
        dialog.listView.performItemClick(null, index, 0)
        pump()
    }

    fun text(id: Int): String = view<TextView>(id).text.toString()

    companion object {
        const val USER = "greenleaf"
        const val PASSWORD = "sprout123"

        /** The first day after today on which [USER]'s center delivers: Monday, Wednesday or Friday. */
        val firstAvailable: LocalDate get() = generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }
            .first { it.dayOfWeek in setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY) }
    }
}
