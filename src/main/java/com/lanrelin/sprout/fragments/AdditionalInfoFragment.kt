/*
 * Edits a purchase order number and notes, with both fields prefilled from the values given to
 * newInstance. When the confirm menu item is tapped, the current texts go to the delegate and the
 * fragment pops itself. The delegate, the manager and the starting values are set directly on the
 * instance, and only the site config goes into the arguments bundle.
 */
package com.lanrelin.sprout.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanrelin.sprout.R
import com.lanrelin.sprout.databinding.FragmentAdditionalInfoBinding
import com.lanrelin.sprout.models.app.SiteConfig
import com.google.gson.Gson
import fragNav.managers.FragNavigationManager

class AdditionalInfoFragment : SproutFragment() {
    /**
     * Set only through newInstance. When it is null, confirming still pops, but the entered values
     * go nowhere.
     */
    private var delegate: AdditionalInfoDelegate? = null
    private var _binding: FragmentAdditionalInfoBinding? = null
    private var listener: AccountFragment.OnFragmentInteractionListener? = null
    private val binding get() = _binding!!
    override var title: String = "Additional Info"
    var purchaseOrderNumber = ""
    var notes = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentAdditionalInfoBinding.inflate(inflater, container, false)
        val root: LinearLayout = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etAdditionalInfoPurchase.setText(purchaseOrderNumber)
        binding.etAdditionalInfoNotes.setText(notes)
        // Focus starts on the purchase order field, not on the notes.
        binding.etAdditionalInfoPurchase.requestFocus()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sprout_confirm, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.menu_sprout_confirm -> {
                confirmInfo()
            }
        }
        // Every menu item is reported as handled, whether or not it matched.
        return true
    }

    private fun confirmInfo(){
        // The delegate takes notes first and the purchase order number second, which is the
        // reverse of newInstance's parameter order. Swapping these would silently exchange the two
        // values.
        delegate?.didUpdate(binding.etAdditionalInfoNotes.text.toString(), binding.etAdditionalInfoPurchase.text.toString())
        // Pops only after the delegate has the values, so the previous screen has been updated by
        // the time it shows again.
        fragNavManager?.popFragment()
    }

    interface AdditionalInfoDelegate {
        fun didUpdate(notes: String, purchaseOrderNumber: String)
    }

    companion object {
        @JvmStatic
        fun newInstance(siteConfiguration: SiteConfig, manager: FragNavigationManager?, delegate: AdditionalInfoDelegate, purchaseOrderNumber: String, notes: String) = AdditionalInfoFragment().apply {
            fragNavManager = manager
            this.delegate = delegate
            this.purchaseOrderNumber = purchaseOrderNumber
            this.notes = notes
            arguments = Bundle().apply {
                putString(configKey, Gson().toJson(siteConfiguration))
            }
        }
    }
}
