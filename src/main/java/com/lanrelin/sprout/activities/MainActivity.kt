/*
 * Hosts a bottom-navigation shell with three tabs, each backed by its own fragment stack in a
 * FragNavigationManager, and launches the login screen for a result as soon as it is created.
 * onCreate loads the site config from assets, colors the status and action bars, builds the tab
 * stacks, and selects the ordering tab before prompting login. While the activity is started, a
 * connectivity receiver swaps the main container for an error layout and rebuilds the options
 * menu. The menu itself is taken from whichever fragment tops the current stack. Login results
 * pass a parsed delivery page to the date selection fragment, while sign-out and confirmation
 * results reset stacks and prompt login again.
 */
package com.lanrelin.sprout.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.lanrelin.sprout.R
import com.lanrelin.sprout.databinding.ActivityMainBinding
import com.lanrelin.sprout.fragments.AccountFragment
import com.lanrelin.sprout.fragments.DateSelectionFragment
import com.lanrelin.sprout.fragments.RecentOrdersFragment
import com.lanrelin.sprout.interfaces.SignOutDelegate
import com.lanrelin.sprout.models.app.Center
import com.lanrelin.sprout.models.dtos.DeliveryPage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import fragNav.interfaces.FragNavigable
import fragNav.managers.FragNavigationManager

class MainActivity : SproutActivity(), SignOutDelegate, DateSelectionFragment.OnFragmentInteractionListener, AccountFragment.OnFragmentInteractionListener {

    private lateinit var binding: ActivityMainBinding

    /**
     * These are default instances that keep the fields non-null; initializeFragments replaces all
     * three with configured ones before adding them to the stacks.
     */
    private var dateSelectionFragment: DateSelectionFragment = DateSelectionFragment()
    private var recentOrdersFragment: RecentOrdersFragment = RecentOrdersFragment()
    private var accountFragment: AccountFragment = AccountFragment()
    /**
     * Starts true, so the first menu build goes to the current fragment before any connectivity
     * broadcast arrives.
     */
    private var internetConnected = true

    companion object {
        /**
         * Request codes that onActivityResult uses to tell which launched screen is returning a
         * result.
         */
        val LOGIN_INTENT = 1
        val CONFIRMATION_INTENT = 2

        /**
         * Lives in the companion, so it is shared across instances and outlives this activity;
         * nothing in this class assigns it.
         */
        var selectedCenter: Center? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Overwrites any config that super.onCreate parsed from the intent extra, so the asset
        // file always wins here.
        siteConfig = buildConfig

        // The hex string must be in a form Color.parseColor accepts, such as "#RRGGBB", or
        // parseColor throws.
        window.statusBarColor = Color.parseColor(siteConfig.primaryColorHex)

        supportActionBar?.setBackgroundDrawable(
            ColorDrawable(
                Color.parseColor(
                    siteConfig.primaryColorHex
                )
            )
        )

        // The manager must exist before initializeFragments, because each newInstance receives it
        // and the stacks are added to it.
        fragNavManager = FragNavigationManager(this, R.id.fl_main)
        initializeFragments()

        binding.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        // Shows the ordering tab first; the login screen launched next opens over it.
        fragNavManager?.moveTo(R.id.navigation_order)

        promptLogin()
    }

