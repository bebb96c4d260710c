/*
 * Fills the review summary row from a ReviewPage: how many items it holds, its total, purchase
 * order number, notes and delivery date.
 */
package com.lanrelin.sprout.viewHolders

import androidx.recyclerview.widget.RecyclerView

import com.lanrelin.sprout.databinding.ListItemReviewSummaryBinding

import genericList.GenericListItemHolder

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

class ReviewSummaryViewHolder(val binding: ListItemReviewSummaryBinding) : RecyclerView.ViewHolder(binding.root), GenericListItemHolder<ReviewSummaryItem> {

    override fun bindView(item: ReviewSummaryItem) {
        with(itemView) {
            binding.apply {
                // Counts the page's items, so a page with three entries reads "3 items".
                tvListItemReviewSummaryItemCount.text = "${item.page.items.size} items"
                // With hiddenPrices set the total is blanked; otherwise a total of 42 shows as
                // "$42.00".
                tvListItemReviewSummaryPrice.text = if (item.page.hiddenPrices) "" else formattedSubtotal(item.page.total)
                // A missing purchase order number or notes value shows as "N/A" instead of an
                // empty field.
                tvListItemReviewSummaryPoNum.text = item.page.purchaseOrderNumber ?: "N/A"
                tvListItemReviewSummaryNotes.text = item.page.notes ?: "N/A"
                tvListItemReviewSummaryDeliveryDate.text = item.page.deliveryDateString
            }
        }
    }

    private fun formattedSubtotal(subtotal: BigDecimal): String {
        return NumberFormat.getCurrencyInstance(Locale.US).format(subtotal)
    }
}
