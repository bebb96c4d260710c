/*
 * Pairs one calendar day with the currently selected date, and viewHolder inflates the
 * delivery-date cell and returns a CalendarDateViewHolder, which compares the two dates when it
 * binds.
 */
package com.lanrelin.sprout.viewHolders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrelin.sprout.databinding.ListItemDeliveryDateBinding
import com.lanrelin.sprout.models.dtos.DeliveryDate
import genericList.GenericListItem

class CalendarDateItem(var deliveryDate: DeliveryDate, var selectedDate: DeliveryDate, val context: Context, override var clickListener: (() -> Unit)?) : GenericListItem {
    override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemDeliveryDateBinding.inflate(LayoutInflater.from(context), parent, false)
        return CalendarDateViewHolder(binding)
    }
}