    private fun initializeFragments() {
        dateSelectionFragment = DateSelectionFragment.newInstance(siteConfig, fragNavManager)
        recentOrdersFragment = RecentOrdersFragment.newInstance(siteConfig, fragNavManager)
        accountFragment = AccountFragment.newInstance(siteConfig, fragNavManager, this)

        fragNavManager?.addStackFor(dateSelectionFragment, R.id.navigation_order)
        fragNavManager?.addStackFor(recentOrdersFragment, R.id.navigation_recent_orders)
        fragNavManager?.addStackFor(accountFragment, R.id.navigation_account)
    }

    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            fragNavManager?.moveTo(item.itemId)
            // Falls back to the ordering key when the manager has no current stack.
            val intValue = fragNavManager?.currentStackKey ?: R.id.navigation_order
            // The logo is only shown at the root of the ordering tab
            supportActionBar?.setDisplayUseLogoEnabled(
                item.itemId == R.id.navigation_order && (fragNavManager?.tabFragmentStacks?.get(intValue)?.count() ?: 0) == 1)
            // Returning true marks the tapped item as selected.
            true
        }

    public override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so connectivity changes that happen while
        // stopped are not seen.
        registerReceiver(broadcastReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    public override fun onStop() {
        super.onStop()
        unregisterReceiver(broadcastReceiver)
    }

    private var broadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val conMgr =
                    context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                // A null active network counts as disconnected, just like a network that is
                // neither connected nor connecting.
                internetConnected =
                    conMgr.activeNetworkInfo != null && conMgr.activeNetworkInfo!!.isConnectedOrConnecting
                if (internetConnected) {
                    connected()
                } else {
                    disconnected()
                }
                // Rebuilds the menu, so onCreateOptionsMenu switches between the empty menu and
                // the current fragment's menu.
                invalidateOptionsMenu()
            }
        }

    private fun disconnected() {
        // INVISIBLE keeps the container's layout space, while GONE on the error view removes it
        // entirely.
        binding.flMain.visibility = View.INVISIBLE
        binding.rlMainError.visibility = View.VISIBLE
    }

    private fun connected() {
        binding.flMain.visibility = View.VISIBLE
        binding.rlMainError.visibility = View.GONE
        val index = fragNavManager?.currentStackKey
        if (index != null) {
            val currentFragment = fragNavManager?.peek(index)
            if (currentFragment is FragNavigable) {
                // Lets the fragment at the top of the stack refresh itself after connectivity
                // returns.
                currentFragment.fragmentDidAppear(null)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menu == null) {
            return false
        }
        if (internetConnected) {
            if (fragNavManager != null) {
                // Falls back to key 0 when no tab is current.
                val index = fragNavManager?.currentStackKey ?: 0
                val currentFragment = fragNavManager!!.peek(index)
                currentFragment?.onCreateOptionsMenu(menu, menuInflater)
            }
        } else {
            menuInflater.inflate(R.menu.sprout_empty, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow, which SproutActivity enables, pops the current tab's stack.
        if (item.itemId == android.R.id.home) {
            fragNavManager?.popFragment(this)
        } else if (fragNavManager != null) {
            val index = fragNavManager?.currentStackKey ?: 0
            val currentFragment = fragNavManager!!.peek(index)
            currentFragment?.onOptionsItemSelected(item)
        }
        // Always reports the item as handled, even when no fragment acted on it.
        return true
    }

    override fun onBackPressed() {
        val manager = fragNavManager ?: return
        val stackKey = manager.currentStackKey ?: return
        val stack = manager.tabFragmentStacks[stackKey] ?: return
        // At a tab's root, back falls through to the default behavior; deeper in the stack it pops
        // one fragment. With no manager, key or stack, the press is ignored.
        if (stack.count() == 1) {
            super.onBackPressed()
        } else {
            manager.popFragment(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_INTENT) {
            // Every login result is treated as a possible success regardless of resultCode; a
            // missing delivery page sends it to loginDidFail instead.
            loginDidSucceed(data)
        } else if (requestCode == CONFIRMATION_INTENT) {
            resetOrdering()
        } else {
            System.out.print("failed")
        }
    }

    override fun onFragmentInteraction(uri: Uri) {}

    /**
     * Returns null when the intent, its extras or the serialized string is absent, or when Gson
     * throws while parsing.
     */
    private fun getDeliveryPageFrom(data: Intent?): DeliveryPage? {
        var deliveryPage: DeliveryPage? = null
        if (data != null) {
            val extras = data.extras
            if (extras != null) {
                val serializedDeliveryPage =
                    extras.getString(LoginActivity.DELIVERY_PAGE_DATA_ID)
                if (serializedDeliveryPage != null) {
                    try {
                        deliveryPage = Gson().fromJson(serializedDeliveryPage, DeliveryPage::class.java)
                    } catch (e: Exception) {
                        // Unparseable data yields no delivery page
                    }
                }
            }
        }
        return deliveryPage
    }

    private fun loginDidSucceed(data: Intent?) {
        val deliveryPage = getDeliveryPageFrom(data)
        if (deliveryPage == null) {
            loginDidFail()
            return
        }
        dateSelectionFragment.didLoginWith(deliveryPage)
        // Setting the selected item fires the navigation listener, which moves to the ordering tab
        // and updates the logo.
        binding.navigation.selectedItemId = R.id.navigation_order
    }

    /**
     * Intentionally does nothing, so a failed login leaves the current screen as it is.
     */
    private fun loginDidFail() {
    }

    fun promptLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivityForResult(intent, LOGIN_INTENT)
        // Passing zero for both animations makes the login screen appear without a transition.
        overridePendingTransition(0, 0)
    }

    override fun requestSignOut() {
        // Order matters: the ordering stack is trimmed and the credentials removed before the
        // login screen opens.
        popToRootOrderingFragment()
        clearSavedCredentials()
        promptLogin()
    }

    private fun popToRootOrderingFragment() {
        val stack = fragNavManager?.tabFragmentStacks?.get(R.id.navigation_order)
        if (stack != null) {
            // Pops directly on the ordering stack until only its root fragment remains; an empty
            // or single-entry stack is left untouched.
            while (stack.size > 1) {
                stack.pop()
            }
        }
    }

    private fun clearSavedCredentials() {
        val sharedPrefs = encryptedSharedPrefs
        val editor = sharedPrefs.edit()
        editor.remove(getString(R.string.saved_username))
        editor.remove(getString(R.string.saved_password))
        // commit writes synchronously, so the removal is finished before promptLogin runs.
        editor.commit()
    }

    private val encryptedSharedPrefs: SharedPreferences
        get() {
            // Each access builds a new preferences instance; getOrCreate reuses the keystore
            // master key once it exists.
            val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            return EncryptedSharedPreferences.create("secret_shared_prefs",
                masterKeyAlias, this,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        }

    private fun resetOrdering() {
        // Clears the ordering and recent-orders tabs back to their roots, leaving the account
        // tab's stack as it is.
        fragNavManager?.popToRoot(R.id.navigation_order)
        fragNavManager?.popToRoot(R.id.navigation_recent_orders)
        promptLogin()
    }
}
