/*
 * Robolectric tests that drive the whole app through AppHost. They cover sign-out and the help
 * form on the account tab, the offline screen, session expiry, per-tab back stacks, and
 * FragNavigationManager's stack rules. Each test gets a fresh host, and the @After method closes
 * it, which destroys the activities, resets the app's statics and stops the websites. The checks
 * read what a user would see: shown texts, view visibility, the action-bar title and the intents
 * that were started.
 */
package com.lanrelin.sprout

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lanrelin.sprout.activities.LoginActivity
import com.lanrelin.sprout.data.providers.SproutWebProvider
import com.lanrelin.sprout.fragments.AccountFragment
import com.lanrelin.sprout.fragments.DateSelectionFragment
import com.lanrelin.sprout.fragments.HelpFragment
import com.lanrelin.sprout.fragments.OrderFragment
import com.lanrelin.sprout.fragments.SproutFragment
import fragNav.managers.FragNavigationManager
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountAndNavigationTest {
    /**
     * JUnit makes a new instance of this class per test, so no host state carries over between
     * tests.
     */
    private val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = host.close()

    /**
     * Reads MainActivity's action bar, which the app sets to the shown fragment's title.
     */
    private val title get() = (host.main as AppCompatActivity).supportActionBar!!.title.toString()

    @Test
    fun accountShowsTheVersionAndSignOutForgetsTheCredentials() {
        host.startSignedIn()
        host.tab(R.id.navigation_account)
        host.assertShows("v1.8.1\nCopryight © Sample Software LLC", "North Valley Distribution Center")
        host.click(R.id.btn_account_signout)
        // Sign-out leaves LoginActivity on top, with the username field empty.
        host.waitUntil("sign-in") { host.top is LoginActivity }
        assertEquals("", host.text(R.id.et_login_username))

        // After a simulated process restart, the app opens at sign-in with the chosen center
        // remembered but no password.
        host.restart()
        assertTrue(host.top is LoginActivity)
        assertEquals("North Valley Distribution Center", host.text(R.id.tv_login_center))
        assertEquals("", host.text(R.id.et_login_password))
    }

    @Test
    fun helpHandsTheFormToTheMailApp() {
        host.startSignedIn()
        host.tab(R.id.navigation_account)
        host.click(R.id.btn_account_help)
        assertTrue(host.fragment is HelpFragment)
        host.typeInto(R.id.et_help_name, "Pat Lee")
        host.typeInto(R.id.et_help_comments, "Missing crate")
        host.view<RadioButton>(R.id.rb_help_email).isChecked = true
        // This clears earlier starts so the next started activity is the one the confirm sends.
        shadowOf(app).clearNextStartedActivities()
        host.menu(R.id.menu_sprout_confirm)

        // The SENDTO intent has no component, so AppHost.pump leaves it queued here for the test
        // to read.
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("Help Request", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body, body.contains("Name: Pat Lee") && body.contains("Preferred contact: Email") && body.contains("Comments: Missing crate"))
        // Sending the form also pops Help back to Account.
        assertTrue(host.fragment is AccountFragment)
    }

    @Test
    fun offlineHidesTheScreenAndOnlineReloadsIt() {
        val order = host.startOrder()
        val before = order.order
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // A null active network means offline. The broadcast that follows uses the connectivity
        // action that the app's receiver listens for.
        connectivity.setActiveNetworkInfo(null)
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        host.pump()
        assertEquals(View.INVISIBLE, host.main.findViewById<View>(R.id.fl_main)!!.visibility)
        assertEquals(View.VISIBLE, host.main.findViewById<View>(R.id.rl_main_error)!!.visibility)
        // The order screen's texts drop out because its frame is hidden.
        assertFalse(host.texts().contains("Search"))

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        // A new order object shows the screen fetched it again on reconnect, rather than just
        // showing it once more.
        host.waitUntil("the reloaded order") { order.order !== before && host.texts().contains("Search") }
        assertEquals(View.VISIBLE, host.main.findViewById<View>(R.id.fl_main)!!.visibility)
        assertEquals(View.GONE, host.main.findViewById<View>(R.id.rl_main_error)!!.visibility)
    }

    @Test
    fun anExpiredSessionMakesNoRequestAndAsksForSignIn() {
        host.startSignedIn()
        val provider = SproutWebProvider.getInstance(host.main)
        val now = Calendar.getInstance().timeInMillis
        // A last call 1195 seconds ago is still in the session and one 1201 seconds ago is over,
        // so the limit lies between them.
        provider.lastCallDate = now - 1200 * 1000L + 5000
        assertFalse(provider.sessionOver())
        provider.lastCallDate = now - 1201 * 1000L
        assertTrue(provider.sessionOver())

        // An expired session returns null, calls neither callback, and starts LoginActivity for a
        // result.
        assertNull(provider.getRecentOrders(host.main, { throw AssertionError("no request") }, { throw AssertionError("no request") }))
        assertEquals(LoginActivity::class.java.name, shadowOf(app).peekNextStartedActivityForResult().intent.component!!.className)
        // The saved pair signs in again and starts a new session.
        host.waitForCalendar()
        assertFalse(provider.sessionOver())
    }

    @Test
    fun eachTabKeepsItsStackAndBackPops() {
        host.startOrder()
        host.tab(R.id.navigation_account)
        host.click(R.id.btn_account_help)
        // Help was pushed onto the account tab's stack.
        assertEquals("Help", title)
        host.tab(R.id.navigation_order)
        assertTrue(host.fragment is OrderFragment)
        assertEquals("Order", title)
        host.tab(R.id.navigation_account)
        // Coming back to the account tab shows its own top fragment, Help.
        assertTrue(host.fragment is HelpFragment)
        host.main.onBackPressed()
        assertTrue(host.fragment is AccountFragment)
        assertEquals("Account", title)

        host.tab(R.id.navigation_order)
        // Up from the order returns to date selection on the same tab.
        host.menu(android.R.id.home)
        assertTrue(host.fragment is DateSelectionFragment)
        host.waitForCalendar()
        host.click(R.id.btn_dateselect_continue)
        host.waitForOrder()
        // Selecting the current tab again pops it to its root.
        host.tab(R.id.navigation_order)
        assertTrue(host.fragment is DateSelectionFragment)
        host.main.onBackPressed()
        // Back at a tab's root finishes MainActivity.
        assertTrue(host.main.isFinishing)
    }

    /**
     * A fragment with only a title, so the manager's stack moves can be seen in the action bar.
     */
    class Screen(override var title: String = "") : SproutFragment()

    @Test
    fun theNavigationManagersStackRules() {
        host.startSignedIn()
        /**
         * A separate manager on the same frame, so the app's own stacks are left alone.
         */
        val manager = FragNavigationManager(host.main, R.id.fl_main)
        val root = Screen("Root")
        manager.addStackFor(root, 1)
        manager.addStackFor(Screen("Other"), 2)
        manager.push(Screen("Early"))
        /**
         * A push before any moveTo leaves stack 1 with only its root.
         */
        assertEquals(1, manager.tabFragmentStacks[1]!!.size)

        manager.moveTo(1)
        manager.push(Screen("Pushed"))
        manager.pushWithoutFocus(Screen("Quiet"), 1)
        /**
         * pushWithoutFocus adds Quiet to stack 1 without showing it, so the title stays Pushed
         * while the size reaches 3.
         */
        assertEquals("Pushed", title)
        assertEquals(3, manager.tabFragmentStacks[1]!!.size)
        manager.popFragment()
        /**
         * Popping the unseen Quiet leaves Pushed on screen.
         */
        assertEquals("Pushed", title)
        manager.moveTo(2)
        assertEquals(2, manager.currentStackKey)
        manager.popFragment()
        /**
         * Popping a stack that holds only its root keeps the root.
         */
        assertEquals(1, manager.tabFragmentStacks[2]!!.size)
        manager.moveTo(1)
        /**
         * Stack 1 still holds Root and Pushed after the visit to stack 2.
         */
        assertEquals(2, manager.tabFragmentStacks[1]!!.size)
        manager.moveTo(1)
        /**
         * Moving to the stack already shown pops it to its root, as reselecting a tab does.
         */
        assertSame(root, manager.peek(1))
        assertEquals("Root", title)
    }
}
