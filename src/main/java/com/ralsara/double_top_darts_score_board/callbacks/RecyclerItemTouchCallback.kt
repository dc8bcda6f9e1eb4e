package com.ralsara.double_top_darts_score_board.callbacks

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.SwipeDirType

class RecyclerItemTouchCallback(
        val enableSwipeLeft: Boolean = false,
        val enableSwipeRight: Boolean = false,
        val leftSwipeColour: Int = DoubleTopApplication.instance.getColor(R.color.green),
        val rightSwipeColour: Int = DoubleTopApplication.instance.getColor(R.color.green),
        val swipeDisabledPositions: MutableList<Int> = mutableListOf()
) {
    // Instance members
    private val _swipeLeftAdapterPosition: MutableLiveData<Int?> = MutableLiveData(null)
    private val _swipeRightAdapterPosition: MutableLiveData<Int?> = MutableLiveData(null)

    // Getters
    val swipeLeftAdapterPosition: LiveData<Int?> get() = _swipeLeftAdapterPosition

    val swipeRightAdapterPosition: LiveData<Int?> get() = _swipeRightAdapterPosition


    // Callback used to determine the behaviour of the swipe functionality
    private var simpleItemTouchCallback: ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
        // The swipe flags passed to the SimpleCallback constructor are never used, because this
        // override supplies the flags. Drag flags are always 0, so items can only be swiped, never
        // dragged.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Add the swipe flags to the items that are swipable
            val swipeFlags = if (!swipeDisabledPositions.contains(viewHolder.absoluteAdapterPosition)) {
                (if (enableSwipeLeft) ItemTouchHelper.LEFT else 0) + (if (enableSwipeRight) ItemTouchHelper.RIGHT else 0)
            } else {
                0
            }

            return makeMovementFlags(0, swipeFlags)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
            // Update the adapter position clicked depending on the direction of swipe
            if (swipeDir == SwipeDirType.LEFT.value) {
                // An observer that attaches later still receives this position until the matching
                // reset sets it back to null.
                _swipeLeftAdapterPosition.value = viewHolder.absoluteAdapterPosition
            } else if (swipeDir == SwipeDirType.RIGHT.value) {
                _swipeRightAdapterPosition.value = viewHolder.absoluteAdapterPosition
            }
        }

        // This colour is drawn before the base class moves the card, so the card covers it. For
        // example, with right = 1000 and dX = -150, the fill spans 830..1000, which is 20 px wider
        // than the gap.
        override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
        ) {
            // When swipable on the left changes the colour of the card as it's swiped to the left
            if (enableSwipeLeft && dX < 0) {
                // View to be drawn
                val paintView = ColorDrawable(leftSwipeColour)

                // Set bounds of the view to slightly to the left of where the card is as it's being swiped
                paintView.setBounds(
                        viewHolder.itemView.right + dX.toInt() - 20,
                        viewHolder.itemView.top,
                        viewHolder.itemView.right,
                        viewHolder.itemView.bottom
                )

                // Draw what you've just set
                paintView.draw(c)
            }
            // When swipable on the right changes the colour of the card as it's swiped to the right
            else if (enableSwipeRight && dX > 0) {
                // View to be drawn
                val paintView = ColorDrawable(rightSwipeColour)

                // Set bounds of the view to slightly further to the left (so that the background is
                // on the left) of where the card is as it's being swiped
                paintView.setBounds(
                        0,
                        viewHolder.itemView.top,
                        (viewHolder.itemView.left + dX).toInt(),
                        viewHolder.itemView.bottom
                )

                // Draw what you've just set
                paintView.draw(c)
            }

            // Pass on the data passed to the function to the base class
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Not used
            return false
        }
    }

    // Functions
    fun itemTouchCallback(): ItemTouchHelper {
        // Each call builds a new helper around the same callback, so call it once per
        // RecyclerView.
        return ItemTouchHelper(simpleItemTouchCallback)
    }

    /**
     * Resetting stops a stale position being handled again by a new observer.
     */
    fun resetSwipeLeftAdapterPosition() {
        _swipeLeftAdapterPosition.value = null
    }

    fun resetSwipeRightAdapterPosition() {
        _swipeRightAdapterPosition.value = null
    }
}
