/*
 * Shows the user's recent orders as a pull-to-refresh, single-column list, where tapping a row
 * pushes a detail screen for that order. Once the view exists, an empty adapter and the refresh
 * listener are set up before the first fetch. Each fetch stores the reply in page, and buildList
 * then swaps in a new adapter built from it. The view binding is valid only between onCreateView
 * and the view's teardown.
 */
package com.lanrelin.sprout.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrelin.sprout.data.providers.SproutWebProvider
import com.lanrelin.sprout.databinding.FragmentRecentOrdersBinding
import com.lanrelin.sprout.models.app.SiteConfig
import com.lanrelin.sprout.models.dtos.RecentOrdersItem
import com.lanrelin.sprout.models.dtos.RecentOrdersPage
import com.lanrelin.sprout.viewHolders.RecentOrdersListItem
import com.google.gson.Gson
import fragNav.managers.FragNavigationManager
import genericList.ReorderableGenericListAdapter

class RecentOrdersFragment : SproutFragment() {

    private var _binding: FragmentRecentOrdersBinding? = null
    private val binding
        get() = _binding!!

    override var title = "Recent Orders"
    /**
     * Holds the last successful reply and stays default-constructed until the first fetch
     * completes; buildList reads it.
     */
    var page: RecentOrdersPage = RecentOrdersPage()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRecentOrdersBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeRecyclerViews()
        initializeSwipeRefreshLayout()
        getData()
    }

    private fun initializeRecyclerViews() {
        // A vertical grid with a span count of 1 behaves like a plain list.
        binding.rvRecentOrders.layoutManager =
            GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        // Gives the RecyclerView an empty adapter to show until data arrives; buildList later
        // replaces it rather than filling it.
        val adapter = ReorderableGenericListAdapter(mutableListOf())
        binding.rvRecentOrders.adapter = adapter
    }

    private fun initializeSwipeRefreshLayout() {
        binding.srlRecentOrders.setOnRefreshListener { this.getData() }
    }

    private fun getData() {
        val activity = activity ?: return

        val provider = SproutWebProvider.getInstance(activity)

        // Set here so the spinner also shows on the first load and not only after a swipe; the
        // success and error callbacks both clear it.
        binding.srlRecentOrders.isRefreshing = true
        provider.getRecentOrders(
            activity, completion = {
                page = it
                this.activity?.runOnUiThread {
                    // The request callbacks hop to the UI thread because views may only be touched
                    // there. A fragment that has detached by the time a callback arrives has no
                    // activity, and the reply is dropped.
                    buildList()
                    binding.srlRecentOrders.isRefreshing = false
                }
            }, error = {
                this.activity?.runOnUiThread {
                    // On failure, the current page and list stay as they were.
                    binding.srlRecentOrders.isRefreshing = false
                }
            }
        )
    }

    internal fun buildList() {
        val activity = activity ?: return

        // Builds one row per item in page, so a page of 3 items gives 3 rows; each row's tap
        // handler captures its own item.
        val adapter =
            ReorderableGenericListAdapter(
                page.items.map { item ->
                    RecentOrdersListItem(item, activity) {
                        didSelect(item)
                    }
                }.toMutableList()
            )
        binding.rvRecentOrders.adapter = adapter
    }

    private fun didSelect(item: RecentOrdersItem) {
        val fragment = RecentOrderFragment.newInstance(siteConfig, fragNavManager, item)
        // With no navigation manager set, the tap does nothing.
        fragNavManager?.push(fragment)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            siteConfiguration: SiteConfig,
            manager: FragNavigationManager?,
        ) =
            RecentOrdersFragment().apply {
                fragNavManager = manager
                arguments = Bundle().apply {
                    // The site configuration goes into the arguments as a JSON string under
                    // configKey.
                    putString(configKey, Gson().toJson(siteConfiguration))
                }
            }
    }

}
