/*
 * Shows one order line with name, code, unit, quantity, US-dollar price and subtotal, plus a
 * plus/minus stepper when the entry allows it. The stepper changes the Item's quantity in place,
 * redraws only the quantity and subtotal texts, then calls the entry's quantityChangeListener so
 * the owner can react to the new amount.
 */
package com.lanrelin.sprout.viewHolders

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lanrelin.sprout.databinding.ListItemItemBinding
import com.lanrelin.sprout.models.dtos.Item

import genericList.GenericListItemHolder

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

class ItemViewHolder(val binding: ListItemItemBinding) : RecyclerView.ViewHolder(binding.root), GenericListItemHolder<ItemViewItem> {

    @SuppressLint("SetTextI18n")
    override fun bindView(item: ItemViewItem) {
        with(itemView) {
            binding.apply {
                tvItemName.text = item.item.description
                tvItemCode.text = item.item.code
                tvItemUnit.text = item.item.unit
                tvItemQuantity.text = quantityString(item.item)
                // GONE rather than INVISIBLE, so a row with quantity changes disabled takes no
                // space for the stepper.
                llQuantityStepper.visibility = if (item.quantityChangeEnabled) View.VISIBLE else View.GONE

                tvItemPrice.text = "${currencyString(item.item.price)}*"
                tvItemSubtotal.text = currencyString(item.item.subtotal())
                // Both listeners are replaced on every bind, so a recycled holder always acts on
                // the entry it currently shows.
                ibItemPlus.setOnClickListener { incrementQuantity(binding, item) }
                ibItemMinus.setOnClickListener { decrementQuantity(binding, item) }
            }
        }
    }

    /**
     * Null becomes an empty string; otherwise US formatting turns 1234.5 into "$1,234.50".
     */
    private fun currencyString(decimal: BigDecimal?): String {
        if (decimal != null) {
            val currencyFormatter = NumberFormat.getCurrencyInstance(Locale.US)
            return currencyFormatter.format(decimal)
        }
        return ""
    }

    private fun quantityString(item: Item): String {
        return "x${item.quantity}"
    }

    private fun incrementQuantity(binding: ListItemItemBinding, viewItem: ItemViewItem) {
        viewItem.item.quantity = viewItem.item.quantity.add(BigDecimal(1))
        updateQuantityAndSubtotal(binding, viewItem)
        // Called after the texts are redrawn, so the listener runs with the row already showing
        // the new quantity.
        viewItem.quantityChangeListener()
    }

    // Quantity never goes below zero
    private fun decrementQuantity(binding: ListItemItemBinding, viewItem: ItemViewItem) {
        // A quantity of 0.5 gives max(0, -0.5), so it lands on 0.
        viewItem.item.quantity = BigDecimal(0).max(viewItem.item.quantity.subtract(BigDecimal(1)))
        updateQuantityAndSubtotal(binding, viewItem)
        viewItem.quantityChangeListener()
    }

    @SuppressLint("SetTextI18n")
    private fun updateQuantityAndSubtotal(binding: ListItemItemBinding, viewItem: ItemViewItem) {
        binding.apply {
            tvItemQuantity.text = quantityString(viewItem.item)
            tvItemSubtotal.text = currencyString(viewItem.item.subtotal())
        }
    }
}
