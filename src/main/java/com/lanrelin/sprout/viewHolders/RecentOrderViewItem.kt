/*
 * List entry for one RecentOrderItem; it inflates the same item-row layout used for editable order
 * lines but pairs it with RecentOrderViewHolder, which reads item when the row is bound.
 */
package com.lanrelin.sprout.viewHolders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanrelin.sprout.databinding.ListItemItemBinding
import com.lanrelin.sprout.models.dtos.RecentOrderItem

import genericList.GenericListItem

class RecentOrderViewItem(var item: RecentOrderItem,
                          val context: Context,
                          override var clickListener: (() -> Unit)?) : GenericListItem {
    override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return RecentOrderViewHolder(binding = binding)
    }
}
