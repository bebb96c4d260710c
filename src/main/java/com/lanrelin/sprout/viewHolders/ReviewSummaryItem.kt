/*
 * List entry wrapping a ReviewPage; viewHolder inflates the review-summary layout without
 * attaching it and returns ReviewSummaryViewHolder, which reads page on each bind, so replacing
 * page before a rebind changes what is shown.
 */
package com.lanrelin.sprout.viewHolders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanrelin.sprout.databinding.ListItemReviewSummaryBinding
import com.lanrelin.sprout.models.dtos.ReviewPage

import genericList.GenericListItem

class ReviewSummaryItem(var page: ReviewPage,
                        val context: Context,
                        override var clickListener: (() -> Unit)?) : GenericListItem {
    override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemReviewSummaryBinding.inflate(LayoutInflater.from(context), parent, false)
        return ReviewSummaryViewHolder(binding = binding)
    }
}
