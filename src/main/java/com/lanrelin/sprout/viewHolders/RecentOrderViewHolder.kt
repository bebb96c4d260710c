/*
 * Fills the shared item-row layout from a RecentOrderItem for display only: each field is copied
 * as it is, price included with no currency formatting, and the quantity stepper is always hidden
 * so no quantity can change from this row.
 */
package com.lanrelin.sprout.viewHolders

import androidx.recyclerview.widget.RecyclerView

import com.lanrelin.sprout.databinding.ListItemItemBinding

import genericList.GenericListItemHolder

class RecentOrderViewHolder(val binding: ListItemItemBinding) : RecyclerView.ViewHolder(binding.root), GenericListItemHolder<RecentOrderViewItem> {

    override fun bindView(item: RecentOrderViewItem) {
        with(itemView) {
            binding.apply {
                tvItemName.text = item.item.description
                tvItemCode.text = item.item.code
                tvItemUnit.text = item.item.unit
                tvItemQuantity.text = "x${item.item.quantity}"
                tvItemPrice.text = item.item.price
                llQuantityStepper.visibility = android.view.View.GONE
            }
        }
    }
}
