/*
 * Shows a one-column list of items that can be added, filled either by a starting letter or by
 * search text, and adds the tapped item before navigating back. Once the view exists, the list
 * gets an empty adapter, the search box gets a watcher, and the page for "A" is requested. Every
 * reply from SproutWebProvider replaces `page`, and reloadItems builds a new adapter from it.
 * Picking a letter in the menu dialog clears the search box and loads that letter. Tapping a row
 * calls addItem, and on success pops this fragment.
 */
package com.lanrelin.sprout.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrelin.sprout.R
import com.lanrelin.sprout.data.providers.SproutWebProvider
import com.lanrelin.sprout.databinding.FragmentAddItemsBinding
import com.lanrelin.sprout.models.app.SiteConfig
import com.lanrelin.sprout.models.dtos.AddItem
import com.lanrelin.sprout.models.dtos.AddItemsPage
import com.lanrelin.sprout.viewHolders.AddItemViewItem
import com.google.gson.Gson
import fragNav.managers.FragNavigationManager
import genericList.ReorderableGenericListAdapter

class AddItemsFragment : SproutFragment() {
    private var _binding: FragmentAddItemsBinding? = null
    private var listener: AccountFragment.OnFragmentInteractionListener? = null
    /**
     * Throws if read while `_binding` is null, so it may only be used after onCreateView has run.
     */
    private val binding get() = _binding!!
    override var title: String = "Add Items"
    /**
     * Holds the latest letter or search result, and reloadItems reads it. Each reply replaces it
     * whole and is never merged with the previous one.
     */
    var page = AddItemsPage()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sprout_alphabet, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.menu_sprout_alphabet -> {
                showLetterSelectDialog()
            }
        }
        // Returns true for every item, even ones this `when` does not match, so every menu click
        // is reported as handled.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentAddItemsBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStyle(siteConfig)
        initializeRecyclerViews()
        initializeEditText()
        getLetterPage("A")
    }

    private fun initializeRecyclerViews(){
        binding.rvAdditems.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        // Gives the list an empty adapter until the first reply arrives, when reloadItems swaps in
        // a filled one.
        binding.rvAdditems.adapter = ReorderableGenericListAdapter(arrayListOf())
    }

    private fun initializeEditText(){
        binding.etAdditemsSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text starts no search, so clearing the box, as the letter dialog does,
                // leaves the current page showing.
                if (s != null && s.isNotEmpty()) {
                    search(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun search(text: String?) {
        text ?: return
        activity?.let { activity ->
            SproutWebProvider.getInstance(activity).searchAddItems(text, activity, { result ->
                // A reply for text that has since changed is dropped, so only the latest search shows.
                if (text != binding.etAdditemsSearch.text.toString()) return@searchAddItems
                page = result
                this.activity?.runOnUiThread { reloadItems() }
            }, {
                // A failed search changes nothing, and the previous page stays on screen.
                this.activity?.runOnUiThread {  }
            })
        }
    }

    private fun getLetterPage(letter: String){
        val activity = activity ?: return
        SproutWebProvider.getInstance(activity).getAddItemsLetter(letter, activity, {
            // Both the page and the list are updated on the UI thread, so the adapter is never
            // built from a half-set page.
            this.activity?.runOnUiThread {
                page = it
                reloadItems()
            }
        }, {
            this.activity?.runOnUiThread {  }
        })
    }

    /**
     * Builds a new adapter on each call instead of updating the old one; each row's click is
     * routed to didSelect with that row's AddItem.
     */
    internal fun reloadItems(){
        activity?.let { activity ->
            val adapter = ReorderableGenericListAdapter(page.items.map { AddItemViewItem(it, activity, {didSelect(it)}) }.toMutableList())
            binding.rvAdditems.adapter = adapter
        }
    }

    private fun didSelect(item: AddItem){
        activity?.let { activity ->
            SproutWebProvider.getInstance(activity).addItem(item, activity, {
                // Only a successful add pops back; a failure leaves the user on this list.
                this.activity?.runOnUiThread { fragNavManager?.popFragment(activity) }
            }, {
                this.activity?.runOnUiThread {  }
            })
        }
    }

    private fun showLetterSelectDialog() {
        // The order matters, because the dialog's `which` index is looked up in this list.
        val letters = listOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
        // Throws if the fragment is not attached to an activity when the menu is used.
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)

        builder.setTitle("Select a Letter")
        builder.setItems(letters.toTypedArray()) { _, which ->
            val letter = letters[which]
            // Blanking the text means a search reply that arrives late no longer matches the box
            // and is dropped, so it can't overwrite the letter page.
            binding.etAdditemsSearch.setText("")
            hideKeyboard()
            getLetterPage(letter)
        }

        builder.setNeutralButton("OK") { _, _ -> }
        builder.setCancelable(true)
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun applyStyle(config: SiteConfig) {

    }

    companion object {
        @JvmStatic
        fun newInstance(siteConfiguration: SiteConfig, manager: FragNavigationManager?) = AddItemsFragment().apply {
            fragNavManager = manager
            arguments = Bundle().apply {
                putString(configKey, Gson().toJson(siteConfiguration))
            }
        }
    }
}
