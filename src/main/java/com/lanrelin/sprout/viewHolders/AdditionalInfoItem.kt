/*
 * Carries the order notes and purchase-order number as a generic list entry, and viewHolder
 * inflates the additional-info row and returns an AdditionalInfoViewHolder to display both values.
 */
package com.lanrelin.sprout.viewHolders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrelin.sprout.databinding.ListItemAdditionalInfoBinding
import genericList.GenericListItem

class AdditionalInfoItem(val notes: String?, var purchaseOrderNumber : String?, val context: Context, override var clickListener: (() -> Unit)?) : GenericListItem {
    override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemAdditionalInfoBinding.inflate(LayoutInflater.from(context), parent, false)
        return AdditionalInfoViewHolder(binding)
    }
}
