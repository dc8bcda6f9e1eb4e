/*
 * Shows a full-screen dialog with one tab per help page and loads the selected page from the app's
 * help assets into a WebView. show() stores the HelpSetup and the starting tab in companion state
 * before creating the fragment. onCreateView reads that state to build the tabs, register the tab
 * listener and the OK button, and load the first page. Selecting a tab passes its position to
 * setContent, which reloads the WebView with the page at that index.
 */
package com.ralsara.double_top_darts_score_board.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.databinding.DialogHelpBinding
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ScreenSizeType
import com.ralsara.double_top_darts_score_board.utilities.ScreenSize

class HelpDialog : DialogFragment() {
	companion object {
		val TAG = HelpDialog::class.toString()
		/**
		 * This is shared by every instance, so the most recent show() call decides what any
		 * HelpDialog displays.
		 */
		private lateinit var helpSetup: HelpSetup
		private var initialTabIndex = 0
		/**
		 * This stays false until show() has run in the current process.
		 */
		private fun isSetUp() = ::helpSetup.isInitialized
		fun show(
			fragmentManager: FragmentManager,
			help: HelpSetup,
			tabIndex: Int = 0
		) {
			helpSetup = help
			initialTabIndex = tabIndex

			HelpDialog().show(fragmentManager, TAG)
		}
		private fun onOkButtonClick(
			v: HelpDialog,
			view: View
		) {
			v.close()
		}
	}

	private lateinit var binding: DialogHelpBinding

	private fun applyBindings() {
		binding.dialog = this
	}

	private fun close() {
		dismiss()
	}

	private fun instantiateListeners() {
		binding.okButton.setOnClickListener { onOkButtonClick(this, it) }
	}

	private fun observeData() {
		binding.viewTabLayout.addOnTabSelectedListener(
			object : TabLayout.OnTabSelectedListener {
			override fun onTabReselected(tab: TabLayout.Tab?) {
			}
			override fun onTabSelected(tab: TabLayout.Tab) {
				// Tabs are added in page order, so a tab's position is also its index into pages.
				setContent(tab.position)
			}
			override fun onTabUnselected(tab: TabLayout.Tab?) {
			}
		})
	}

	@SuppressLint("SetJavaScriptEnabled")
	private fun setContent (
		index: Int
	) {
		binding.contentWebView.webChromeClient = WebChromeClient()
		// Links inside the help pages open in an external viewer
		binding.contentWebView.webViewClient = object : WebViewClient() {
			// Returning true stops the WebView from loading the link itself after handing it to
			// the external viewer.
			override fun shouldOverrideUrlLoading(
				view: WebView,
				request: WebResourceRequest
			): Boolean {
				view.context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
				return true
			}
		}
		binding.contentWebView.settings.javaScriptEnabled = true
		// The size is picked from the screen size class, and toInt truncates the float dimension.
		val fontSize =
			when {
				ScreenSizeType.isExtraLargeSize(ScreenSize.get()) -> resources.getDimension(R.dimen.web_content_text_size_xl)
				ScreenSizeType.isLargeSize(ScreenSize.get()) -> resources.getDimension(R.dimen.web_content_text_size_l)
				else -> resources.getDimension(R.dimen.web_content_text_size_n)
			}.toInt()
		binding.contentWebView.settings.defaultFontSize = fontSize
		binding.contentWebView.loadUrl(
			"file:///android_asset/help/${
				helpSetup.pages[
					index
				]
			}"
		)
		binding.contentWebView.setBackgroundColor(
			DoubleTopApplication.instance.getColor(
				R.color.dark_blue
			)
		)
	}

	private fun setLayoutSize() {
		dialog?.window?.setLayout(
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.MATCH_PARENT
		)
	}

	private fun setUpTabLayoutMediator() {
		// This loops over the pages but reads titles[i], so titles needs at least as many entries
		// as pages.
		for (i in 0..<helpSetup.pages.count()) {VoidLoop(
			i
		)
		}
	}

	private fun VoidLoop(
		i: Int
	) {
		val tabLayout = binding.viewTabLayout
		val tab = tabLayout.newTab()
		tab.setText(helpSetup.titles[i])
		tab.setId(i)
		tabLayout.addTab(tab)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Re-created after the process was killed: show() never ran in this process, so there is
		// no help to show, and the dialog closes.
		if (!isSetUp()) return View(requireContext()).also { dismiss() }
		binding =
			DialogHelpBinding.inflate(
				inflater,
				container,
				false
			)
		binding.setLifecycleOwner(viewLifecycleOwner)

		// Tapping outside does not close the dialog, so the OK button is the intended way out.
		dialog?.setCanceledOnTouchOutside(false)

		applyBindings()
		setUpTabLayoutMediator()
		observeData()
		instantiateListeners()

		// Tab 0 is already selected once it is added, and selecting it again would not reach
		// onTabSelected, so its page is loaded directly. Any other index goes through select(),
		// and the listener loads that page.
		if (initialTabIndex == 0) {
			setContent(initialTabIndex)
		} else {
			// getTabAt gives null for an index past the last tab, so tabIndex must be below the
			// page count.
			binding.viewTabLayout.getTabAt(initialTabIndex)!!.select()
		}

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// This runs after the dialog window exists and makes it fill the screen.
		setLayoutSize()
	}
}
