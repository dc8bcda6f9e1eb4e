package com.ralsara.double_top_darts_score_board.fragments.system

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.databinding.FragmentSettingsBinding
import com.ralsara.double_top_darts_score_board.dialogs.ContactDialog
import com.ralsara.double_top_darts_score_board.dialogs.RateDialog
import com.ralsara.double_top_darts_score_board.managers.advertManagers.DisableAdvertsBillingManager

/**
 * SettingsFragment
 *
 * A class representing settings for the application.
 */
@StabilityInferred(parameters = 1)
class SettingsFragment : Fragment() {
    /**
     * Null until onCreateView inflates it. The helpers dereference it with !!, so they must only
     * run after that assignment.
     */
    var binding: FragmentSettingsBinding? = null

    /**
     * Display privacy policy.
     */
    private fun displayPrivacyPolicy() {
        // Construct a new intent.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://privacy-policy.example/home")
        )

        // Pass the intent.
        startActivity(intent)
    }

    /**
     * Instantiate listeners.
     */
    private fun instantiateListeners() {
        // Set button onclick listener(s).
        binding!!.contactButton.setOnClickListener { onContactButtonClick() }
        binding!!.rateButton.setOnClickListener { onRateButtonClick() }
        // The handler casts the host to MainActivity for the billing manager, so this screen must
        // be hosted by that activity.
        binding!!.removeAdvertsButton.setOnClickListener { onRemoveAdvertsButtonClick() }
        binding!!.privacyPolicyButton.setOnClickListener { onPrivacyPolicyButtonClick() }
    }

    /**
     * Navigate to landing (main menu) screen.
     */
    private fun navigateHome() {
        // Uses the same action id that SettingsFragmentDirections wraps, and it carries no
        // arguments.
        findNavController().navigate(
            R.id.action_settingsFragment_to_mainMenuFragment
        )
    }

    /**
     * Set the title in the action bar.
     */
    private fun setTitle() {
        (requireActivity() as AppCompatActivity).supportActionBar!!.title =
            requireActivity().getString(R.string.settings)
    }

    /**
     * Set the version of the app.
     */
    private fun setVersion() {
        binding!!.versionTextView.text = requireContext().getString(
            R.string.version, "0.24.32.241023-beta".substringBeforeLast(".")
        )
    }

    /**
     * Assign the menu button and corresponding handler.
     */
    private fun setupMenu() {
        // Assign menu provider.
        (requireActivity() as MenuHost).addMenuProvider(
            object : MenuProvider {
                // Clearing first removes items left by other providers. Binding to
                // viewLifecycleOwner at RESUMED drops the provider when the view goes, so
                // providers never accumulate.
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Clear existing menu.
                    menu.clear()

                    // Add menu(s).
                    menuInflater.inflate(R.menu.menu_settings, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Handle action bar pressed items.
                    when (menuItem.itemId) {
                        R.id.home_menu_item -> {
                            // Navigate to landing (main menu) screen.
                            navigateHome()
                        }
                    }

                    // Returning true consumes every item, including ones with no branch, so
                    // providers added after this one never see them.
                    return true
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * Creating the view, this includes inflating the layout and handling initialization.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view.
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        // Lets LiveData in the layout bindings follow the view's lifecycle.
        binding!!.lifecycleOwner = viewLifecycleOwner

        // Instantiate section(s).
        setTitle()
        // setVersion, like the listener setup, dereferences binding, so it must stay after the
        // inflation above.
        setVersion()
        setupMenu()
        instantiateListeners()

        return binding!!.root
    }

    /**
     * Handle a contact-us button press.
     */
    private fun onContactButtonClick() {
        // Show contact dialog.
        ContactDialog.show(requireActivity().supportFragmentManager)
    }

    /**
     * Handle a rate button press.
     */
    private fun onRateButtonClick() {
        // Show rate dialog.
        RateDialog.show(requireActivity().supportFragmentManager)
    }

    /**
     * Remove adverts.
     */
    private fun onRemoveAdvertsButtonClick() {
        // Attempt to retrieve product details.
        DisableAdvertsBillingManager.getInstance(requireActivity() as MainActivity).getInAppProduct()
    }

    /**
     * Handle a privacy policy button press.
     */
    private fun onPrivacyPolicyButtonClick() {
        // Display privacy policy.
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://privacy-policy.example/home")
        )
        startActivity(browserIntent)
    }

}
