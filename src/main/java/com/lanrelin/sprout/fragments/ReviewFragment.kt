/*
 * Shows an order review screen built from a ReviewPage and submits the order. newInstance stores
 * the site config and the page as JSON in arguments. SproutFragment.onCreate and this onCreate
 * parse them back before any view exists, so onViewCreated can style the submit button, fill in
 * the error text and build the list. Tapping submit puts the screen into its ordering state and
 * sends the item count and total through SproutWebProvider. Both callbacks restore the default
 * state on the main thread, then either open ConfirmationActivity or show a failure dialog.
 */
package com.lanrelin.sprout.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrelin.sprout.activities.ConfirmationActivity
import com.lanrelin.sprout.activities.MainActivity
import com.lanrelin.sprout.data.providers.SproutWebProvider
import com.lanrelin.sprout.databinding.FragmentReviewBinding
import genericList.GenericListItem
import genericList.ReorderableGenericListAdapter as GenericListAdapter
import com.lanrelin.sprout.models.app.SiteConfig
import com.lanrelin.sprout.models.dtos.ReviewPage
import com.lanrelin.sprout.viewHolders.ItemViewItem
import com.lanrelin.sprout.viewHolders.ReviewSummaryItem
import com.lanrelin.sprout.viewHolders.SectionHeaderItem
import com.google.gson.Gson
import fragNav.managers.FragNavigationManager
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

class ReviewFragment : SproutFragment() {
    override var title = "Review"
    private var _binding: FragmentReviewBinding? = null

    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Only newInstance assigns this, through arguments, so a recreated fragment gets it back.
     */
    var reviewPage = ReviewPage()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If "REVIEW_PAGE" is absent, the default ReviewPage() stays, while a malformed string
            // makes Gson throw here.
            it.getString("REVIEW_PAGE")?.let { json -> reviewPage = Gson().fromJson(json, ReviewPage::class.java) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            FragmentReviewBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // siteConfig was already parsed by SproutFragment.onCreate, and Color.parseColor throws
        // IllegalArgumentException if primaryColorHex is not a colour string it recognises.
        applyStyle(siteConfig)
        initializeRecyclerViews()
        initializeClickHandlers()

        // setUiDefault runs before buildUI, so buildUI's availability check overrides the VISIBLE
        // that setUiDefault gives the submit button.
        setUiDefault()
        buildUI()
        buildList()
    }


    private fun initializeRecyclerViews() {
        // A one-column vertical grid, which lays the rows out as a plain list.
        binding.rvReviewItems.layoutManager = GridLayoutManager(activity, 1, RecyclerView.VERTICAL, false)
        // Starts empty, and buildList later swaps in a filled adapter.
        binding.rvReviewItems.adapter = GenericListAdapter(mutableListOf<GenericListItem>())
    }

    private fun initializeClickHandlers() {
        binding.btnReviewSubmit.setOnClickListener { submitOrder() }
    }

    private fun applyStyle(config: SiteConfig) {
        binding.apply {
            btnReviewSubmit.setBackgroundColor(Color.parseColor(config.primaryColorHex))
        }
    }

    private fun buildUI() {
        binding.apply {
            btnReviewSubmit.visibility = if (reviewPage.submitButtonAvailable) View.VISIBLE else View.INVISIBLE
            // mobileVersion swaps the phrase press "Revise Order" for "go back", and a null
            // message shows as empty text.
            tvReviewErrorMessage.text = reviewPage.errorMessage.mobileVersion() ?: ""
        }
    }

    private fun buildList() {
        // Returns without building when detached, since requireActivity below would throw.
        activity ?: return
        val list = mutableListOf<GenericListItem>()

        // Row order is summary header, one ReviewSummaryItem, items header, then one ItemViewItem
        // per entry in reviewPage.items, so 3 items give 5 rows. Every handler passed is an empty
        // lambda.
        list.add(SectionHeaderItem("Summary", requireActivity(), { }, null))
        list.add(ReviewSummaryItem(reviewPage, requireActivity()) { })

        list.add(SectionHeaderItem("Items", requireActivity(), { }, null))
        list.addAll(reviewPage.items.map { ItemViewItem(it, {}, false, requireActivity()) { } })

        // Replaces the empty adapter set in initializeRecyclerViews rather than updating it.
        binding.rvReviewItems.adapter = GenericListAdapter(list)
    }

