/*
 * Shows the items of one order in a filterable list, keeps the total and the review button in step
 * with item quantities, and leads on to the review, add-item, edit-guide, additional-info and
 * change-date screens. newInstance sets either a delivery or an order. getItems then fetches an
 * Order for the delivery through setOrder, or shows the given order. setUIForOrder stores the
 * order, rebuilds the list and recomputes totals and the menu. Review, add item, edit guide and
 * change date each pass orderDict (quantities, notes, PO number) to saveOrder and push their next
 * screen only from its success callback.
 */
package com.lanrelin.sprout.fragments

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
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
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrelin.sprout.R
import com.lanrelin.sprout.data.providers.SproutWebProvider
import com.lanrelin.sprout.databinding.FragmentOrderBinding
import com.lanrelin.sprout.models.app.SiteConfig
import com.lanrelin.sprout.models.dtos.Delivery
import com.lanrelin.sprout.models.dtos.Item
import com.lanrelin.sprout.models.dtos.Order
import com.lanrelin.sprout.models.dtos.ReviewPage
import com.lanrelin.sprout.viewHolders.ItemViewItem
import com.google.gson.Gson
import fragNav.managers.FragNavigationManager
import genericList.ReorderableGenericListAdapter
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * A simple [Fragment] subclass.
 *
 */
class OrderFragment : SproutFragment(), AdditionalInfoFragment.AdditionalInfoDelegate {
  override var title: String = "Order"

  private var listener: AccountFragment.OnFragmentInteractionListener? = null
  private var _binding: FragmentOrderBinding? = null
  /**
   * Throws if read before onCreateView assigns _binding.
   */
  private val binding get() = _binding!!

  /**
   * When non-null, getItems fetches a fresh order for this delivery and ignores any order already
   * set.
   */
  var delivery: Delivery? = null
  var order: Order? = null
  var filteredItems: MutableList<Item> = mutableListOf()
  /**
   * Along with notes, sent on every save and replaced by didUpdate.
   */
  var purchaseOrderNumber: String = ""
  var notes: String = ""
  /**
   * Keeps fragmentDidAppear from loading before onViewCreated has run its own first getItems;
   * onViewCreated clears it as its last step.
   */
  var initialLoad: Boolean = true
  /**
   * Set by goAdditionalInfo so the return from that screen skips one getItems; the flag is reset
   * on that appearance.
   */
  var skipRefresh = false

