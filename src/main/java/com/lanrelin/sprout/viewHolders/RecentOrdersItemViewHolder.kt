/*
 * Fills a recent-orders row with the order date, order price and delivery date taken from the
 * entry's RecentOrdersItem, each placed in its text view with no reformatting.
 */
package com.lanrelin.sprout.viewHolders

import androidx.recyclerview.widget.RecyclerView

import com.lanrelin.sprout.databinding.ListItemRecentOrdersBinding

import genericList.GenericListItemHolder

class RecentOrdersItemViewHolder(val binding: ListItemRecentOrdersBinding) : RecyclerView.ViewHolder(binding.root), GenericListItemHolder<RecentOrdersListItem> {

    override fun bindView(item: RecentOrdersListItem) {
        with(itemView) {
            binding.apply {
                tvListItemRecentOrdersDate.text = item.item.orderDate
                tvListItemRecentOrdersPrice.text = item.item.orderPrice
                tvListItemRecentOrdersDeliveryDate.text = item.item.deliveryDate
            }
        }
    }
}
