/*
 * Loads the order guide from SproutWebProvider once the view exists and shows one
 * EditGuideViewItem per guide item in a reorderable list. Each row's switch writes into the page's
 * own item objects. Dragging, which starts only from a row's handle, reorders the adapter's list.
 * Confirm maps the adapter's rows back to guide items in their new order, saves them, and on
 * success pops this fragment. Create it through newInstance so the site config and navigation
 * manager are set.
 */
package com.lanrelin.sprout.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanrelin.sprout.R
import com.lanrelin.sprout.data.providers.SproutWebProvider
import com.lanrelin.sprout.databinding.FragmentEditGuideBinding
import com.lanrelin.sprout.models.app.SiteConfig
import com.lanrelin.sprout.models.dtos.EditGuidePage
import com.google.gson.Gson
import fragNav.managers.FragNavigationManager
import genericList.ReorderableGenericListAdapter
import layout.EditGuideViewItem

/**
 * Shows the order guide: a switch per item for its visibility and a handle to drag it into place.
 * Confirming saves the guide and returns to the order.
 */
class EditGuideFragment : SproutFragment() {
    /**
     * Set in onCreateView; nothing here sets it back to null.
     */
    private var _binding: FragmentEditGuideBinding? = null

    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    override var title: String = "Edit Order Guide"
    /**
     * getData replaces this whole page; the rows share its item objects.
     */
    var page = EditGuidePage()
    /**
     * Starts empty so the list has an adapter before data arrives. reloadItems swaps in a new one,
     * and onMove and saveGuide read this field, so they act on the list being shown.
     */
    private var adapter = ReorderableGenericListAdapter(mutableListOf())

    /**
     * Drags go only up and down. The swipe directions are 0, so onSwiped is never reached.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition
            // moveItem puts the item before the one at its target index, so a row dragged down
            // names the index after the row it lands on.
            adapter.moveItem(from, if (to > from) to + 1 else to)
            // The RecyclerView is told the plain target so the row animates under the finger. For
            // example, dragging row 0 onto row 1 calls moveItem(0, 2), which by the rule above
            // leaves the item at 1, matching notifyItemMoved(0, 1).
            adapter.notifyItemMoved(from, to)
            // Returning true tells the helper the move happened, so the drag continues from the
            // new position.
            return true
        }

        // A drag starts only through startDrag, which each row's handle callback from reloadItems
        // calls.
        override fun isLongPressDragEnabled(): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvEditGuideItems.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        binding.rvEditGuideItems.adapter = adapter
        // The helper is bound to the RecyclerView, not the adapter, so it keeps working after
        // reloadItems swaps adapters.
        itemTouchHelper.attachToRecyclerView(binding.rvEditGuideItems)
        // Runs after the binding exists because reloadItems writes to it.
        getData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sprout_confirm, menu)
    }

    /**
     * Returns true for every item, so each selection counts as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.menu_sprout_confirm -> saveGuide()
        }
        return true
    }

    private fun getData() {
        // A detached fragment makes no request.
        val activity = activity ?: return
        SproutWebProvider.getInstance(activity).getEditGuide(activity, {
            page = it
            reloadItems()
        }, {})
    }

    private fun reloadItems() {
        val activity = activity ?: return
        // Each row captures its guideItem, so turning the switch changes the entry in page.items
        // that saveGuide later sends.
        adapter = ReorderableGenericListAdapter(page.items.map { guideItem ->
            EditGuideViewItem(guideItem, siteConfig,
                { visible -> guideItem.visible = visible },
                { holder -> itemTouchHelper.startDrag(holder) },
                activity, null)
        }.toMutableList())
        // The field is replaced before this, so drags and saving use the list now on screen.
        binding.rvEditGuideItems.adapter = adapter
    }

    private fun saveGuide() {
        val activity = activity ?: return
        // The adapter holds the items in the order they were dragged into.
        val items = adapter.items.map { (it as EditGuideViewItem).item }
        SproutWebProvider.getInstance(activity).saveGuide(items, activity, {
            // The pop needs the UI thread and runs only if the fragment still has an activity.
            // With a null manager nothing is popped.
            this.activity?.runOnUiThread { fragNavManager?.popFragment(activity) }
        }, {})
    }

    companion object {
        @JvmStatic
        fun newInstance(siteConfiguration: SiteConfig, manager: FragNavigationManager?) = EditGuideFragment().apply {
            fragNavManager = manager
            arguments = Bundle().apply {
                // The config travels as JSON in the arguments, which Android keeps when it
                // re-creates the fragment.
                putString(configKey, Gson().toJson(siteConfiguration))
            }
        }
    }
}