  /**
   * Reloads on every reappearance except the first, and except the one appearance right after
   * additional info.
   */
  override fun fragmentDidAppear(inboundContext: Context?) {
    if (!initialLoad) {
      if (!skipRefresh) {
        getItems()
      } else {
        skipRefresh = false
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    _binding = FragmentOrderBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Order matters: the views must be styled and wired before orderChanged and getItems write to
    // them. With no order yet, orderChanged shows $0.00 and disables the review button.
    applyStyle(siteConfig)
    initializeRecyclerViews()
    initializeClickHandlers()
    initializeEditText()
    orderChanged()
    toggleSearch(View.GONE)
    getItems()
    initialLoad = false
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // setUIForOrder calls invalidateOptionsMenu, so this runs again once an order arrives and can
    // pick a different menu.
    inflater.inflate(menuForOrder(order), menu)
  }

  private fun menuForOrder(order: Order?): Int {
    return if (order != null) {
      if (order.canAddItems) {
        R.menu.sprout_order
      } else {
        R.menu.sprout_order_no_add
      }
    } else {
      R.menu.sprout_empty
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    super.onOptionsItemSelected(item)
    // Menu actions are ignored while setUiSaving has hidden the button bar.
    if (this.binding.llOrderButtons.visibility == View.VISIBLE) {
      when (item.itemId) {
        R.id.menu_sprout_change_date -> goChangeDeliveryDate()
        R.id.menu_sprout_add -> addItem()
        R.id.menu_sprout_search -> toggleSearch()
        R.id.menu_sprout_edit -> editGuide()
      }
    }
    // Every item is reported as handled, including ones not matched above.
    return true
  }

  /**
   * Blocks the screen with a progress dialog, saves, then pushes the guide editor. On failure the
   * dialog is only dismissed and no alert is shown.
   */
  private fun editGuide() {
    val activity = this.activity ?: return
    val dialog = ProgressDialog.show(
      activity, "",
      "Loading. Please wait...", true
    )
    dialog.show()

    SproutWebProvider.getInstance(activity).saveOrder(
      orderDict(
        order,
        notes, purchaseOrderNumber
      ),
      activity, {
        this.activity?.runOnUiThread {
          dialog.dismiss()
          val vc = EditGuideFragment.newInstance(
            siteConfig,
            fragNavManager
          )
          fragNavManager?.push(vc)
        }
      }, {
        this.activity?.runOnUiThread {
          dialog.dismiss()
        }
      })
  }

  /**
   * An explicit visibility is applied as given and leaves the filter alone. A plain toggle that
   * hides the bar also clears the filter and the keyboard.
   */
  private fun toggleSearch(manualToggle: Int? = null) {
    if (manualToggle != null) {
      binding.clOrderSearch.visibility = manualToggle
    } else {
      val newVisibility =
        if (binding.clOrderSearch.visibility == View.VISIBLE) View.GONE else View.VISIBLE
      binding.clOrderSearch.visibility = newVisibility

      if (newVisibility == View.GONE) {
        search("")
        hideKeyboard()
      }
    }
  }

  private fun addItem() {
    val activity = this.activity ?: return
    val dialog = ProgressDialog.show(
      activity, "",
      "Loading. Please wait...", true
    )
    dialog.show()

    SproutWebProvider.getInstance(activity).saveOrder(
      orderDict(
        order,
        notes, purchaseOrderNumber
      ),
      activity, {
        this.activity?.runOnUiThread {
          dialog.dismiss()
          val vc = AddItemsFragment.newInstance(
            siteConfig,
            fragNavManager
          )
          fragNavManager?.push(vc)
        }
      }, {
        this.activity?.runOnUiThread {
          dialog.dismiss()
        }
      })
  }

  private fun initializeRecyclerViews() {
    binding.rvOrderItems.apply {
      // A grid with one span lays the items out as a single vertical list.
      layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)

      // Placeholder; reloadItems replaces the adapter each time the items change.
      adapter = ReorderableGenericListAdapter(mutableListOf())
    }
  }

  private fun initializeClickHandlers() {
    binding.btnOrderAdditionalInfo.setOnClickListener { goAdditionalInfo() }
    binding.btnOrderReview.setOnClickListener { goReview() }
  }

  private fun initializeEditText() {
    binding.etOrderSearch.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Re-filters and rebuilds the list on every edit.
        search(s?.toString())
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

    })
  }

  private fun applyStyle(config: SiteConfig) {
    // Color.parseColor throws IllegalArgumentException if the hex string cannot be parsed.
    binding.btnOrderReview.setBackgroundColor(Color.parseColor(config.primaryColorHex))
  }

  /**
   * If neither a delivery nor an order is set, nothing is loaded.
   */
  private fun getItems() {
    val delivery = delivery
    if (delivery != null) {
      getItemsForDelivery(delivery)
    } else {
      val order = order
      if (order != null) {
        setUIForOrder(order)
      }
    }
  }

  private fun getItemsForDelivery(delivery: Delivery) {
    setUiSaving()

    val activity = activity ?: return
    SproutWebProvider.getInstance(activity).setOrder(delivery,
      activity, {
        setUIForOrder(it)
      }, {
        reviewDidFail(); setUiDefault()
      })
  }

  /**
   * Always resets to the unfiltered list, so any typed search text no longer applies to what is
   * shown. The list holds the same Item objects as order.items, so subtotal and orderDict read
   * whatever quantities those objects carry.
   */
  private fun setUIForOrder(order: Order?) {
    setUiDefault()
    this.order = order
    filteredItems = filteredItems("")
    reloadItems()
    orderChanged()
    activity?.invalidateOptionsMenu()
    binding.tvOrderMinimumAmount.text = minimumAmountText(order)
  }

  /**
   * For example, a minimum of 50 gives "($50.00 minimum)". No order or no minimum gives an empty
   * string.
   */
  private fun minimumAmountText(order: Order?): String {
    if (order != null) {
      order.minimumOrderAmount?.let { amount ->
        val format = NumberFormat.getCurrencyInstance(Locale.US)
        return "(${format.format(amount)} minimum)"
      }
    }
    return ""
  }

