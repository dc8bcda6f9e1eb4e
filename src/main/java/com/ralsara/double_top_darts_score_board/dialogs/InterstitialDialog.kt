/*
 * Shows a loading dialog that closes itself after a fixed wait and reports each close through a
 * shared LiveData. setUp must be called first, because show() uses the stored fragment manager.
 * onViewCreated starts a background thread that sleeps, then closes the dialog on the UI thread.
 */
package com.ralsara.double_top_darts_score_board.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.ralsara.double_top_darts_score_board.databinding.DialogLoadingBinding
import java.util.UUID
import kotlin.concurrent.thread

class InterstitialDialog : DialogFragment() {
	companion object {
		val TAG = InterstitialDialog::class.toString()
		/**
		 * Each close posts a new random UUID, so observers see a changed value on every close,
		 * even repeated ones.
		 */
		val dialogClosedFlag: MutableLiveData<UUID> by lazy { MutableLiveData() }
		/**
		 * Calling show() before setUp() throws, because this is still uninitialized.
		 */
		private lateinit var fragmentManager: FragmentManager

		private fun close(v: InterstitialDialog) {
			v.close()
		}

		// Keeps the dialog visible for a short moment, then closes it on the UI thread
		private fun delayThenClose(v: InterstitialDialog) {
			// This blocks only the background thread started in onViewCreated and never the UI
			// thread.
			Thread.sleep(1250)
			// Skips the close if the fragment is no longer attached when the wait ends.
			v.activity?.runOnUiThread { if (v.isAdded) close(v) }
		}

		fun setUp(
			supportFragmentManager: FragmentManager
		) {
			fragmentManager = supportFragmentManager
		}

		fun show() {
			InterstitialDialog().show(fragmentManager, TAG)
		}
	}

	private lateinit var binding: DialogLoadingBinding

	private fun close() {
		dismiss()
		// Setting value directly requires the main thread, which is why delayThenClose posts the
		// close with runOnUiThread.
		dialogClosedFlag.value = UUID.randomUUID()
	}

	private fun setLayoutSize() {
		dialog?.window?.setLayout(
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.WRAP_CONTENT
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding =
			DialogLoadingBinding.inflate(
				inflater,
				container,
				false
			)
		binding.setLifecycleOwner(viewLifecycleOwner)

		dialog!!.setCanceledOnTouchOutside(false)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setLayoutSize()

		thread { delayThenClose(this) }
	}
}
