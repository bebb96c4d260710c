/*
 * Covers start-up and sign-in through AppHost: the bottom tabs, the choice of distribution center,
 * what the date screen shows once signed in, and the failure dialogs. restart checks what is kept
 * between starts: the chosen center and the pair of a successful sign-in are, a failed password
 * isn't. With no center saved the center list opens over sign-in, and the one chosen decides which
 * website answers.
 */
package com.lanrelin.sprout

import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrelin.sprout.activities.CentersActivity
import com.lanrelin.sprout.activities.LoginActivity
import com.lanrelin.sprout.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    @Test
    fun startShowsTheTabsAndAsksForSignIn() {
        host.start()
        val tabs = host.main.findViewById<BottomNavigationView>(R.id.navigation).menu
        // Three tabs, in menu order.
        assertEquals(listOf("Order", "Recent Orders", "Account"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        // With two centers and none saved, the center list opens over sign-in.
        assertEquals(listOf(MainActivity::class.java, LoginActivity::class.java, CentersActivity::class.java), host.screens.map { it.javaClass })
        // The center list shows an up arrow; the infix and binds tighter than !=, so
        // displayOptions is masked before the comparison.
        assertTrue((host.top as AppCompatActivity).supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
    }

    @Test
    fun theChosenCenterIsSavedAndServesTheCalls() {
        host.start()
        // Index 1 of the two centers is the one the login screen then names.
        host.chooseCenter(1)
        assertEquals("South Bay Distribution Center", host.text(R.id.tv_login_center))
        // Changing center reopens the list, and choosing again saves the choice.
        host.click(R.id.btn_login_change_center)
        assertTrue(host.top is CentersActivity)
        host.chooseCenter(1)

        // A new start skips the list, and signing in works with the first center's website down.
        host.restart()
        assertTrue(host.top is LoginActivity)
        assertEquals("South Bay Distribution Center", host.text(R.id.tv_login_center))
        // Stopping website 0 shows that sign-in now goes to the saved second center's site.
        host.websites[0].stop()
        host.signIn()
        host.waitForCalendar()
    }

    @Test
    fun signingInShowsTheDeliveryPageAndKeepsTheCredentials() {
        host.startSignedIn()
        assertEquals("Green Leaf Cafe", host.text(R.id.tv_dateselect_customer_name))
        // Formatted in the default locale and zone, as SimpleDateFormat without a locale uses.
        val expected = SimpleDateFormat("EEEE, MMMM d, yyyy").format(Date.from(AppHost.firstAvailable.atStartOfDay(ZoneId.systemDefault()).toInstant()))
        assertEquals(expected, host.text(R.id.tv_dateselect_next_available_date))

        host.restart()
        // The calendar appears without signIn, so the saved pair signs in again after a restart.
        host.waitForCalendar()
        assertEquals("Green Leaf Cafe", host.text(R.id.tv_dateselect_customer_name))
    }

    @Test
    fun missingOrWrongCredentialsAreReportedAndNotSaved() {
        host.start()
        host.chooseCenter(0)
        // Empty username: the dialog's title, message and OK button are the first three texts.
        host.signIn("", "x")
        assertEquals(listOf("Sign In Failed", "Please provide a username", "OK"), host.texts().take(3))
        host.dialog!!.dismiss()
        // An empty password gets its own message.
        host.signIn(AppHost.USER, "")
        host.assertShows("Please provide a password")
        host.dialog!!.dismiss()

        // Only the website refuses a wrong password, so the dialog is waited for.
        host.signIn(AppHost.USER, "wrong")
        host.waitUntil("the failure") { host.dialog != null }
        assertEquals("Sign In Failed", host.texts().first())
        assertTrue(host.top is LoginActivity)

        host.restart()
        // After restart the password field is empty and the login screen stays, so the failed pair
        // was not kept.
        assertEquals("", host.text(R.id.et_login_password))
        assertTrue(host.top is LoginActivity)
    }
}
