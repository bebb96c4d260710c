/*
 * Shows a help-request form and, when its toolbar confirm item is chosen, turns the form's fields
 * into an email draft and leaves the screen. newInstance carries the site configuration as JSON in
 * the arguments. The layout is inflated without keeping a binding, and a binding is made only at
 * confirm time from the view already on screen.
 */
package com.lanrelin.sprout.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import com.lanrelin.sprout.R
import com.lanrelin.sprout.databinding.FragmentHelpBinding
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
                putString(configKey, Gson().toJson(siteConfiguration))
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
     * Every item, not only confirm, is reported as handled: true is returned after the superclass
     * call.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)

        if (item.itemId==R.id.menu_sprout_confirm)
        {
            confirmHelpRequest()
        }

        return true
    }

    /**
     * The site has no help page, so the request goes to the device's mail app with the form's
     * fields in its body, and the screen returns to Account.
     */
    private fun confirmHelpRequest()
    {
        // Returns without doing anything when the view is gone, since the fields cannot be read
        // then.
        val binding = FragmentHelpBinding.bind(view ?: return)
        // With no option checked the id is -1, no button is found, and the preferred-contact line
        // ends in an empty value.
        val preferred = binding.rgHelpPreferred.findViewById<RadioButton>(binding.rgHelpPreferred.checkedRadioButtonId)
        val body = listOf(
            "Name: " + binding.etHelpName.text,
            "Company: " + binding.etHelpCompany.text,
            "Phone: " + binding.etHelpCphone.text,
            "Email: " + binding.etHelpEmail.text,
            "Preferred contact: " + (preferred?.text ?: ""),
            "Comments: " + binding.etHelpComments.text).joinToString("\n")
        // A mailto: URI with no address limits the choice to mail apps and leaves the recipient to
        // the user. Subject and body arrive as extras, and the body is six newline-separated label
        // lines.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, "Help Request")
            .putExtra(Intent.EXTRA_TEXT, body)
        startActivity(intent)
        fragNavManager?.popFragment()
    }
}
