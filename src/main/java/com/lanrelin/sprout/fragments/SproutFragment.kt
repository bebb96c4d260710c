/*
 * Base fragment that restores a SiteConfig from JSON kept in arguments under configKey, routes the
 * home button through FragNavigationManager and offers keyboard hiding. Subclasses put the JSON
 * into arguments before onCreate, as ReviewFragment.newInstance does, and read siteConfig from
 * onCreate onward.
 */
package com.lanrelin.sprout.fragments

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.lanrelin.sprout.models.app.SiteConfig
import com.google.gson.Gson
import fragNav.interfaces.FragNavigable
import fragNav.interfaces.FragNavigationTitleable
import fragNav.managers.FragNavigationManager

open class SproutFragment : Fragment(), FragNavigationTitleable, FragNavigable {
    override var fragNavManager: FragNavigationManager? = null
    override var title: String = ""
    var siteConfig: SiteConfig = SiteConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            if (bundle.getString(configKey, "") == "") { return }
            siteConfig = Gson().fromJson(bundle.getString(configKey), SiteConfig::class.java)
        }
    }

    override fun fragmentDidAppear(inboundContext: Context?) {}
    override fun fragmentDidDisappear(inboundContext: Context?) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            // The toolbar home button pops the fragment through fragNavManager, and nothing
            // happens when that manager is null.
            android.R.id.home -> fragNavManager?.popFragment(null)
        }
        // Returns true for every item, reporting all of them as handled.
        return true
    }

    protected fun hideKeyboard() {
        // Throws if called while detached or while the fragment has no view.
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    companion object {
        const val configKey = "SITE_CONFIG"
    }
}
