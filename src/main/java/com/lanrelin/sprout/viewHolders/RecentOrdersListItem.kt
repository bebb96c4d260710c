/*
 * List entry for one RecentOrdersItem; viewHolder inflates the recent-orders layout with the
 * entry's context, leaves attaching to RecyclerView, and returns RecentOrdersItemViewHolder, which
 * reads item on each bind.
 */
package com.lanrelin.sprout.viewHolders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanrelin.sprout.databinding.ListItemRecentOrdersBinding
import com.lanrelin.sprout.models.dtos.RecentOrdersItem

import genericList.GenericListItem

class RecentOrdersListItem(var item: RecentOrdersItem,
                           val context: Context,
                           override var clickListener: (() -> Unit)?) : GenericListItem {
    override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemRecentOrdersBinding.inflate(LayoutInflater.from(context), parent, false)
        return RecentOrdersItemViewHolder(binding = binding)
    }
}
