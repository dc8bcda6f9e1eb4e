/*
 * Lists rival view models in RecyclerView rows that can be reordered by dragging a grip handle.
 * The adapter serves items from its own list, which addData replaces wholesale, and passes drag
 * starts to the IDrag it was given. Each row only binds its view model through data binding.
 */
package com.ralsara.double_top_darts_score_board.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralsara.double_top_darts_score_board.databinding.ItemRivalOptionBinding
import com.ralsara.double_top_darts_score_board.interfaces.IDrag
import com.ralsara.double_top_darts_score_board.viewModels.rivals.RivalViewModel

class RivalSelectionAdapter(
    val lifecycleOwner: LifecycleOwner,
    private val drag: IDrag)
    : ListAdapter<RivalViewModel, RivalSelectionAdapter.ViewHolder>(RivalSelectionDiffCallBack()) {

    private var data: MutableList<RivalViewModel> = mutableListOf()

    public override fun getItem(position: Int): RivalViewModel {
        return data[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder.from(
            parent,
            lifecycleOwner)

        // Installed once per holder in onCreateViewHolder rather than in bind, since the captured
        // holder stays valid across rebinding. The drag starts as soon as the handle is pressed,
        // and returning true consumes every touch event on the handle.
        holder.binding.gripHandleButton.setOnTouchListener {
            _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    drag.startDragging(holder)
                }

                true
        }

        return holder
    }

    class ViewHolder private constructor(
        val binding: ItemRivalOptionBinding)
        : RecyclerView.ViewHolder(binding.root) {


        fun bind(itemViewModel: RivalViewModel) {
            binding.viewModel = itemViewModel
            // Applies the binding at once, so a recycled row does not briefly show the previous
            // rival.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup, lifecycleOwner: LifecycleOwner): ViewHolder {

                val binding = ItemRivalOptionBinding.inflate(
                    LayoutInflater.from(parent.context), parent,false)

                binding.lifecycleOwner = lifecycleOwner

                return ViewHolder(binding)
            }
        }
    }

    /**
     * clear() empties the list held before, and after the assignment the adapter shares the
     * caller's records list. Changes the caller makes to it then show in getItem and getItemCount
     * without a notify.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addData(records: MutableList<RivalViewModel> ) {
        data.clear()
        data = records
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size
}
