/*
 * Holds one rival's identity and mirrors the shared ordinal LiveData into display text, e.g. 3
 * becomes "3.", while the lifecycle owner is active.
 */
package com.ralsara.double_top_darts_score_board.viewModels.rivals

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.ralsara.double_top_darts_score_board.types.PlayerType

class RivalViewModel (val lifecycleOwner: LifecycleOwner, var ordinal: MutableLiveData<Int>, val playerID: Long, val name: String, val playerType: PlayerType) {

    val ordinalDisplay = MutableLiveData("")

    //OBSERVERS
    private fun observeData(){

        ordinal.observe(lifecycleOwner, Observer { ordinalDisplay.value = "${it}." })
    }

    fun isSelected(): Boolean{

        // An ordinal of -1 marks an unselected rival.
        return ordinal.value != -1
    }

    fun isNotSelected(): Boolean{

        return ordinal.value == -1
    }

    init {
        // Runs after ordinalDisplay is initialised.
        observeData()
    }
}
