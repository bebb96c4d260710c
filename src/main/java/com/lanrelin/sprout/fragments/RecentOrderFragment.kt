/*
 * Shows the detail of one past order in a sectioned list and lets the user place it again.
 * newInstance stores the site configuration and the order summary as JSON in the arguments, and
 * onCreate restores the summary. onViewCreated sets up the list and pull-to-refresh before
 * fetching the detail page. Each successful fetch replaces page and rebuilds the list. The reorder
 * menu item sends the page's old order id and, on success, pushes an order screen for the returned
 * order.
 */
package com.lanrelin.sprout.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanrelin.sprout.R
import com.lanrelin.sprout.data.providers.SproutWebProvider
import com.lanrelin.sprout.databinding.FragmentRecentOrderBinding
import genericList.GenericListItem
import genericList.ReorderableGenericListAdapter as GenericListAdapter
import com.lanrelin.sprout.models.app.SiteConfig
import com.lanrelin.sprout.models.dtos.Order
import com.lanrelin.sprout.models.dtos.RecentOrdersItem
import com.lanrelin.sprout.models.dtos.RecentOrderPage
import com.lanrelin.sprout.viewHolders.AdditionalInfoItem
import com.lanrelin.sprout.viewHolders.RecentOrderViewItem
import com.lanrelin.sprout.viewHolders.RecentOrdersListItem
import com.lanrelin.sprout.viewHolders.SectionHeaderItem
import com.google.gson.Gson

import fragNav.managers.FragNavigationManager

class RecentOrderFragment : SproutFragment() {
    private var _binding:FragmentRecentOrderBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which clears _binding; reading it outside
     * that span throws.
     */
    internal val binding get() = _binding!!
    override var title: String = "Order"
    /**
     * Set by newInstance through arguments, so a recreated fragment gets it back.
     */
    var item = RecentOrdersItem()
    /**
     * Replaced by every successful fetch. buildList and initiateReorder read it, so before the
     * first load they see a default page.
     */
    var page = RecentOrderPage()

    companion object {
        @JvmStatic
        fun newInstance(siteConfiguration: SiteConfig, manager: FragNavigationManager?, item: RecentOrdersItem) = RecentOrderFragment().apply {
            fragNavManager = manager
            arguments = Bundle().apply {
                putString(configKey, Gson().toJson(siteConfiguration))
                putString("ITEM", Gson().toJson(item))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            getString("ITEM")?.let { item = Gson().fromJson(it, RecentOrdersItem::class.java) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentRecentOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeRecyclerViews()
        initializeSwipeRefreshLayout()
        getData()
    }

    private fun initializeRecyclerViews() = binding.rvRecentOrder.apply {
        // One span in vertical orientation makes the grid a single-column list.
        layoutManager = GridLayoutManager(activity, 1, RecyclerView.VERTICAL,false)
        // An empty adapter gives the list one before data arrives; buildList later swaps in a new
        // adapter rather than filling this one.
        adapter = GenericListAdapter(mutableListOf())
    }

    private fun initializeSwipeRefreshLayout() = binding.srlRecentOrder.apply {
        setOnRefreshListener { getData() }
    }

    private fun getData() {
        val context = activity ?: return
        val provider = SproutWebProvider.getInstance(context)
        // orderPath must contain "orderid=". The text after its first occurrence is used, so
        // "orders?orderid=42" gives "42".
        val orderId = item.orderPath.split("orderid=")[1]

        binding.srlRecentOrder.isRefreshing = true
        // Both callbacks move to the main thread with runOnUiThread before touching views, and
        // each stops the refresh spinner. Only success stores the page and rebuilds the list.
        provider.getRecentOrder(context, orderId, {
            page = it
            activity?.runOnUiThread { buildList(); binding.srlRecentOrder.isRefreshing = false}
        }, {
            activity?.runOnUiThread { binding.srlRecentOrder.isRefreshing = false }
        })
    }

    private fun buildList() {
        val context = activity ?: return

        val listItems = mutableListOf<GenericListItem>()

        // Summary
        listItems.add(SectionHeaderItem(title = "Summary", context = context, {}, null))
        listItems.add(RecentOrdersListItem(item, context) {})

        // Additional Info
        if ((page.notes != null) || (page.purchaseOrderNumber != null)) {
            listItems.add(SectionHeaderItem(title = "Additional Info", context = context, {}, null))
            listItems.add(AdditionalInfoItem(page.notes, page.purchaseOrderNumber, context) {})
        }

        // Items
        listItems.add(SectionHeaderItem(title = "Items", context = context, {}, null))
        listItems.addAll(page.items.map{ RecentOrderViewItem(it, context) {} })

        // Rows are rebuilt from scratch on each load, so a refresh replaces the whole list: a
        // header, the summary, an optional header and info row, a header, then one row per page
        // item.
        binding.rvRecentOrder.adapter = GenericListAdapter(listItems)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sprout_recent_order, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)

        if (item.itemId==R.id.menu_sprout_recent_order)
        {
            initiateReorder()
        }

        return true
    }

    private fun initiateReorder() {
        val context = activity ?: return
        val provider = SproutWebProvider.getInstance(context)
        val loading = loadingBuilder()

        // The dialog stays up until either callback dismisses it on the main thread. It is null
        // when there is no activity, and the null-aware calls then skip it.
        loading?.show()
        provider.reorderRecentOrder(context, page.oldorderid, {
            activity?.runOnUiThread { loading?.dismiss(); presentNewOrder(it) }
        }, {
            activity?.runOnUiThread { loading?.dismiss() }
        })
    }

    private fun presentNewOrder(order: Order) {
        // The new screen gets the same site configuration and navigation manager, plus the order
        // returned by the reorder call.
        val orderFragment = OrderFragment.newInstance(siteConfig, fragNavManager, null, order)
        fragNavManager?.push(orderFragment)
    }

    private fun loadingBuilder() = activity?.let { context ->
        ProgressDialog.show(
            context,
            "",
            "Loading. Please wait...",
            true
        )
    }
}
