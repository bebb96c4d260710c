package com.lanrelin.sprout.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.lanrelin.sprout.R
import com.lanrelin.sprout.models.app.SiteConfig
import com.google.gson.Gson

import fragNav.managers.FragNavigationManager

class HelpFragment : SproutFragment() {
    override var title: String = "Help"
    private var listener: AccountFragment.OnFragmentInteractionListener? = null

    companion object {
        @JvmStatic
        fun newInstance(siteConfiguration: SiteConfig, manager: FragNavigationManager?) = HelpFragment().apply {
            fragNavManager = manager
            arguments = Bundle().apply {
                putString("SITE_CONFIG", Gson().toJson(siteConfiguration))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_help, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sprout_confirm, menu)
    }

    /**
     * Every item reports as handled, whatever the superclass returned, so nothing else receives a
     * menu selection made here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)

        if (item.itemId==R.id.menu_sprout_confirm)
        {
            confirmHelpRequest()
        }

        return true
    }

    private fun confirmHelpRequest()
    {
    }
}
