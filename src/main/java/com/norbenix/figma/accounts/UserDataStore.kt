/*
 * Keeps the signed-in user's data for the app: the current user, a state flow saying whether the
 * user was retrieved, the user's organization list and the selected organization. setupUser
 * fetches the user from the API on a single-thread dispatcher, logs them into UserScope and
 * publishes them. It then restores a cached org id from disk, sets up Sentry and Segment identity,
 * and once LiveGraph reports Initialized subscribes to the org lists. Helpers launched through
 * validUserScoped read currentUser.value when they start and do nothing if it is null, so they
 * rely on setupUser storing the user first. clearForLogout resets this state, clears disk prefs
 * and notifications, and logs out of UserScope.
 */
package com.norbenix.figma.accounts

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.R
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.Property
import com.norbenix.figma.analytics.track
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.extensions.collectCancellable
import com.norbenix.figma.l10n.LocaleUtil
import com.norbenix.figma.model.Organization
import com.norbenix.figma.model.User
import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.network.livegraph.interfaces.LiveGraphConnectorState
import com.norbenix.figma.network.livegraph.interfaces.getLiveGraphConnectorImpl
import com.norbenix.figma.runApplicationScoped
import com.norbenix.figma.util.CombinedLiveData
import com.segment.analytics.Analytics
import com.segment.analytics.Traits
import io.sentry.Sentry
import io.sentry.protocol.User as SentryUser
import java.util.Date
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// TODO: move this out of the account package since it contains functionality beyond just account manipulation
object UserDataStore {
  /**
   * Undefined is the initial state and is emitted again on logout, while FailedToRetrieveUser
   * covers both an API error or missing data and any thrown exception.
   */
  sealed class UserStoreState {
    object Undefined : UserStoreState()
    data class RetrievedValidUser(val user: User) : UserStoreState()
    object FailedToRetrieveUser : UserStoreState()
  }

  private val _currentUser = MutableLiveData<User>()
  val currentUser: LiveData<User> = _currentUser

  private val _userStoreState = MutableStateFlow<UserStoreState>(UserStoreState.Undefined)
  val userStoreState: StateFlow<UserStoreState> = _userStoreState

  private val _userOrganizations = MutableLiveData<List<Organization>>(emptyList())
  /**
   * Observers are notified only when the list differs from the previous one by equality, not on
   * every post.
   */
  val userOrganizations = _userOrganizations.distinctUntilChanged()

  /**
   * Set once an org id has been restored from disk or picked in subscribeOrgs, so later org list
   * emissions never overwrite that choice with the first org.
   */
  private var currentOrgIdSet = false
  private val _currentOrgId = MutableLiveData<String>()
  private val application: FigmaApplication by lazy { FigmaApplication.instance }

  // Dedicated single thread so that user data work runs serially, in the order it was started
  private val userDataStoreCoroutineContext =
    Executors.newSingleThreadExecutor().asCoroutineDispatcher()

  /**
   * Yields null while no org in the current list has the selected id, for example before the first
   * org list arrives.
   */
  val currentOrg: LiveData<Organization?> =
    CombinedLiveData(userOrganizations, _currentOrgId) { orgList, orgId ->
      orgList?.firstOrNull { it.id == orgId }
    }.distinctUntilChanged()

  fun setupUser() =
    userDataStoreScoped {
      val existingUser = currentUser.value
      // A user already held in memory is reported again without a network call.
      if (existingUser != null) {
        FigmaErrorReporter.addBreadcrumb("Current user info already known")
        _userStoreState.emit(UserStoreState.RetrievedValidUser(existingUser))
        return@userDataStoreScoped
      }

      try {
        val response = FigmaApiController.getCurrentUser()
        val user = response.data
        if (response.error || user == null) {
          FigmaErrorReporter.addBreadcrumb("Failed retrieving user info. Error status ${response.status}")
          _userStoreState.emit(UserStoreState.FailedToRetrieveUser)
          return@userDataStoreScoped
        }
        UserScope.login(user)
        // LiveData.value may only be set on the main thread, and waiting here means the helpers
        // launched below already see the user when they read currentUser.value.
        withContext(Dispatchers.Main) {
          _currentUser.value = user
        }

        if (ExperimentConfig.isPushNotificationEnabled()) {
          UserScope.getInstance().pushNotificationController.acquireTokenAndRegister()
        }

        // Both calls only launch coroutines in UserScope and return at once, so their work can
        // finish after the Authenticated event and state below.
        loadOrgsForUser()
        setupAnalyticsForUser()

        FigmaErrorReporter.addBreadcrumb("Successfully retrieved user info")
        Analytics.with(FigmaApplication.instance.applicationContext).track(
          Event.Authenticated,
          Property.device_locale to (LocaleUtil.getLocaleInWebFormat() ?: "en"),
          Property.web_locale to user.locale
        )
        _userStoreState.emit(UserStoreState.RetrievedValidUser(user))

        // Wait until LiveGraph is initialized and then set up org observation
        getLiveGraphConnectorImpl().state.collectCancellable { state ->
          val scope = this
          if (state is LiveGraphConnectorState.Initialized) {
            subscribeOrgs()
            scope.cancel()
          }
        }
      } catch (e: Exception) {
        // An exception raised anywhere in the block, even after RetrievedValidUser was emitted,
        // ends in this state.
        _userStoreState.emit(UserStoreState.FailedToRetrieveUser)
        return@userDataStoreScoped
      }
    }

