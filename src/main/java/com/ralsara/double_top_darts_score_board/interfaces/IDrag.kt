/*
 * Lets a RecyclerView row ask its owner to start dragging that row's view holder.
 */
package com.ralsara.double_top_darts_score_board.interfaces

import androidx.recyclerview.widget.RecyclerView

interface IDrag {
    fun startDragging(viewHolder: RecyclerView.ViewHolder)
}
