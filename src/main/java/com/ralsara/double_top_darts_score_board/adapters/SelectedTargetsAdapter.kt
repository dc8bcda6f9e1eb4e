/*
 * Shows a list of dartboard targets in a RecyclerView, with one data-bound row per target. getItem
 * and getItemCount are overridden to read the adapter's own list, which setData replaces in full,
 * so rows come from that list and not from a submitted list. Each new holder's grip handle gets a
 * touch listener that sends a press to the IDrag given at construction, which starts the drag for
 * that row. After each setData, the last index is published through scrollSelectedToIndex so an
 * observer can scroll to the newest target.
 */
package com.ralsara.double_top_darts_score_board.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralsara.double_top_darts_score_board.databinding.ItemSelectedTargetBinding
import com.ralsara.double_top_darts_score_board.interfaces.IDrag
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget

class SelectedTargetsAdapter(
    val lifecycleOwner: LifecycleOwner,
    private val drag: IDrag
) :
    ListAdapter<DartboardTarget, SelectedTargetsAdapter.ViewHolder>(SelectedOptionsDiffCallBack()) {

    /**
     * This is the backing list for getItem and getItemCount; setData clears and refills it in
     * place.
     */
    private var data = mutableListOf<DartboardTarget>()

    override fun getItem(position: Int): DartboardTarget {
        return data[position]
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val holder = ViewHolder.from(parent, lifecycleOwner)
        // Each holder gets its own listener tied to that holder, so the drag starts on the row
        // whose handle was touched.
        val dragTouchListener = RowTouchDispatcher(this, holder)
        holder.binding.gripHandleButton.setOnTouchListener(dragTouchListener)
        return holder
    }


    /**
     * The logic to react to the grip TouchListener. Starts dragging if "touched".
     */
    private fun handleGripTouch(
        holder: ViewHolder,
        view: View,
        event: MotionEvent
    ): Boolean {
        // Only the first press starts a drag; move, up and cancel events reach this method but do
        // nothing.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            drag.startDragging(holder)
        }
        // Returning true consumes every event on the handle, so the button's own touch handling
        // never sees it.
        return true
    }

    /**
     * @param adapter The row's declaring adapter.
     * @param holder The row holding the touch,
     */
    private class RowTouchDispatcher(
        private val adapter: SelectedTargetsAdapter,
        private val holder: ViewHolder
    ) : View.OnTouchListener {
        override fun onTouch(
            view: View,
            event: MotionEvent
        ): Boolean {
            return adapter.handleGripTouch(holder, view, event)
        }
    }

    override fun getItemCount() = data.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(viewModels: List<DartboardTarget>) {
        data.clear()
        data.addAll(viewModels)
        notifyDataSetChanged()
        // An empty list gives lastIndex -1, so observers receive -1; with three targets they
        // receive 2.
        _scrollSelectedToIndex.value = data.lastIndex
    }

    /**
     * Holds 0 until the first setData call.
     */
    private val _scrollSelectedToIndex = MutableLiveData(0)
    val scrollSelectedToIndex: LiveData<Int> get() = _scrollSelectedToIndex

    class ViewHolder private constructor(val binding: ItemSelectedTargetBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var viewModel: DartboardTarget? = null

        fun bind(itemViewModel: DartboardTarget) {
            this.viewModel = itemViewModel
            binding.viewModel = itemViewModel
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup, lifecycleOwner: LifecycleOwner): ViewHolder {
                val binding = ItemSelectedTargetBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Setting the owner lets LiveData expressions in the row layout keep updating
                // while the owner is active.
                binding.lifecycleOwner = lifecycleOwner
                return ViewHolder(binding)
            }
        }
    }
}
