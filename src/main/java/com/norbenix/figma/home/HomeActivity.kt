/*
 * Runs the logged-in home screen, where a bottom navigation bar drives a ViewPager2 whose pages
 * are built from the bar's own menu items, with swiping turned off. onCreate wires the view
 * models, observers and listeners. The page-change callback then keeps the toolbar, analytics and
 * HomeViewModel's selected tab id in step, and that id gates the notification-bell poll, Recents
 * re-taps, back and up navigation and mirror toasts. The toolbar menu hosts a search action that
 * adds and removes a SearchFragment overlay, and a settings action that shows the current org's
 * image. When the first LiveGraph connector state collected is Initialized, mirror updates feed
 * HomeViewModel's mirror machine and appear as snackbars.
 */
package com.norbenix.figma.home

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEachIndexed
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.norbenix.figma.BuildConfig
import com.norbenix.figma.FigmaLoggedInActivity
import com.norbenix.figma.R
import com.norbenix.figma.accounts.ProjectDataStore
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.accounts.getActivityFeedRepo
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.Property
import com.norbenix.figma.analytics.track
import com.norbenix.figma.app_update.AppUpdateHelper
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.experimentation.BuildGatingUtil
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.feed.repo.FEED_POLLING_TIMEOUT
import com.norbenix.figma.feed.repo.QueryAllNotificationsInput
import com.norbenix.figma.inappreview.AppReviewController
import com.norbenix.figma.interfaces.OptionsMenuListener
import com.norbenix.figma.model.MirrorUpdate
import com.norbenix.figma.model.Organization
import com.norbenix.figma.network.GlideApp
import com.norbenix.figma.network.LiveGraphConnector
import com.norbenix.figma.search.SearchFragment
import com.norbenix.figma.search.SearchViewModel
import com.norbenix.figma.settings.SettingsDialogFragment
import com.norbenix.figma.tabs.activity.ActivityFeedFragment
import com.norbenix.figma.tabs.browse.BrowseContainerFragment
import com.norbenix.figma.tabs.mirror.MirrorState
import com.norbenix.figma.tabs.mirror.MirrorTabFragment
import com.norbenix.figma.tabs.recents.BackPressHandlerProvider
import com.norbenix.figma.tabs.recents.RecentsFragment
import com.norbenix.figma.util.CombinedLiveData
import com.norbenix.figma.util.CustomTapDetector
import com.norbenix.figma.util.GlidePlaceholderVisibilityToggle
import com.norbenix.figma.util.HapticsUtil
import com.norbenix.figma.viewer.FullScreenHelper
import com.norbenix.figma.widget.FigSnackbar
import com.norbenix.figma.widget.PlaceholderCharacterView
import com.github.pelmetia.compose.backpress.BackPressHandler
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.instabug.library.Instabug
import com.instabug.library.ui.onboarding.WelcomeMessage
import com.segment.analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Serves OptionsMenuListener through displayOptionsMenuItems, and BackPressHandlerProvider by
 * handing out its single backPressHandler, which onBackPressed consults only after the mirror and
 * Browse cases.
 */
class HomeActivity : FigmaLoggedInActivity(), OptionsMenuListener, BackPressHandlerProvider {

    /**
     * Holds the SearchFragment added on the latest search expand, so that collapsing removes that
     * same instance.
     */
    private var searchFragment: SearchFragment? = null
    /**
     * Assigned in onCreate only after the user scope check passes; reading it before then throws.
     */
    private lateinit var searchViewModel: SearchViewModel
    /**
     * Item indexes in this menu equal pager positions, because the pager adapter builds its pages
     * from the same menu.
     */
    private var bottomNavMenu: Menu? = null
    /**
     * Captured in onCreateOptionsMenu; until then it is null and the searchIsVisible observer's
     * expand and collapse calls are skipped.
     */
    private var searchItem: MenuItem? = null
    /**
     * Rebound on every onPrepareOptionsMenu; loadSettingsOrgImage does nothing while this or the
     * placeholder view is null.
     */
    private var settingsOrgImageView: ImageView? = null
    private var settingsOrgPlaceholderView: PlaceholderCharacterView? = null
    private val backPressHandler = BackPressHandler()
    /**
     * Replaced by each new snackbar, then dismissed and cleared once the combined mirror update
     * turns null or the machine refuses a toast.
     */
    private var mirrorToast: FigSnackbar? = null
    /**
     * Lets each new org emission cancel the previous loop, so that only one bell poll runs at a
     * time.
     */
    private var bellPollJob: Job? = null

