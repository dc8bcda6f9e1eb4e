/*
 * Asks the user to rate the app. No dismisses the dialog, and Yes opens the app's store page and
 * then dismisses. show() creates the dialog and adds it under a private, fixed tag.
 */
package com.ralsara.double_top_darts_score_board.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ralsara.double_top_darts_score_board.databinding.DialogRateBinding

class RateDialog : DialogFragment() {
    private lateinit var binding: DialogRateBinding

    private fun closeDialog() {
        dismiss()
    }

    private fun instantiateListeners() {
        binding.apply {
            noButton.setOnClickListener { closeDialog() }
            yesButton.setOnClickListener { openAppInPlayStore() }
        }
    }

    private fun openAppInPlayStore() {
        try {
            // Builds a market: URI from this app's own package name. If no activity handles that
            // URI, the catch opens the https store page for the same package instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireContext().packageName}")))

        } catch (e : ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")))

        }

        // Runs after either launch, so the dialog is gone when the user returns.
        closeDialog()
    }

    private fun setLayoutSize() {
        // Spans the full width, and the height wraps the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRateBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this.viewLifecycleOwner
        // Only outside touches are blocked. The dialog stays cancelable, so the back button still
        // closes it.
        dialog!!.setCanceledOnTouchOutside(false)
        instantiateListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLayoutSize()
    }

    companion object {
        private val TAG = RateDialog::class.toString()

        fun show(fragmentActivity: FragmentManager) {
            RateDialog().show(fragmentActivity, TAG)
        }

    }
}
