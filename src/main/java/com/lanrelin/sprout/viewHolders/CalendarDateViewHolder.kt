/*
 * Draws one delivery-calendar cell, taking its background colour, selection marker and disabled
 * marker from the DeliveryDate flags. The day number is always drawn in black. Selection is
 * decided by comparing the day number with the item's selected date.
 */
package com.lanrelin.sprout.viewHolders

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanrelin.sprout.R
import com.lanrelin.sprout.databinding.ListItemDeliveryDateBinding
import com.lanrelin.sprout.models.dtos.DeliveryDate
import genericList.GenericListItemHolder

class CalendarDateViewHolder(val binding: ListItemDeliveryDateBinding) : RecyclerView.ViewHolder(binding.root), GenericListItemHolder<CalendarDateItem> {
    override fun bindView(item: CalendarDateItem) {
        binding.apply {
            root.apply {
                cvDeliverydateSelected.visibility = selectedVisibility(item.deliveryDate, item.selectedDate)
                ivDeliverydateDisabled.visibility = disabledVisibility(item.deliveryDate)
                flDeliverydateLi.setBackgroundColor(backgroundColor(item.deliveryDate, item.context))
                tvDeliverydateLiDate.text = item.deliveryDate.day.toString()
                tvDeliverydateLiDate.setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * Today is checked first, so a cell for today that is also disabled stays green rather than
     * light grey.
     */
    private fun backgroundColor(deliveryDate: DeliveryDate, context: Context): Int {
        return when {
            deliveryDate.isToday -> ContextCompat.getColor(context, R.color.colorCalendarTodayGreen)
            deliveryDate.isOtherMonth || deliveryDate.disabled -> Color.LTGRAY
            else -> Color.WHITE
        }
    }

    /**
     * Only day numbers are compared, so day 5 of another month matches a selected day 5, and the
     * isOtherMonth and disabled checks keep such cells unmarked.
     */
    private fun selectedVisibility(deliveryDate: DeliveryDate, selectedDate: DeliveryDate): Int {
        return if (selectedDate.day == deliveryDate.day && !deliveryDate.isOtherMonth && !deliveryDate.disabled)
            View.VISIBLE
        else View.INVISIBLE
    }

    /**
     * This uses the same condition as the grey background, and it applies to today's cell as well.
     */
    private fun disabledVisibility(deliveryDate: DeliveryDate): Int {
        return if (deliveryDate.isOtherMonth || deliveryDate.disabled)
            View.VISIBLE
        else View.INVISIBLE
    }

}