    private lateinit var homeViewModel: HomeViewModel

    /**
     * Page changes come from the nav bar listener's setCurrentItem calls, because user swipes are
     * off; this callback copies the new position back onto the menu, toolbar and view model.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The position is also the menu index; before the menu is stored, the change is
            // ignored.
            val menuItem = bottomNavMenu?.getItem(position) ?: return
            menuItem.isChecked = true

            // Browse is left alone here so its own navigation keeps control of the title and up
            // button; every other tab gets its menu title, no up arrow, and only search and
            // settings.
            if (menuItem.itemId != R.id.navigation_browse) {
                supportActionBar?.title = menuItem.title
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                val toolbar = findViewById<MaterialToolbar>(R.id.app_toolbar)
                val menu = toolbar.menu
                displayOptionsMenuItems(menu, R.id.action_search, R.id.action_settings)
            }

            // Recents gets zero toolbar elevation, and all other tabs get the resting elevation.
            supportActionBar?.elevation =
                if (menuItem.itemId == R.id.navigation_recents) 0f
                else resources.getDimension(R.dimen.top_bar_resting_elevation)

            // Opening Activity logs the view, refreshes the feed in the background and clears the
            // bell, since the user is now looking at the notifications.
            if (menuItem.itemId == R.id.navigation_activity) {
                val analytics = Analytics.with(this@HomeActivity)
                analytics.track(Event.ActivityFeedViewed)
                // Read on the main thread before launching; a null id is passed on as it is.
                val orgId = UserDataStore.currentOrg.value?.id
                lifecycleScope.launch(Dispatchers.IO) {
                    getActivityFeedRepo().query(
                        QueryAllNotificationsInput(orgId)
                    )
                }
                homeViewModel.markNotificationBellInactive()
            }

            FigmaErrorReporter.addBreadcrumb(
                "Switching to tab $position (${menuItem.title})"
            )

            // Stored last, so that readers of the selected id (the bell poll, the Recents tap
            // check, back and up handling, and mirror suppression) see the new tab.
            homeViewModel.selectBottomNavMenuItemId(menuItem.itemId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With an invalid scope nothing below runs, so the view models, views and observers are
        // never set up for this instance.
        if (!ensureUserScopeValid()) {
            return
        }

        // The older LiveGraph connector behind the crash dialog and the mirror toast below does
        // nothing until it is set up.
        LiveGraphConnector.setup()

        // Both view models are scoped to this activity through ViewModelProvider, so they outlive
        // configuration changes.
        searchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]

        FullScreenHelper.respectDeviceCutout(window)

        AppUpdateHelper.checkUpdate(
            this,
            R.id.main_content,
            R.id.fullscreen_overlay
        )

        setContentView(R.layout.activity_home)

        setSupportActionBar(findViewById(R.id.app_toolbar))

        val navView = findViewById<BottomNavigationView>(R.id.nav_view)
        val navViewPager = findViewById<ViewPager2>(R.id.nav_view_pager)
        // Tabs change only through the nav bar listener or through code, such as the mirror toast
        // action.
        navViewPager.isUserInputEnabled = false

        // This menu defines both the tab bar and, through the adapter, the pager pages and their
        // order.
        navView.inflateMenu(R.menu.bottom_nav_menu_comments)

        bottomNavMenu = navView.menu
        // The badge starts hidden in the danger tint; the isUserNotificationsBellsActive observer
        // below then toggles it.
        val notificationsBadge = navView.getOrCreateBadge(R.id.navigation_activity).apply {
            backgroundColor = ResourcesCompat.getColor(
                resources,
                R.color.iconDanger,
                theme
            )
            isVisible = false
        }

        // Each non-null user is identified to Instabug. The welcome message shows only when the
        // stored flag reads exactly false, and writing true afterwards keeps later emissions and
        // launches from showing it again.
        UserDataStore.currentUser.observe(this) { userData ->
            if (userData != null) {
                Instabug.identifyUser(userData.name ?: "", userData.email ?: "")
                if (UserDiskPrefs.readFromDisk(UserDiskPrefs.UserPreference.InstabugWelcomeScreen(), this@HomeActivity) == false) {
                    Instabug.showWelcomeMessage(
                        if (BuildGatingUtil.isReleaseBuild()) {
                            WelcomeMessage.State.LIVE
                        } else {
                            WelcomeMessage.State.BETA
                        }
                    )
                    UserDiskPrefs.writeToDisk(
                        UserDiskPrefs.UserPreference.InstabugWelcomeScreen(),
                        this@HomeActivity,
                        true
                    )
                }
            }
        }

        // The emitted org is ignored: loadSettingsOrgImage reads UserDataStore.currentOrg itself,
        // and the cache cleanup takes no argument.
        val onOrgChangeListener = { _: Organization? ->
            loadSettingsOrgImage()
            // Clean up the project cache whenever the current org changes.
            ProjectDataStore.projectCacheCleanup()
        }

        // The bell poll below follows this same org, so the view model's org is set by the time
        // each poll's first pass reads it.
        homeViewModel.currentOrg.observe(this, onOrgChangeListener)

        homeViewModel.currentOrg.observe(this) { org ->
            // Poll the notification bell every 30 seconds.
            bellPollJob?.cancel()
            // Runs on Dispatchers.IO, so fetchNotificationsBell is called off the main thread; the
            // org is the value captured for this emission.
            bellPollJob = lifecycleScope.launch(Dispatchers.IO) {
                // Every currentOrg emission cancels the previous polling loop and starts its own,
                // which runs until the next emission or until lifecycleScope is cancelled. Each
                // pass fetches the bell only when the bell is not already active, the Activity tab
                // is not selected, and the org captured for this loop has an id.
                repeat(Int.MAX_VALUE) {
                    // All three conditions are read again on every pass. For example, if the user
                    // opens Activity during the delay, the next pass skips the fetch, and fetching
                    // resumes on the first pass after they leave while the bell stays inactive.
                    when (
                        homeViewModel.isUserNotificationsBellsActive.value != true &&
                            homeViewModel.selectedBottomNavMenuItemId.value != R.id.navigation_activity &&
                            org?.id != null
                    ) {
                        true -> homeViewModel.fetchNotificationsBell()
                        else -> {} /* Do nothing */
                    }
                    // delay suspends in a cancellable way, so cancelling bellPollJob ends the loop
                    // here at the latest.
                    delay(FEED_POLLING_TIMEOUT)
                }
            }
        }

        // The badge simply follows the view model's flag; a null value is not expected to reach
        // this observer.
        homeViewModel.isUserNotificationsBellsActive.observe(this) { isActivityBadgeVisible ->
            notificationsBadge.isVisible = isActivityBadgeVisible
        }

        // Each page is chosen by the item id at that menu position; an id with no mapped fragment
        // throws IllegalStateException.
        navViewPager.adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount() = navView.menu.size()

            override fun createFragment(position: Int): Fragment {
                val itemId = navView.menu.getItem(position)?.itemId

                return when (itemId) {
                    R.id.navigation_recents -> RecentsFragment()
                    R.id.navigation_browse -> BrowseContainerFragment()
                    R.id.navigation_mirror -> MirrorTabFragment()
                    R.id.navigation_activity -> ActivityFeedFragment()
                    else -> throw IllegalStateException("No fragment for position: $position")
                }
            }
        }

        // Jumps to the matching index without animation; returning handled tells the bar whether
        // to mark the item as selected.
        navView.setOnItemSelectedListener { selectedMenuItem ->
            var handled = false
            navView.menu.forEachIndexed { i, item ->
                if (selectedMenuItem.itemId == item.itemId) {
                    navViewPager.setCurrentItem(i, false)
                    handled = true
                }
            }
            handled
        }

        // A one-tap detector that posts Unit to tapRecents; postValue makes the signal safe to
        // send from any thread.
        val recentsTapDetector = CustomTapDetector(
            numberOfTaps = 1,
            onSingleTap = {
                // Notify the view model that the selected Recents tab was tapped again.
                homeViewModel.tapRecents.postValue(Unit)
                return@CustomTapDetector false
            }
        )

        // Returning false lets the bar treat the touch as usual, so taps are intercepted only
        // while Recents is already selected.
        navView.setItemOnTouchListener(R.id.navigation_recents) { _, motionEvent ->
            // Only handle taps while Recents is the selected tab.
            when (homeViewModel.selectedBottomNavMenuItemId.value == R.id.navigation_recents) {
                true -> recentsTapDetector.onTouchEvent(motionEvent)
                else -> false
            }
        }

        // Registered only after the adapter and the listeners exist, because the callback reads
        // bottomNavMenu and homeViewModel.
        navViewPager.registerOnPageChangeCallback(onPageChangeCallback)

        // Expanding the search item runs onMenuItemActionExpand, which adds the SearchFragment;
        // collapsing runs the matching removal.
        searchViewModel.searchIsVisible.observe(this) {
            when (it) {
                true -> searchItem?.expandActionView()
                else -> searchItem?.collapseActionView()
            }
        }

        // Tied to lifecycleScope. A render-process-gone error fills crash_dialog_container with a
        // dialog, and both ways of dismissing it clear the content with an empty setContent and,
        // outside debug builds, destroy the connector.
        lifecycleScope.launch {
            LiveGraphConnector.state.collect { state ->
                when (state) {
                    is LiveGraphConnector.LiveGraphConnectorState.Error.OnRenderProcessGone -> findViewById<ComposeView>(R.id.crash_dialog_container).apply {
                        setContent {
                            Box(
                                contentAlignment = Alignment.Center,
                                modifier = Modifier.fillMaxSize()
                            ) {
                                AlertDialog(
                                    title = {
                                        Text(text = "We've encountered a problem loading the page")
                                    },
                                    text = {
                                        Text("Please contact support if this problem persists.")
                                    },
                                    onDismissRequest = {
                                        if (!BuildConfig.DEBUG)
                                            LiveGraphConnector.destroy()
                                        setContent {}
                                    },
                                    confirmButton = {
                                        Button(
                                            onClick = {
                                                if (!BuildConfig.DEBUG) {
                                                    LiveGraphConnector.destroy()
                                                }
                                                setContent {}
                                            }
                                        ) {
                                            Text(text = "Dismiss")
                                        }
                                    },
                                    dismissButton = {}
                                )
                            }
                        }
                    }
                    else -> {
                        /* Do nothing */
                    }
                }
            }
        }

        // check if mirror should show, and subscribe to mirror updates
        val scope = CoroutineScope(SupervisorJob())
        // The scope cancels itself after the first state it collects, so setupMirrorStateMachine
        // runs at most once per onCreate, and only when that first state is Initialized.
        scope.launch(Dispatchers.Main) {
            LiveGraphConnector.state.collect { onState ->
                if (onState is LiveGraphConnector.LiveGraphConnectorState.Initialized)
                    setupMirrorStateMachine(navView, navViewPager)

                scope.cancel()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // With an invalid scope the page callback is detached, so that later page changes do not
        // reach homeViewModel, and the push and review steps are skipped.
        if (!ensureUserScopeValid()) {
            findViewById<ViewPager2>(R.id.nav_view_pager)
                .unregisterOnPageChangeCallback(onPageChangeCallback)
            return
        }

        /* Register for push notifications when the experiment enables them. */
        if (ExperimentConfig.isPushNotificationEnabled()) {
            // instanceIfLoggedIn makes registration a no-op when no scope exists.
            UserScope.instanceIfLoggedIn?.pushNotificationController?.acquireTokenAndRegister()
        }

        // The isFinishing check keeps the review prompt off an activity that is already closing.
        if (!isFinishing && UserScope.getInstance().appReviewController.shouldShowReviewPrompt(this)) {
            UserScope.getInstance().appReviewController.showReviewPrompt(this)
        }
    }

    /**
     * On Browse, up first asks the Browse nav controller and falls back to super when it has
     * nothing to navigate up to; other tabs go straight to super.
     */
    override fun onSupportNavigateUp(): Boolean {
        return when (homeViewModel.selectedBottomNavMenuItemId.value == R.id.navigation_browse) {
            false -> super.onSupportNavigateUp()
            else -> Navigation.findNavController(this, R.id.browse_nav_host_fragment).navigateUp() ||
                super.onSupportNavigateUp()
        }
    }

    /**
     * Custom action views take their own clicks, so the settings click is rebound on each prepare,
     * fires haptic feedback and is then routed into onOptionsItemSelected.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val settingsItem = menu.findItem(R.id.action_settings)
        settingsItem?.actionView?.setOnClickListener { view ->
            with(HapticsUtil) { view.performHapticFeedbackWithAction {
                onOptionsItemSelected(settingsItem)
            } }
        }
        settingsOrgImageView = settingsItem?.actionView?.findViewById(R.id.org_image)
        settingsOrgPlaceholderView =
            settingsItem?.actionView?.findViewById(R.id.org_image_placeholder)
        settingsOrgPlaceholderView?.setCharacterAppearance(R.style.AppTheme_Setting_Menu_PlaceholderCharacter)
        loadSettingsOrgImage()

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Each item is made visible only if its id is listed; called with no ids, as on search expand,
     * it hides every item.
     */
    override fun displayOptionsMenuItems(menu: Menu, vararg itemIds: Int) {
        val range = 0 until menu.size()
        for (i in range) {
            val itemId = menu.getItem(i).itemId
            menu.findItem(itemId).isVisible = itemIds.contains(itemId)
        }
    }

    /**
     * The search item returns true without any other work, because its action view handles
     * expansion.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> true
                .also { SettingsDialogFragment().show(supportFragmentManager, null) }
            android.R.id.home -> true.also { onBackPressed() }
            R.id.action_search -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getBackPressHandler() = backPressHandler

    /**
     * Checks in order: a fully open mirror is closed first, then the Browse back stack is popped,
     * then backPressHandler is tried, and the default back runs only when all of these decline.
     */
    override fun onBackPressed() {
        when (homeViewModel.mirrorMachine.mirrorState.value) {
            MirrorState.FullOpenCompleted -> homeViewModel.mirrorMachine.transitionOutOfMirror()
            else -> when (homeViewModel.selectedBottomNavMenuItemId.value == R.id.navigation_browse) {
                true -> {
                    if (!Navigation.findNavController(this, R.id.browse_nav_host_fragment).popBackStack())
                        super.onBackPressed()
                }
                else -> if (!backPressHandler.handle())
                    super.onBackPressed()
            }
        }
    }

    /**
     * Needs both menu views and a current org; if any is missing it returns silently, and a later
     * menu prepare or org change calls it again.
     */
    private fun loadSettingsOrgImage() {
        val settingsOrgImageView = settingsOrgImageView ?: return
        val settingsOrgPlaceholderView = settingsOrgPlaceholderView ?: return
        val org = UserDataStore.currentOrg.value ?: return

        // The placeholder's corner radius is half the menu height, so it is round. For example, a
        // 48px height gives a 24px radius.
        settingsOrgPlaceholderView.setCharacterForText(
            org.name,
            cornerRadius = resources.getDimension(R.dimen.settings_menu_height) / 2
        )
        // The image stays hidden while it loads; the placeholder-toggle listener switches between
        // the two views.
        settingsOrgImageView.visibility = View.INVISIBLE

        // A personal or external-teams org shows the bundled external-teams icon when
        // showExternalTeamsOverPersonal is set; every other org loads its imageUrl.
        val glideRequest = when (
            org.isPersonalOrExternalTeams &&
                UserDataStore.showExternalTeamsOverPersonal
        ) {
            true -> GlideApp.with(this).load(R.drawable.ic_toolbar_external_teams)
            else -> GlideApp.with(this).load(org.imageUrl)
        }
        glideRequest
            .listener(
                GlidePlaceholderVisibilityToggle(
                    settingsOrgImageView,
                    settingsOrgPlaceholderView
                )
            )
            .into(settingsOrgImageView)
    }

    /**
     * Submitting a query is consumed with no action; every text change, including a null one, is
     * written to searchQuery.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_top_menu, menu)

        searchItem = menu.findItem(R.id.action_search)
        with(searchItem?.actionView as SearchView) {
            queryHint = resources.getString(R.string.search_hint)
            setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return true
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        searchViewModel.searchQuery.value = newText
                        return true
                    }
                }
            )
        }

        // Expand hides all top items and adds a new SearchFragment over context_overlay_container.
        // Collapse restores search and settings, resets the query to null, and removes the
        // fragment added last.
        searchItem?.setOnActionExpandListener(
            object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    displayOptionsMenuItems(menu)

                    val fragment = SearchFragment().also {
                        searchFragment = it
                    }
                    supportFragmentManager.beginTransaction()
                        .add(R.id.context_overlay_container, fragment)
                        .commit()
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    displayOptionsMenuItems(
                        menu,
                        R.id.action_search,
                        R.id.action_settings
                    )

                    searchViewModel.searchQuery.value = null

                    searchFragment?.let {
                        supportFragmentManager.beginTransaction()
                            .remove(it)
                            .commit()
                    }
                    return true
                }
            }
        )

        return true
    }

    /**
     * Called from onCreate's one-shot connector scope. It forwards connector mirror updates into
     * mirrorMachine and shows a snackbar for the updates the machine exposes while a tab other
     * than Mirror is selected.
     */
    internal fun setupMirrorStateMachine(
        bottomTabNav: BottomNavigationView,
        tabNavViewPager: ViewPager2
    ) {

        LiveGraphConnector.subscribeMirrorUpdate()
            .observe(this) { mirrorUpdate ->
                homeViewModel.mirrorMachine.accept(mirrorUpdate)
            }

        val mirrorUpdates = homeViewModel.mirrorMachine.mirrorUpdate
        val bottomTabMenuVisibility = homeViewModel.selectedBottomNavMenuItemId

        // Yields null whenever the Mirror tab is selected. Because of distinctUntilChanged, an
        // update U shown on Recents is not shown again when switching to Browse recomputes U;
        // switching to Mirror yields null and dismisses the toast.
        CombinedLiveData(
            mirrorUpdates,
            bottomTabMenuVisibility,
        ) { update: MirrorUpdate?, selectedItemId: Int? ->
            if (selectedItemId == R.id.navigation_mirror) return@CombinedLiveData null
            // Mirror updates are suppressed while the Mirror tab is selected
            update
        }.distinctUntilChanged().observe(this) { mirrorUpdate ->
            val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.nav_view_pager_container)
            // Shows a toast only for a non-null update the machine allows; in every other case the
            // current toast is dismissed and dropped.
            if (mirrorUpdate != null && homeViewModel.mirrorMachine.canShowMirrorToast()) {
                // The toast action moves the machine into the mirror, checks the Mirror item,
                // pages to its index and logs MirrorOpened with "toast" as the source.
                val action = {
                    homeViewModel.mirrorMachine.transitionToMirror()
                    bottomTabNav.menu.findItem(R.id.navigation_mirror).isChecked = true

                    val menu = bottomTabNav.menu
                    val navViewPager = tabNavViewPager
                    menu.forEachIndexed { i, item ->
                        if (R.id.navigation_mirror == item.itemId) {
                            navViewPager.setCurrentItem(i, false)
                            navViewPager.adapter
                        }
                    }

                    Analytics.with(this).track(
                        Event.MirrorOpened,
                        Property.file_key to mirrorUpdate.fileKey,
                        Property.source to "toast",
                    )
                }

                // An update with a node name gets a formatted message and a haptic pulse when
                // shown; without one it gets the generic message and no haptic.
                when (mirrorUpdate.nodeName.isNullOrEmpty()) {
                    false -> {
                        val formattedMessage =
                            coordinatorLayout.resources.getString(
                                R.string.mirror_detected_format,
                                mirrorUpdate.nodeName
                            )

                        mirrorToast = FigSnackbar.make(
                            coordinatorLayout,
                            formattedMessage,
                            10_000,
                            R.string.mirror_toast_action,
                            action,
                            onShow = {
                                with(HapticsUtil) { coordinatorLayout.performHapticFeedbackWithAction() }
                            }
                        )
                    }

                    else -> mirrorToast = FigSnackbar.make(
                        coordinatorLayout,
                        R.string.mirror_detected_snackbar_message,
                        10_000,
                        R.string.mirror_toast_action,
                        action,
                    )
                }

                mirrorToast?.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_mirror_unselected))

                // Only swipe dismissals are reported to the machine; a timeout, a tap on the
                // action or a programmatic dismiss is not.
                mirrorToast?.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        if (event == DISMISS_EVENT_SWIPE) {
                            homeViewModel.mirrorMachine.mirrorToastDismissedByUser()
                        }
                    }
                })
                mirrorToast?.show()
            } else {
                mirrorToast?.dismiss()
                mirrorToast = null
            }
        }
    }
}