    private fun formattedSubtotal(subtotal: BigDecimal): String {
        // Always uses US currency whatever the device locale, so 12.5 becomes "$12.50".
        val defaultFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
        return defaultFormat.format(subtotal)
    }

    private fun submitOrder() {
        activity ?: return
        // Hides the submit button and shows the progress bar while the request is pending.
        setUiOrdering()
        // Only two values are sent, both as strings, for example "3" for three items and the
        // total's toString form.
        SproutWebProvider.getInstance(requireActivity())
            .submitOrder(mutableMapOf(
                "lineitemcount" to "${reviewPage.items.size}",
                "ordertotal" to "${reviewPage.total}"
            ), requireActivity(), {
                // runOnUiThread makes the view updates happen on the main thread, and activity?.
                // skips them if the fragment has been detached in the meantime.
                activity?.runOnUiThread {
                    setUiDefault()
                    goToConfirmation()
                }
            }, {
                activity?.runOnUiThread {
                    setUiDefault()
                    submissionDidFail()
                }
            })
    }

    private fun submissionDidFail() {
        activity?.let {
            // Built only while attached, and its single OK button only dismisses the dialog.
            val alertDialog: androidx.appcompat.app.AlertDialog? =
                activity?.let {
                    val builder = androidx.appcompat.app.AlertDialog.Builder(it)
                    builder.apply {
                        setTitle("Order Submission Failed")
                        setMessage("There was a problem submitting your order. Please try again. " +
                                "If the problem persists, please close and reopen the app.")
                        setNeutralButton(
                            "OK"
                        ) { dialog, id -> }
                    }
                    builder.create()
                }
            alertDialog?.show()
        }
    }

    /**
     * Pending-submission state, and setUiDefault reverses each of these four views.
     */
    private fun setUiOrdering() {
        binding.apply {
            progressReview.visibility = View.VISIBLE
            btnReviewSubmit.visibility = View.INVISIBLE
            tvReviewSubmitting.visibility = View.VISIBLE
            tvReviewErrorMessage.visibility = View.INVISIBLE
        }
    }

    private fun setUiDefault() {
        binding.apply {
            progressReview.visibility = View.INVISIBLE
            btnReviewSubmit.visibility = View.VISIBLE
            // GONE drops the label from the layout, unlike INVISIBLE, which keeps its space.
            tvReviewSubmitting.visibility = View.GONE
            tvReviewErrorMessage.visibility = View.VISIBLE
        }
    }

    private fun goToConfirmation() {
        val intent = activity?.let { Intent(it, ConfirmationActivity::class.java) }
        // The result goes to the activity's onActivityResult under
        // MainActivity.CONFIRMATION_INTENT, not to this fragment.
        activity?.startActivityForResult(intent, MainActivity.CONFIRMATION_INTENT)
    }

    companion object {
        @JvmStatic
        fun newInstance(siteConfiguration: SiteConfig, manager: FragNavigationManager?, reviewPage: ReviewPage): ReviewFragment =
            ReviewFragment().apply {
                // fragNavManager is not stored in arguments, so it is null on an instance the
                // system recreates.
                fragNavManager = manager

                // The site config and the review page are kept in arguments as JSON, under configKey
                // for SproutFragment.onCreate and under "REVIEW_PAGE" for onCreate.
                val bundle = Bundle()
                val gson = Gson()
                bundle.putString(configKey, gson.toJson(siteConfiguration))
                bundle.putString("REVIEW_PAGE", gson.toJson(reviewPage))
                arguments = bundle
            }
    }

    private fun errorDetected(page: ReviewPage): Boolean =
        page.errorMessage != null

    /**
     * Falls back to a generic text when the page carries no message.
     */
    private fun errorMessage(page: ReviewPage): String =
        page.errorMessage ?: "An error occured. Please start again."

    private fun String?.mobileVersion(): String? {
        // A null receiver gives null, so callers supply their own default with ?:.
        this ?: return null

        return this.replace(
            "press \"Revise Order\"",
            "go back")
    }
}
