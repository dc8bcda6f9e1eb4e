/*
 * Holds one Player for display, copying its name into a MutableLiveData a view can observe,
 * together with that view's lifecycle owner.
 */
package com.ralsara.double_top_darts_score_board.viewModels.manage

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ralsara.double_top_darts_score_board.models.person.Player

class ManagePlayerDroidItemViewModel {

    val name: MutableLiveData<String>
    val player: Player
    val viewLifecycleOwner: LifecycleOwner

    constructor(viewLifecycleOwner: LifecycleOwner, player: Player) {
        name = MutableLiveData(player.name)
        this.viewLifecycleOwner = viewLifecycleOwner
        this.player = player
    }
}
