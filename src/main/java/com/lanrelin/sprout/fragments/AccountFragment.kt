package com.lanrelin.sprout.fragments

import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.lanrelin.sprout.activities.MainActivity
import com.lanrelin.sprout.databinding.FragmentAccountBinding
import com.lanrelin.sprout.interfaces.SignOutDelegate
import com.lanrelin.sprout.models.app.SiteConfig
import com.google.gson.Gson
import fragNav.managers.FragNavigationManager

class AccountFragment : SproutFragment() {

    private var _binding: FragmentAccountBinding? = null
    /**
     * Valid only after onCreateView has inflated the layout. Earlier access throws through the
     * non-null assertion.
     */
    private val binding: FragmentAccountBinding get() = _binding!!

    private var listener: OnFragmentInteractionListener? = null
    /**
     * Set by newInstance, and when it is null, tapping sign out does nothing.
     */
    var signOutDelegate: SignOutDelegate? = null
    override var title = "Account"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvAccountBuildCopyright.text = buildCopyrightText()
        binding.tvAccountDistributionCenter.text = MainActivity.selectedCenter?.name
        applyStyle(siteConfig)
        initializeClickHandlers()
    }

    private fun applyStyle(config: SiteConfig) = with(binding) {
        // Color.parseColor throws IllegalArgumentException if primaryColorHex is not a parseable
        // color string.
        btnAccountSignout.setBackgroundColor(Color.parseColor(config.primaryColorHex))
        btnAccountHelp.setBackgroundColor(Color.parseColor(config.primaryColorHex))
    }

    private fun initializeClickHandlers() = with(binding) {
        btnAccountSignout.setOnClickListener { signOut() }
        btnAccountHelp.setOnClickListener { goToHelp() }
    }

    private fun buildCopyrightText(): String = buildText() + "\n" + copyrightText()

    private fun buildText(): String {
        var buildString = ""
        // When the fragment is not attached to a context or activity, the version line is left
        // empty.
        val context = context ?: return buildString
        val activity = activity ?: return buildString
        try {
            buildString = "v" + context.packageManager.getPackageInfo(
                    activity.packageName, 0).versionName
        }
        catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return buildString
    }

    private fun signOut() {
        signOutDelegate?.requestSignOut()
    }

    private fun goToHelp() {
        // Hands on the same config and manager so the help screen can navigate further. If the
        // manager is null, nothing is pushed.
        val fragment = HelpFragment.newInstance(siteConfig, fragNavManager)
        fragNavManager?.push(fragment)
    }

    private fun copyrightText(): String {
        return "Copryight © Sample Software LLC"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reports every menu item as handled without acting on it.
        return true
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        @JvmStatic
        fun newInstance(siteConfiguration: SiteConfig, manager: FragNavigationManager?,
                        delegate: SignOutDelegate?): AccountFragment {
            val fragment = AccountFragment()
            fragment.fragNavManager = manager
            fragment.signOutDelegate = delegate
            val args = Bundle()
            args.putString(configKey, Gson().toJson(siteConfiguration))
            fragment.arguments = args
            return fragment
        }
    }
}
