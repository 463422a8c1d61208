/*
 * Runs a paged profile-editing form whose pages come from the view model's questions. It shows
 * them either as swipeable tabs or as a locked "street" sequence driven by prev/next/quit/done
 * buttons. Button clicks, menu picks, back presses and page changes become FormEvents sent to an
 * activity-scoped EditUserProfileViewModel. That view model answers through profileState, which
 * drives the loading overlay, and an effects flow of ProfilePageAction, which moves the pager,
 * finishes the activity or asks before quitting. The binding is only valid between onCreateView
 * and onDestroyView.
 */
package de.elmenex.messeapp.core.presentation.profile

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import binding.EditUserProfileBinding
import app.editprofile.FormEvents
import app.editprofile.ProfilePageAction
import app.extensions.getSerializableCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.elmenex.messeapp.core.DrawableIds
import de.elmenex.messeapp.core.MenuIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EditUserProfileFragment: HiltEditUserProfileFragment() {

    companion object {
        /**
         * A null displayMode is stored as-is and later read back as TABS.
         */
        fun newInstance(displayMode: ProfilePage.DisplayMode?, showOnlyUserInterests: Boolean) =
            EditUserProfileFragment().apply {
                arguments = bundleOf(
                    "DisplayMode" to displayMode,
                    "ShowOnlyInterestsAndUserQuestions" to showOnlyUserInterests
                )
            }
    }


    @Inject
    lateinit var viewModelFactory: EditUserProfileViewModel.AssistedFactory

    private var _binding: EditUserProfileBinding? = null
    private val binding get() = _binding!!

    /**
     * Read once on first use; a missing or null argument falls back to TABS.
     */
    private val displayMode by lazy {
        arguments?.getSerializableCompat("DisplayMode", ProfilePage.DisplayMode::class.java)
            ?: ProfilePage.DisplayMode.TABS
    }

    /**
     * False when the fragment has no arguments as well as when the key is absent.
     */
    private val showOnlyInterests by lazy {
        arguments?.getBoolean("ShowOnlyInterestsAndUserQuestions", false)
            ?: false
    }

    // scoped to the hosting activity
    private val viewModel: EditUserProfileViewModel by activityViewModels {
        // The factory runs only when the activity has no instance yet, so a later fragment in the
        // same activity with a different showOnlyInterests gets the existing view model unchanged.
        EditUserProfileViewModel.provideFactory(viewModelFactory, showOnlyInterests)
    }

    /**
     * Read once and then reused as the page list for the adapter, the tab titles and the button
     * visibility checks.
     */
    private val interests by lazy {
        viewModel.questions
    }
    /**
     * Built once per fragment instance and kept when the view is recreated.
     */
    private val tabAdapter by lazy {
        ProfileFieldGroupPagerAdapter(this, interests)
    }

    /**
     * Must run after the pager has its adapter, because TabLayoutMediator.attach needs one. Modes
     * other than TABS and STREET leave the layout as inflated.
     */
    private fun configureLayout(binding: EditUserProfileBinding) {
        when(displayMode) {
            ProfilePage.DisplayMode.TABS -> {
                val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    bindTabTitle(tab, position)
                }
                mediator.attach()

                // The tab strip is hidden when there is only one page, for example itemCount 1
                // gives GONE.
                binding.tabLayout.visibility = if (tabAdapter.itemCount > 1) View.VISIBLE else View.GONE
                binding.viewPager.isUserInputEnabled = true
                binding.bottomSheet.visibility = View.GONE

                activity?.toolbar?.setNavigationIcon(DrawableIds.ic_arrow_back_white_24)
            }
            ProfilePage.DisplayMode.STREET -> {
                binding.tabLayout.visibility = View.GONE
                // In street mode swiping is off, so pages change only through the buttons and the
                // SelectPage effects they trigger.
                binding.viewPager.isUserInputEnabled = false
                binding.bottomSheet.visibility = View.VISIBLE

                // no icon = no button
                activity?.toolbar?.setNavigationIcon(null)
            }
            else -> {
                // not relevant
            }
        }
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // The tab position indexes interests directly, so tab count and list size must match.
        tab.text = AppUtils.getString(interests[position].type)
    }

    /**
     * The save menu exists only in TABS mode. It is tied to viewLifecycleOwner, so it is removed
     * when the view is destroyed.
     */
    private fun installMenuProvider() {
        if (displayMode != ProfilePage.DisplayMode.TABS)
            return

        val ac = activity ?: return

        ac.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(MenuIds.editProfileMenu, menu)
            }

            // Returning false for other items lets other menu providers handle them.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                when (menuItem.itemId) {
                    ViewIds.menuSave -> {
                        viewModel.onEvent(FormEvents.Save)
                        true
                    }
                    else -> false
                }
        }, viewLifecycleOwner)
    }

    private fun dispatchViewEffect(binding: EditUserProfileBinding, effect: ProfilePageAction) {
        when (effect){
            is ProfilePageAction.SelectPage -> binding.viewPager.currentItem = effect.position
            is ProfilePageAction.Confirm -> {
                activity?.finish()
            }
            is ProfilePageAction.Dismiss -> showQuitDialog()
        }
    }

    private fun onNextClick(view: View) {
        viewModel.onEvent(FormEvents.NextPage)
    }

    private fun onPrevClick(view: View) {
        viewModel.onEvent(FormEvents.PreviousPage)
    }

    /**
     * Sends Submit with no argument. Only the quit dialog's yes button sends Submit(true).
     */
    private fun onQuitClick(view: View) {
        viewModel.onEvent(FormEvents.Submit())
    }

    private fun onDoneClick(view: View) {
        viewModel.onEvent(FormEvents.Save)
    }

    private fun showQuitDialog(){
        // Without a context, no dialog is shown and the request is dropped.
        val ctx = context ?: return
        AlertDialog.Builder(ctx)
            .setTitle(StringIds.quitTitle)
            .setMessage(AppUtils.getString(StringIds.quitMessage))
            .setPositiveButton(StringIds.yes) { di, i -> onQuitConfirmed(di, i) }
            .setNegativeButton(StringIds.no) { di, i -> onQuitDialogDismissed(di, i) }
            .show()
    }

    private fun onQuitConfirmed(di: DialogInterface?, i: Int) {
        viewModel.onEvent(FormEvents.Submit(true))
    }

    /**
     * No action is needed on no, because the dialog closes on its own.
     */
    private fun onQuitDialogDismissed(di: DialogInterface?, i: Int) { }

    override fun getToolbarTitle(): String {
        return ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Runs on every view creation, so the activity reports canceled unless a later setResult
        // replaces it.
        activity?.setResult(Activity.RESULT_CANCELED)

        _binding = EditUserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops view references; the binding getter throws if used after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        installMenuProvider()

        // This local copy is captured by the listeners and the effect collector, so they keep
        // using this view's binding.
        val binding = binding

        // The adapter is set before configureLayout so the tab mediator can attach.
        binding.viewPager.adapter = tabAdapter
        configureLayout(binding)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Log.i("EditUserProfileFragment", "Page selected: $position")
                viewModel.onEvent(FormEvents.PageSelected(position))

                // With three pages (lastIndex 2), page 0 shows Quit and Next, page 1 shows Prev
                // and Next, and page 2 shows Prev and Done. A single page shows Quit and Done.
                binding.btnPrev.visibility = if (position <= 0) View.INVISIBLE else View.VISIBLE
                binding.btnNext.visibility = if (position >= interests.lastIndex) View.INVISIBLE else View.VISIBLE
                binding.btnDone.visibility = if (position >= interests.lastIndex) View.VISIBLE else View.INVISIBLE
                binding.btnQuit.visibility = if (position <= 0) View.VISIBLE else View.INVISIBLE

                // In street mode there are no tabs, so the toolbar title names the current page
                // instead.
                if (displayMode == ProfilePage.DisplayMode.STREET) {
                    updateToolbarTitle(AppUtils.getString(interests[position].type))
                }
            }
        })

        binding.btnNext.setOnClickListener {
            onNextClick(it)
        }

        binding.btnPrev.setOnClickListener {
            onPrevClick(it)
        }

        binding.btnQuit.setOnClickListener {
            onQuitClick(it)
        }

        binding.btnDone.setOnClickListener {
            onDoneClick(it)
        }

        // Observed with the view's lifecycle so updates stop when the view is destroyed.
        viewModel.profileState.observe(viewLifecycleOwner) { state ->
            state.flush(requireContext())
            binding.progressBar.progressOverlay.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        }

        observeViewEffects(binding)
    }

    private fun observeViewEffects(binding: EditUserProfileBinding): Job {
        return lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts after each stop
            // and start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect { effect ->
                    dispatchViewEffect(binding, effect)
                }
            }
        }
    }

    override fun popOnBackPressed(): Boolean {
        // A back press sends the same unconfirmed Submit as the quit button.
        viewModel.onEvent(FormEvents.Submit())
        return false
    }
}