  /**
   * An empty search returns order.items itself, not a copy. Otherwise it keeps items whose
   * description, code or unit contains the trimmed, lower-cased text; " KG " matches a unit of
   * "Kg". All-space input trims to "" and matches every item, in a new list.
   */
  private fun filteredItems(searchString: String): MutableList<Item> {
    val items = order?.items
    if (items != null) {
      if (searchString.isEmpty()) {
        return items
      } else {
        val filterString = searchString.lowercase(Locale.getDefault()).trim()
        return items.filter { item ->
          item.description.lowercase(Locale.getDefault()).contains(filterString) ||
            item.code.lowercase(Locale.getDefault()).contains(filterString) ||
            item.unit.lowercase(Locale.getDefault()).contains(filterString)
        }.toMutableList()
      }
    }
    return mutableListOf()
  }

  /**
   * Builds a new adapter from filteredItems. Each row's quantity change calls orderChanged, so the
   * total and the review button update without a reload. The row click listener does nothing.
   */
  private fun reloadItems() {
    val activity = activity ?: return
    binding.rvOrderItems.adapter =
      ReorderableGenericListAdapter(
        items = filteredItems.map {
          ItemViewItem(it,
            quantityChangeListener = {
              orderChanged()
            },
            quantityChangeEnabled = true,
            context = activity,
            clickListener = {

            })
        }.toMutableList()
      )
  }

  private fun orderChanged() {
    binding.tvOrderTotal.text = formattedSubtotal(subtotal())
    binding.btnOrderReview.isEnabled = isValidOrder()
    binding.btnOrderReview.alpha = reviewButtonEnabledAlpha()
  }

  /**
   * Returns null if any item has no price, so the total shows blank. Otherwise it sums item
   * subtotals, counting a null subtotal as 0. For example, subtotals of 2.50 and 4.00 give 6.50.
   * No order gives 0.
   */
  private fun subtotal(): BigDecimal? {
    val items = order?.items ?: return BigDecimal(0)
    if (items.filter { it.price == null }.isNotEmpty()) return null
    return items.map {
      it.subtotal() ?: BigDecimal(0)
    }.fold(BigDecimal(0)) { current, next -> current.add(next) }
  }

  /**
   * For example, 6.50 formats as "$6.50" and null as "".
   */
  private fun formattedSubtotal(subtotal: BigDecimal?): String {
    subtotal?.let {
      val format = NumberFormat.getCurrencyInstance(Locale.US)
      return format.format(it)
    }
    return ""
  }

  /**
   * With unpriced items, the order is valid when any quantity is above zero. Otherwise it is valid
   * when the subtotal is nonzero. compareTo is used because BigDecimal.equals treats 0 and 0.00 as
   * different.
   */
  private fun isValidOrder(): Boolean {
    when (val subtotal = subtotal()) {
      null -> {
        val items = order?.items ?: return false
        return items.firstOrNull { it.quantity > BigDecimal(0) } != null
      }
      else -> return subtotal.compareTo(BigDecimal.ZERO) != 0
    }
  }

  private fun reviewButtonEnabledAlpha(): Float = if (isValidOrder()) 1.0f else 0.3f

  /**
   * Passes this fragment as the delegate, so didUpdate receives the edited values, and pre-fills
   * the current ones.
   */
  private fun goAdditionalInfo() {
    skipRefresh = true
    val vc = AdditionalInfoFragment.newInstance(
      siteConfig,
      fragNavManager,
      this,
      purchaseOrderNumber,
      notes
    )
    fragNavManager?.push(vc)
  }

  /**
   * The save's success callback yields the ReviewPage shown next. On failure an alert is shown and
   * the normal layout restored.
   */
  private fun goReview() {
    setUiSaving()

    val activity = activity ?: return
    SproutWebProvider.getInstance(activity).saveOrder(
      orderDict(
        order,
        notes,
        purchaseOrderNumber
      ),
      activity, {
        this.activity?.runOnUiThread {
          goToReview(it)
          setUiDefault()
        }
      }, {
        this.activity?.runOnUiThread { reviewDidFail(); setUiDefault() }
      })
  }

  /**
   * INVISIBLE rather than GONE keeps the layout from shifting while the spinner shows.
   */
  private fun setUiSaving() {
    binding.progressOrder.visibility = View.VISIBLE
    binding.llOrderButtons.visibility = View.INVISIBLE
    binding.rvOrderItems.visibility = View.INVISIBLE
    binding.llOrderTotals.visibility = View.INVISIBLE
  }

