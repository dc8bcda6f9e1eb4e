/*
 * Shows a message dialog with a title, an optional icon and a scrollable message, closed by an OK
 * button. Callers register a FragmentManager once through setUp, then call show(), which builds
 * the dialog and displays it under a fixed tag. The title and message are kept in the arguments
 * bundle, so they survive when the dialog is re-created. The icon is only a constructor field.
 */
package com.ralsara.double_top_darts_score_board.dialogs

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ralsara.double_top_darts_score_board.databinding.DialogMessageBinding

class MessageDialog(
    title: String = "",
    val icon: Drawable? = null,
    message: String = ""
) : DialogFragment() {
    // The framework re-creates a shown dialog, after the screen turns for example, through the
    // no-argument constructor and hands it these arguments back; the icon is not kept.
    init { arguments = bundleOf("TITLE" to title, "MESSAGE" to message) }
    /**
     * The !! holds because init always stores both keys, even when the default empty strings are
     * used.
     */
    val title get() = requireArguments().getString("TITLE")!!
    val message get() = requireArguments().getString("MESSAGE")!!

    companion object {
        private val TAG = MessageDialog::class.toString()
        /**
         * Every show() shares this manager, and setUp must run first, or reading this lateinit
         * field throws.
         */
        private lateinit var fragmentManager: FragmentManager

        fun setUp(supportFragmentManager: FragmentManager) {
            fragmentManager = supportFragmentManager
        }

        fun show(title: String, icon: Drawable?, message: String) {
            val dialog = MessageDialog(title, icon, message)
            dialog.show(fragmentManager, TAG)
        }
    }

    private lateinit var binding: DialogMessageBinding

    private fun close() {
        dismiss()
    }

    private fun instantiateListeners() {
        binding.okButton.setOnClickListener { close() }
    }

    private fun setLayoutSize() {
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun updateUI() {
        binding.titleTextView.text = title
        // When the icon is null, for example after the dialog is re-created, the image view keeps
        // whatever the layout gives it.
        if (icon != null) {
            binding.imageView.setImageDrawable(icon)
        }
        binding.messageTextView.text = message
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMessageBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        updateUI()
        // Taps outside the dialog do not close it, and dialog is asserted non-null during
        // onCreateView.
        dialog!!.setCanceledOnTouchOutside(false)
        instantiateListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets a long message scroll inside its text view, while setLayoutSize makes the window
        // only as tall as its content.
        binding.messageTextView.movementMethod = ScrollingMovementMethod()
        setLayoutSize()
    }
}
