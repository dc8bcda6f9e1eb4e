package com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication

/**
 * In single-select mode, selectOption only ever sets true and never clears an option. In
 * multi-select mode, isSelected must already hold a value, or the toggle throws.
 */
class OptionSelectorItemViewModel(
    private val isMultiSelect: Boolean,
    val isSelected: MutableLiveData<Boolean>,
    val recordID: String,
    val optionValue: String) :
    AndroidViewModel(DoubleTopApplication.instance)
{
    // region Public Functions

    fun selectOption() {

        // If this is multi select then just toggle this options selected state.  Otherwise,
        // just set it to selected.
        if (isMultiSelect) isSelected.value = !isSelected.value!!
        else isSelected.value = true
    }

    // endregion Public Functions

}
