/*
 * Shows a full-screen list of options that the user can select, then hands the selected ones to a
 * caller. The static show() writes the options, callback, multi-select flag, prefs key and title
 * into companion fields and then builds the fragment. The instance copies the callback and key
 * when it is constructed, and reads the other fields in onCreateView, so show() has to fill them
 * first. OK and Cancel both clear that shared state and dismiss the dialog. OK first passes the
 * selected item view models to the callback, but only when at least one is selected.
 */
package com.ralsara.double_top_darts_score_board.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ralsara.double_top_darts_score_board.adapters.OptionSelectorAdapter
import com.ralsara.double_top_darts_score_board.databinding.DialogOptionSelectorBinding
import com.ralsara.double_top_darts_score_board.interfaces.ISelectOptionConfirmation
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorItemViewModel
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

class OptionSelectorDialog : DialogFragment() {
    private lateinit var binding: DialogOptionSelectorBinding

    private lateinit var optionSelectorAdapter: OptionSelectorAdapter

    /**
     * Holds one item view model per option, in option order. The adapter receives this same list,
     * and loadAdapters() clears and refills it.
     */
    val viewModels : ArrayList<OptionSelectorItemViewModel> = arrayListOf()

    /**
     * Read once, at construction, which show() performs only after it has set the companion
     * fields.
     */
    private val confirmation = fragmentConfirmation
    private val selectedPrefsKey = prefsKey

    /**
     * Starts as GONE and is reached by the layout through binding.dialog, so the view follows
     * changes made by showClearSelectedButton().
     */
    val buttonVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)

    private fun applyBinding() {
        binding.apply { dialog = this@OptionSelectorDialog }
    }

    /**
     * The select-all button passes true and the unselect-all button passes false, overwriting
     * every item's isSelected value.
     */
    private fun checkSelection(check: Boolean) {
        viewModels.forEach { vm ->
            vm.isSelected.value = check
        }
    }

    private fun closeDialog() {
        // Clearing the companion fields before dismiss means a later show() starts from fresh
        // values.
        resetDialog()
        dismiss()
    }

    private fun confirmSelection() {
        val selectedOptions = arrayListOf<OptionSelectorItemViewModel>()
        // Keeps the items whose isSelected value is true, in list order. For options a, b and c
        // with b and c ticked, the callback receives [b, c].
        viewModels.forEach { vm ->
            if (vm.isSelected.value!!) {
                selectedOptions.add(vm)
            }
        }

        // With nothing selected the callback is skipped, but the dialog still closes.
        if (selectedOptions.isNotEmpty()) {
            confirmation!!.onOptionsSelected(selectedPrefsKey, selectedOptions)
        }

        // Runs after the callback; the callback uses this dialog's own copies of the
        // confirmation and prefs key, which resetDialog() does not touch.
        closeDialog()
    }

    private fun instantiateAdapters() {
        // Needs viewLifecycleOwner, so it can only be built inside onCreateView.
        optionSelectorAdapter = OptionSelectorAdapter(this@OptionSelectorDialog.viewLifecycleOwner, isMultiSelect!!)

        binding.optionRecycler.adapter = optionSelectorAdapter
    }

    private fun instantiateListeners() {
        binding.apply {
            unselectAllButton.setOnClickListener { checkSelection(false) }
            selectAllButton.setOnClickListener { checkSelection(true) }
            okButton.setOnClickListener { confirmSelection() }
            cancelButton.setOnClickListener { closeDialog() }
        }
    }

    private fun loadAdapters() {
        // Clearing first keeps a repeated call from duplicating the items.
        viewModels.clear()
        availableOptions!!.forEach {
            viewModels.add(
                OptionSelectorItemViewModel(isMultiSelect!!, MutableLiveData(it.isSelected), it.recordID, it.value)
            )
        }

        optionSelectorAdapter.addData(viewModels)

        // Bring the first selected option into view
        if (availableOptions!!.any { it.isSelected }) {
            // For selection flags [false, true, true] this gives 1.
            val scrollToIndex = availableOptions!!.indexOfFirst { it.isSelected }
            binding.optionRecycler.scrollToPosition(scrollToIndex)
        }
    }

    private fun setLayoutSize() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun showClearSelectedButton() {
        // The button is visible only in multi-select mode.
        buttonVisibility.value = if (isMultiSelect!!) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Re-created after the process was killed: show() never ran in this process, so there are
        // no options and no caller, and the dialog closes.
        if (availableOptions == null) return View(requireContext()).also { dismiss() }
        // The binding must exist before applyBinding() runs, and the adapter before
        // loadAdapters(), which calls addData on it.
        binding = DialogOptionSelectorBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.titleTextView.text = dialogTitle
        // Outside touches and the back button are disabled, so the dialog closes through OK or
        // Cancel and therefore through closeDialog().
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        applyBinding()
        instantiateAdapters()
        instantiateListeners()
        loadAdapters()
        showClearSelectedButton()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizes the window after the view exists, filling the screen in both directions.
        setLayoutSize()
    }

    companion object {
        // Dialog state handed over by show() and cleared by resetDialog()
        private var availableOptions: List<Option>? = null
        private var fragmentConfirmation: ISelectOptionConfirmation? = null
        private var isMultiSelect: Boolean? = null
        private var lifecycleOwner: LifecycleOwner? = null
        private var prefsKey: String = ""
        private var dialogTitle: String = ""

        /**
         * Holds the KClass string form, "class " followed by the qualified name.
         */
        val TAG = OptionSelectorDialog::class.toString()

        private fun resetDialog() {
            lifecycleOwner = null
            fragmentConfirmation = null
            availableOptions = null
            isMultiSelect = null
            prefsKey = ""
            dialogTitle = ""
        }

        /**
         * The view model's values are copied once, so later changes to it are not seen by an open
         * dialog. The tag goes straight to the fragment manager.
         */
        fun show(lifecycleOwner: LifecycleOwner, confirmation: ISelectOptionConfirmation, viewModel: OptionSelectorViewModel, fragmentManager: FragmentManager, tag: String) {
            this.lifecycleOwner = lifecycleOwner
            fragmentConfirmation = confirmation
            availableOptions = viewModel.availableOptions
            isMultiSelect = viewModel.isMultiSelect()
            prefsKey = viewModel.prefsKey
            dialogTitle = viewModel.title

            OptionSelectorDialog().show(fragmentManager, tag)
        }
    }
}
