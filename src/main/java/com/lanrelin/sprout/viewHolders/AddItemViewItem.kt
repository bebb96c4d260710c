/*
 * Wraps one AddItem as a generic list entry, and viewHolder inflates the add-item row with the
 * stored context and hands the binding to AddItemViewHolder, which fills it later.
 */
package com.lanrelin.sprout.viewHolders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrelin.sprout.databinding.ListItemAddItemBinding
import com.lanrelin.sprout.models.dtos.AddItem
import genericList.GenericListItem

class AddItemViewItem(var item: AddItem, val context: Context, override var clickListener: (() -> Unit)?) : GenericListItem {
    override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemAddItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return AddItemViewHolder(binding)
    }
}