  fun clearForLogout() =
    userDataStoreScoped {
      FigmaErrorReporter.addBreadcrumb("Clearing user data for logout")
      // The user is captured before being posted as null so that only their prefs are cleared, and
      // with no known user the data of every user is cleared instead.
      val currentUser = currentUser.value
      showExternalTeamsOverPersonal = false
      currentOrgIdSet = false
      _currentOrgId.postValue(null)
      _userOrganizations.postValue(listOf())
      _currentUser.postValue(null)
      Sentry.configureScope { it.setUser(null) }
      if (currentUser != null) {
        UserDiskPrefs.clearPrefs(application.applicationContext, currentUser)
      } else {
        UserDiskPrefs.clearAllUsersData(application.applicationContext)
      }
      (application.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
      // Returning to Undefined lets a later setupUser run the full fetch again, since currentUser
      // is also being cleared.
      _userStoreState.emit(UserStoreState.Undefined)
      UserScope.logout()
    }

  fun setCurrentOrg(org: Organization) = validUserScoped { user ->
    withContext(Dispatchers.IO) {
      // Writing the stored flag as well as the id lets loadOrgsForUser restore this choice in a
      // later session.
      UserDiskPrefs.writeToDisk(
        UserDiskPrefs.UserPreference.CurrentOrgIdPreference(user),
        application.applicationContext,
        org.id
      )
      UserDiskPrefs.writeToDisk(
        UserDiskPrefs.UserPreference.IsCurrentOrgIdStoredPreference(user),
        application.applicationContext,
        true
      )
    }

    withContext(Dispatchers.Main) {
      _currentOrgId.postValue(org.id)
    }
  }

  /**
   * Runs on the IO dispatcher because it reads prefs from disk, and restores an org id only when
   * the stored flag was written.
   */
  private fun loadOrgsForUser() =
    validUserScoped(dispatcher = Dispatchers.IO) { user ->
      if (UserDiskPrefs.readFromDisk(
          UserDiskPrefs.UserPreference.IsCurrentOrgIdStoredPreference(user),
          application.applicationContext
        )
      ) {
        currentOrgIdSet = true
        val cachedOrgId =
          UserDiskPrefs.readFromDisk(
            UserDiskPrefs.UserPreference.CurrentOrgIdPreference(user),
            application.applicationContext
          )
        withContext(Dispatchers.Main) {
          _currentOrgId.postValue(cachedOrgId)
        }
      }
    }

  private fun setupAnalyticsForUser() =
    validUserScoped { user ->
      Sentry.configureScope {
        val sentryUser = SentryUser()
        sentryUser.id = user.id
        sentryUser.email = user.email
        it.setUser(sentryUser)
      }
      val traits = Traits().putName(user.name).putEmail(user.email)
      Analytics.with(application.applicationContext).identify(user.id, traits, null)
    }

  /**
   * Whether the default org is shown as the external teams org instead of the user's personal org.
   */
  var showExternalTeamsOverPersonal = false

  private fun subscribeOrgs() =
    validUserScoped(Dispatchers.Main) { user ->
      getLiveGraphConnectorImpl().subscribeUserOrgs().collect { orgLists ->
        val orgsWithoutExternalOrg = orgLists.first?.sortedBy { it.joinedAt } ?: return@collect
        val externalOrgs = orgLists.second?.sortedBy { it.joinedAt } ?: return@collect
        val orgs = mutableListOf<Organization>()
        orgs.addAll(orgsWithoutExternalOrg)
        // Must be set before getDefaultOrg is called on the next line, because it decides the
        // default org's label. Example: orgs A joined 2020 and B joined 2019 with external org X
        // give B, A, then the default org named with the external teams string, then X, while with
        // no own orgs the personal default org comes first.
        showExternalTeamsOverPersonal = orgsWithoutExternalOrg.isNotEmpty()
        orgs.add(getDefaultOrg(user))
        orgs.addAll(externalOrgs)

        // Only when nothing was restored from disk does the first org in the combined list become
        // current.
        if (!currentOrgIdSet) {
          currentOrgIdSet = true
          _currentOrgId.postValue(orgs.first().id)
        }
        _userOrganizations.postValue(orgs)
      }
    }

  /**
   * Builds a placeholder org with the epoch as its date and an empty list, labelled with the
   * external teams string or with the user's name and image depending on
   * showExternalTeamsOverPersonal.
   */
  internal fun getDefaultOrg(currentUser: User): Organization {
    return if (showExternalTeamsOverPersonal) {
      Organization(
        null,
        application.applicationContext.getString(R.string.external_teams),
        null,
        false,
        Date(0),
        listOf()
      )
    } else {
      Organization(
        null,
        currentUser.name,
        currentUser.imageUrl,
        false,
        Date(0),
        listOf()
      )
    }
  }

  /**
   * Every block passed here runs on the single-thread dispatcher, so setup and logout steps run
   * one at a time in the order they were started.
   */
  private fun userDataStoreScoped(userStoreAction: suspend () -> Unit) =
    runApplicationScoped(application, userDataStoreCoroutineContext) {
      userStoreAction()
    }

  /**
   * Launched in UserScope's coroutine scope, the action receives the user read when the coroutine
   * starts and is skipped if there is none, such as after logout.
   */
  private fun validUserScoped(
    dispatcher: CoroutineDispatcher = userDataStoreCoroutineContext,
    userAction: suspend (user: User) -> Unit
  ) =
    UserScope.getInstance().userCoroutineScope.launch(dispatcher) {
      currentUser.value?.let {
        userAction(it)
      }
    }
}