  internal fun setUiDefault() {
    binding.progressOrder.visibility = View.INVISIBLE
    binding.llOrderButtons.visibility = View.VISIBLE
    binding.rvOrderItems.visibility = View.VISIBLE
    binding.llOrderTotals.visibility = View.VISIBLE
  }

  internal fun reviewDidFail() {
    activity?.let {
      val builder = AlertDialog.Builder(it)
      builder.setTitle("Order Generation Failed")
      builder.setMessage("There was a problem generating your order. Please try again. If the problem persists, please close and reopen the app.")
      builder.setNeutralButton("OK") { _, _ -> /* No op */ }
      val alert = builder.create()
      alert.show()
    }
  }

  /**
   * Builds the form for saveOrder: fixed review, customer, delivery, notes and PO keys, plus one
   * entry per item keyed by code followed by unit. The quantity is truncated to Int, so code "A1",
   * unit "CS" and quantity 2.7 give "A1CS" = "2". A repeated key keeps the later item. A null
   * order gives an empty map.
   */
  private fun orderDict(order: Order?, notes: String, purchaseOrderNumber: String): Map<String, String> {
    order?.let {
      val ret = mutableMapOf<String, String>()
      ret["review"] = "review"
      ret["customerid"] = it.customerid
      ret["delivery"] = it.delivery
      ret["ordernotes"] = notes
      ret["po_num"] = purchaseOrderNumber
      it.items.forEach { item ->
        val qty = item.quantity.toInt()
        ret[item.code + item.unit] = qty.toString()
      }
      return ret
    }
    return mapOf()
  }

  internal fun goToReview(reviewPage: ReviewPage) {
    val vc = ReviewFragment.newInstance(siteConfig, fragNavManager, reviewPage)
    fragNavManager?.push(vc)
  }

  /**
   * Called back from AdditionalInfoFragment. The values take effect on the next save, and the
   * button label switches to "Update Info" once either value is non-empty.
   */
  override fun didUpdate(notes: String, purchaseOrderNumber: String) {
    this.notes = notes
    this.purchaseOrderNumber = purchaseOrderNumber
    binding.btnOrderAdditionalInfo.text = infoButtonTextFor(notes, purchaseOrderNumber)
  }

  private fun infoButtonTextFor(notes: String?, purchaseOrderNumber: String?): String =
    if (notes.isNullOrEmpty() && purchaseOrderNumber.isNullOrEmpty()) {
      "Add Additional Info"
    } else {
      "Update Info"
    }

  /**
   * Null text leaves the current list unchanged.
   */
  private fun search(text: String?) {
    text ?: return
    filteredItems = filteredItems(text)
    reloadItems()
  }

  /**
   * Chains two calls: the change-date data is fetched only after the save succeeds, and its result
   * is handed to ChangeDateFragment. Either failure just dismisses the dialog.
   */
  private fun goChangeDeliveryDate() {
    val activity = activity ?: return
    val provider = SproutWebProvider.getInstance(activity)
    val dialog = ProgressDialog.show(activity,"", "Loading. Please wait...", true)
    dialog.show()

    provider.saveOrder(orderDict(order, notes, purchaseOrderNumber),
      activity, {
        provider.getChangeDate(activity, {
          this.activity?.runOnUiThread {
            dialog.dismiss()
            val changeDateFragment = ChangeDateFragment.newInstance(
              siteConfig,
              fragNavManager,
              it
            )
            fragNavManager?.push(changeDateFragment)
          }
        },{
          this.activity?.runOnUiThread {
            dialog.dismiss()
          }
        })
      }, {
        this.activity?.runOnUiThread {
          dialog.dismiss()
        }
      })
  }

  companion object {

    /**
     * Only the site config goes into arguments, as JSON under configKey. The manager, delivery and
     * order are set directly on the new instance.
     */
    @JvmStatic
    fun newInstance(
      siteConfiguration: SiteConfig,
      manager: FragNavigationManager?,
      delivery: Delivery?,
      order: Order?
    ) =
      OrderFragment().apply {
        this.fragNavManager = manager
        this.delivery = delivery
        this.order = order
        arguments = Bundle().apply {
          putString(configKey, Gson().toJson(siteConfiguration))
        }
      }
  }
}
