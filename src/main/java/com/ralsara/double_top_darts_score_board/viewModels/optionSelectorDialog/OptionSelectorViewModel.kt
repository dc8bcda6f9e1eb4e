/*
 * Backs a dialog for choosing one or more values of a setting stored in shared preferences under
 * prefsKey. On construction it reads the stored value, marks the matching Option objects as
 * selected and builds a comma-separated display string. Saving writes the choice back in the form
 * dataType requires, then re-reads storage so the selection flags and display follow what was
 * stored. Writes bump GameOptionsAdapter.itemChangedFlag with a fresh UUID for observers. BOOLEAN
 * settings are edited through booleanValue, and the two visibility LiveData switch which views
 * show.
 */
package com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog

import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.ralsara.double_top_darts_score_board.adapters.GameOptionsAdapter
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.utilities.JacksonUtilities
import java.util.UUID

/**
 * The isSelected flags on availableOptions are the shared selection state, rewritten from storage
 * after every save or reset. An empty defaultValue makes every read from storage yield nothing.
 */
class OptionSelectorViewModel(
    val dataType: DataType,
    val title: String,
    val availableOptions: List<Option>,
    private val defaultValue: String,
    val prefsKey: String,
    private val isMultiSelect: Boolean = false
) : AndroidViewModel(DoubleTopApplication.instance) {

    /**
     * Set once in init. This one and the non-boolean flag always hold opposite values.
     */
    private val _booleanViewsVisibility = androidx.lifecycle.MutableLiveData<Int>()
    val booleanViewsVisibility: androidx.lifecycle.LiveData<Int> = _booleanViewsVisibility

    private val _nonBooleanViewsVisibility = androidx.lifecycle.MutableLiveData<Int>()
    val nonBooleanViewsVisibility: androidx.lifecycle.LiveData<Int> = _nonBooleanViewsVisibility

    /**
     * Set only for BOOLEAN, either while matching the stored value or when saving. The no-argument
     * toggle needs it to be non-null first.
     */
    val booleanValue = MutableLiveData<Boolean>()
    val selectedValueDisplay = MutableLiveData("")

    /**
     * The stored value must be loaded here so the display string is ready before the dialog
     * observes it.
     */
    init {
        setViewVisibilityFlags()
        initialiseSelectedOptions()
    }

    fun isMultiSelect(): Boolean = isMultiSelect

    /**
     * APPEND_CSV_STRING and JSON_TARGETS skip saveSelectedValue because it would add the default
     * to the stored list instead of replacing it. The change flag is then bumped by hand.
     */
    fun resetValueToDefault() {
        availableOptions.forEach { it.isSelected = false }
        if (dataType == DataType.APPEND_CSV_STRING || dataType == DataType.JSON_TARGETS) {
            SharedPreferencesManager.setValue(prefsKey, defaultValue)
            GameOptionsAdapter.itemChangedFlag.value = UUID.randomUUID()
        } else {
            saveSelectedValue(defaultValue)
        }
        initialiseSelectedOptions()
    }

    /**
     * For single-select, an empty list throws because formatting calls first().
     */
    fun saveSelectedOptions(selectedOptions: List<OptionSelectorItemViewModel>) {
        saveSelectedValue(formatSelectionsForSaving(selectedOptions))
        // For multi-select, an empty list saves "". The reload then returns early on the empty
        // string, so old selections would stay marked without this clearing.
        if (selectedOptions.isEmpty()) availableOptions.forEach { it.isSelected = false }
        initialiseSelectedOptions()
        setDisplayValue()
    }

    /**
     * Toggles and saves the inverse of the current value, for example true is saved as false.
     */
    fun saveBooleanValue() = saveBooleanValue(!booleanValue.value!!)

    fun saveBooleanValue(value: Boolean) {
        booleanValue.value = value
        saveSelectedValue(booleanValue.value!!.toString())
    }

    /**
     * Multi-select joins choices with commas, using recordID for ENUM, CSV_STRING and
     * APPEND_CSV_STRING and optionValue for STRING. NUMBER, BOOLEAN and JSON_TARGETS throw in
     * multi-select.
     */
    private fun formatSelectionsForSaving(selectedOptions: List<OptionSelectorItemViewModel>): String =
        if (isMultiSelect) {
            when (dataType) {
                DataType.ENUM -> selectedOptions.joinToString(",") { it.recordID }
                DataType.NUMBER -> throw Exception("Number type not implemented")
                DataType.STRING -> selectedOptions.joinToString(",") { it.optionValue }
                DataType.CSV_STRING -> selectedOptions.joinToString(",") { it.recordID }
                DataType.APPEND_CSV_STRING -> selectedOptions.joinToString(",") { it.recordID }
                DataType.BOOLEAN -> throw Exception("Boolean type not implemented")
                DataType.JSON_TARGETS -> throw NotImplementedError("JSON_TARGETS Not implemented")
            }
        } else {
            when (dataType) {
                DataType.ENUM -> selectedOptions.first().recordID
                DataType.NUMBER -> selectedOptions.first().optionValue
                DataType.STRING -> selectedOptions.first().optionValue
                DataType.CSV_STRING -> selectedOptions.first().recordID
                DataType.APPEND_CSV_STRING -> selectedOptions.first().recordID
                DataType.BOOLEAN -> selectedOptions.first().optionValue
                // Bull options map to a BedType by their optionValue and all use 25 as the number.
                // Other options take the BedType named by recordID and the number from
                // optionValue. For example, optionValue "20" with recordID "DOUBLE" gives
                // DartboardTarget(DOUBLE, 20, -1).
                DataType.JSON_TARGETS ->  {
                    val type: BedType = when(selectedOptions.first().optionValue) {
                        "25" -> BedType.SINGLE
                        "50" -> BedType.DOUBLE
                        "Any" -> BedType.ANY
                        else -> BedType.valueOf(selectedOptions.first().recordID)
                    }

                    val id = when(selectedOptions.first().optionValue) {
                        "25" -> 25
                        "50" -> 25
                        "Any" -> 25
                        else -> selectedOptions.first().optionValue.toInt()
                    }

                    val target = DartboardTarget(type, id, -1)
                    // The serialised single target is parsed back in saveSelectedValue and
                    // appended to the stored list.
                    JacksonUtilities.serialise(target)
                }
            }
        }

    /**
     * NUMBER and BOOLEAN are read as typed values and turned into strings so they can be compared
     * with option.value. JSON_TARGETS always yields "", so no option is marked from storage.
     */
    private fun getSavedOptionValues(): String = if (defaultValue.isEmpty()) {
        ""
    } else {
        when (dataType) {
            DataType.ENUM -> SharedPreferencesManager.getValue(prefsKey, defaultValue)
            DataType.NUMBER -> SharedPreferencesManager.getValue(prefsKey, defaultValue.toInt()).toString()
            DataType.STRING -> SharedPreferencesManager.getValue(prefsKey, defaultValue)
            DataType.CSV_STRING -> SharedPreferencesManager.getValue(prefsKey, defaultValue)
            DataType.APPEND_CSV_STRING -> SharedPreferencesManager.getValue(prefsKey, defaultValue)
            DataType.BOOLEAN -> SharedPreferencesManager.getValue(prefsKey, defaultValue.toBoolean()).toString()
            DataType.JSON_TARGETS -> ""
        }
    }

    private fun initialiseMultiSelectValue(savedOptionValues: String) {
        // An empty value leaves the current flags untouched, which is why callers clear them first
        // when the selection is empty.
        if (savedOptionValues.isEmpty()) return

        availableOptions.forEach { it.isSelected = false }
        // ENUM, NUMBER and STRING use first(), which throws if a stored part matches no option.
        // CSV_STRING trims each part and skips unknown ids. APPEND_CSV_STRING marks nothing.
        savedOptionValues.split(",").forEach {
            val option = when (dataType) {
                DataType.ENUM -> availableOptions.first { option -> option.recordID == it }
                DataType.NUMBER -> availableOptions.first { option -> option.value == it }
                DataType.STRING -> availableOptions.first { option -> option.value == it }
                DataType.APPEND_CSV_STRING -> null
                DataType.CSV_STRING -> availableOptions.firstOrNull { option -> option.recordID == it.trim() }
                DataType.BOOLEAN -> throw Exception("Boolean type not implemented")
                DataType.JSON_TARGETS -> throw NotImplementedError("JSON_TARGETS Not implemented")
            }

            option?.isSelected = true
        }
    }

    private fun initialiseSelectedOptions() {
        val savedOptionValues = getSavedOptionValues()

        if (isMultiSelect) {
            initialiseMultiSelectValue(savedOptionValues)
        } else {
            initialiseSingleSelectValue(savedOptionValues)
        }

        setDisplayValue()
    }

    /**
     * Flags are cleared first so at most one option stays marked.
     */
    private fun initialiseSingleSelectValue(savedOptionValue: String) {
        availableOptions.forEach { it.isSelected = false }

        val option = when (dataType) {
            DataType.ENUM -> availableOptions.first { option -> option.recordID == savedOptionValue }
            DataType.NUMBER -> availableOptions.first { option -> option.value == savedOptionValue }
            DataType.STRING -> availableOptions.first { option -> option.value == savedOptionValue }
            DataType.CSV_STRING -> availableOptions.first { option -> option.recordID == savedOptionValue }
            DataType.APPEND_CSV_STRING -> availableOptions.firstOrNull { option -> option.recordID == savedOptionValue }
            // booleanValue is assigned inside the predicate, so it is set as soon as the first
            // option is checked. It is set even if no option matches and first() then throws.
            DataType.BOOLEAN -> availableOptions.first { option ->
                booleanValue.value = savedOptionValue.toBoolean()
                option.value == savedOptionValue
            }
            DataType.JSON_TARGETS -> null
        }

        option?.isSelected = true
    }

    /**
     * The value is stored as the type that getSavedOptionValues reads for the same dataType.
     */
    private fun saveSelectedValue(value: String) {
        when (dataType) {
            DataType.ENUM -> SharedPreferencesManager.setValue(prefsKey, value)
            DataType.NUMBER -> SharedPreferencesManager.setValue(prefsKey, value.toInt())
            DataType.STRING -> SharedPreferencesManager.setValue(prefsKey, value)
            DataType.CSV_STRING -> SharedPreferencesManager.setValue(prefsKey, value)
            // Appends rather than replaces, for example stored "a,b" plus "c" becomes "a,b,c".
            // Duplicates are kept. An empty stored string starts a fresh list, so no leading comma
            // appears.
            DataType.APPEND_CSV_STRING -> {
                val savedCsvString = SharedPreferencesManager.getValue(prefsKey, defaultValue)
                val items = if (savedCsvString.isNotEmpty()) savedCsvString.split(',').toMutableList() else mutableListOf()
                items.addAll(value.split(','))

                val updatedCsvString = items.joinToString(",")
                SharedPreferencesManager.setValue(prefsKey, updatedCsvString)
            }
            DataType.BOOLEAN -> SharedPreferencesManager.setValue(prefsKey, value.toBoolean())
            // The stored JSON list and the new single target are both parsed. The new target's id
            // is one above the current maximum, or 0 for an empty list. For example, stored ids 0
            // and 2 give 3. The list is then kept sorted by id.
            DataType.JSON_TARGETS -> {
                val currentValue = SharedPreferencesManager.getValue(prefsKey, defaultValue)
                val currentTargets = jacksonObjectMapper().readValue(currentValue, object : TypeReference<MutableList<DartboardTarget>>() {})

                val newTargets = jacksonObjectMapper().readValue(value, object : TypeReference<DartboardTarget>() {})
                newTargets.id = if (currentTargets.isNotEmpty()) currentTargets.maxByOrNull { it.id }!!.id + 1 else 0
                currentTargets.add(newTargets)

                if (currentTargets.size > 1) {
                    currentTargets.sortBy { it.id }
                }

                val updatedCsvString = JacksonUtilities.serialise(currentTargets)
                SharedPreferencesManager.setValue(prefsKey, updatedCsvString)
            }
        }

        // A new UUID always differs from the previous value, so observers see a change on each
        // save.
        GameOptionsAdapter.itemChangedFlag.value = UUID.randomUUID()
    }

    /**
     * Joins the values of the marked options with ", ", for example "A, B". The result is "" when
     * nothing is marked.
     */
    private fun setDisplayValue() {
        val selectedOptions = availableOptions.filter { it.isSelected }
        selectedValueDisplay.value = selectedOptions.joinToString(", ") { it.value }
    }

    private fun setViewVisibilityFlags() {
        _booleanViewsVisibility.value = if (dataType == DataType.BOOLEAN) View.VISIBLE else View.GONE
        _nonBooleanViewsVisibility.value = if (dataType != DataType.BOOLEAN) View.VISIBLE else View.GONE
    }
}
