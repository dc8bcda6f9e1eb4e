/*
 * Shows a dialog that offers to open an email app addressed to support, or to close. `show`
 * creates a fresh instance and shows it under a fixed tag. `onCreateView` inflates the binding,
 * blocks closing by outside touches and wires both buttons. `onViewCreated` then widens the
 * window. Tapping email builds a mail intent and shows a snackbar if nothing can handle it; the
 * dialog dismisses itself whether or not an app opened.
 */
package com.ralsara.double_top_darts_score_board.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.databinding.DialogContactBinding
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager

class ContactDialog : DialogFragment() {
    private lateinit var binding: DialogContactBinding

    private fun closeDialog() {
        this.dismiss()
    }

    private fun instantiateListeners() {
        binding.closeButton.setOnClickListener { closeDialog() }
        binding.emailButton.setOnClickListener { openEMailApp() }
    }

    private fun openEMailApp() {
        try {
            // `ACTION_SENDTO` with a bare `mailto:` URI limits the chooser to email apps.
            // `EXTRA_EMAIL` takes a String array, so the single address is wrapped in one.
            val emailIntent = Intent(Intent.ACTION_SENDTO)
                .setData(Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))

            startActivity(emailIntent)
        } catch (exception: Exception) {
            // `startActivity` throws when no installed app handles the intent; the user gets a
            // snackbar instead of a crash.
            SnackBarManager.display(getString(R.string.no_email_client_installed))
        }

        // Runs after either branch, so the dialog closes on success and on failure alike.
        closeDialog()
    }

    private fun setLayoutSize() {
        // Called from `onViewCreated`, when the dialog's window exists. The safe calls leave the
        // size unchanged if there is no dialog or window.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    // region Overrides
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogContactBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = viewLifecycleOwner

        // This only ignores touches outside the dialog; the back button can still cancel it.
        dialog!!.setCanceledOnTouchOutside(false)

        instantiateListeners()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLayoutSize()
    }
    // endregion

    companion object {
        private val TAG = ContactDialog::class.toString()

        fun show(fragmentActivity: FragmentManager) {
            // The class-name tag lets the fragment manager find this dialog later.
            ContactDialog().show(fragmentActivity, ContactDialog.TAG)
        }
    }
}
