/*
 * Hosts a full-screen WebView that shows the site at FIGMA_HOST_URL, keeps navigation inside it
 * for a fixed set of host paths and allowed origins, and hands every other link to another app
 * through ACTION_VIEW. WebViewClient callbacks drive a loading spinner, and main-frame errors
 * schedule a delayed retry on mHandler. A page link under /mirror-sso starts Google Sign-In, and
 * onActivityResult passes the account name and ID token back to the page through a JavaScript
 * function. onResume chooses between a deep-link load (handleViewIntent) and the default app page
 * (handleMainIntent), and mWebViewLoadTime, stamped on each page start, decides whether the
 * default page loads again.
 */
package com.norbenix.mirror;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.norbenix.figma.experimentation.BuildGatingUtil;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ViewerActivity extends AppCompatActivity implements
    GoogleApiClient.OnConnectionFailedListener {

  /**
   * Bound to the looper of the thread that constructs the activity, and used only to post the
   * delayed error reload.
   */
  private final Handler mHandler = new Handler();

  /**
   * Swaps the page for the spinner, fading the spinner in from transparent over the platform's
   * long animation time, and stamps the start time that handleMainIntent compares against
   * FORCE_RELOAD_MS.
   */
  private final Runnable mShowLoadingRunnable = new Runnable() {
    @Override
    public void run() {
      mWebView.setVisibility(View.GONE);

      int animTime = getResources().getInteger(android.R.integer.config_longAnimTime);
      mLoadingView.setAlpha(0f);
      mLoadingView.setVisibility(View.VISIBLE);
      mLoadingView.animate().alpha(1f).setDuration(animTime);

      mWebViewLoadTime = new Date();
    }
  };

  /**
   * If the reload fails again, the error callback posts this again, so a lasting failure retries
   * every ERROR_RELOAD_DELAY_MS.
   */
  private final Runnable mErrorReloadRunnable = new Runnable() {
    @Override
    public void run() {
      mWebView.reload();
    }
  };

  private WebView mWebView;
  private ProgressBar mLoadingView;
  /**
   * Null until the first page starts loading, which makes the first handleMainIntent call always
   * load.
   */
  private Date mWebViewLoadTime;

  private GoogleApiClient mGoogleApiClient;
  private static final int RC_SIGN_IN = 9001;
  private static final Uri FIGMA_HOST_URL = Uri.parse(BuildConfig.FIGMA_HOST_URL);
  private static final String FIGMA_SESSION_COOKIE_NAME = "figma.st";
  /**
   * Compared as a string with WebView.getUrl(), so the loaded URL must match it exactly, with no
   * trailing slash or query.
   */
  private static final String FIGMA_MOBILE_APP_URL = FIGMA_HOST_URL.toString() + "/mobile-app";

  private static final Pattern[] ALLOWED_ORIGINS = {
      Pattern.compile("^https://.*\\.oktapreview\\.com$"),
      Pattern.compile("^https://.*\\.okta\\.com$"),
      Pattern.compile("^https://login\\.windows-ppe\\.net$")
  };

  /**
   * Anchored at both ends, so only the exact path /app_auth/redeem matches even though callers use
   * find().
   */
  private static final Pattern appAuthRedeemPattern = Pattern.compile("^/app_auth/redeem$");

  private static final int FORCE_RELOAD_MS = 24 * 60 * 60 * 1000;  // 1 day
  private static final int ERROR_RELOAD_DELAY_MS = 5 * 1000;  // 5 seconds

  /**
   * Runs on creation and again from the system UI visibility listener, so the bars are hidden
   * again whenever they reappear.
   */
  private void hideUI() {
    ActionBar actionBar = getSupportActionBar();
    if(actionBar != null && actionBar.isShowing()) {
      actionBar.hide();
    }

    mWebView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Remote debugging of page content follows the build gate.
    WebView.setWebContentsDebuggingEnabled(BuildGatingUtil.INSTANCE.isDebugBuild());

    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
        GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
        .requestEmail()
        .build();
    // enableAutoManage ties the client's connection to this activity's lifecycle and reports
    // failures to onConnectionFailed.
    mGoogleApiClient = new GoogleApiClient.Builder(this)
        .enableAutoManage(this, this)
        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
        .build();

    setContentView(R.layout.activity_viewer);

    mWebView = findViewById(R.id.web_view);
    mLoadingView = findViewById(R.id.loading_view);

    WebSettings webSettings = mWebView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSupportZoom(false);
    webSettings.setAllowFileAccess(false);
    webSettings.setAllowContentAccess(false);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    // Appends a fixed marker followed by VERSION_NAME to the stock user agent.
    webSettings.setUserAgentString(
        webSettings.getUserAgentString() + " FigmaMirror-Android/" + BuildConfig.VERSION_NAME);

    mWebView.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.color_primary));

    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d(ViewerActivity.class.getName(), "WebViewClient onPageStarted: " + url);
        super.onPageStarted(view, url, favicon);
        // Run directly rather than posted; every page start, including redirects and error
        // retries, resets mWebViewLoadTime.
        mShowLoadingRunnable.run();
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        Log.d(ViewerActivity.class.getName(), "WebViewClient onPageFinished: " + url);
        super.onPageFinished(view, url);

        // Also runs after a failed load, so the spinner is cleared even while a retry is pending.
        mWebView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log.e(ViewerActivity.class.getName(), "WebViewClient onReceivedError: " +
            error.getErrorCode() + ", " + error.getDescription());
        // Subresource failures are only logged; only main-frame failures schedule a reload.
        if (request.isForMainFrame()) {
          // reload after a delay
          mHandler.removeCallbacks(mErrorReloadRunnable);
          // Together with the preceding removeCallbacks, at most one retry is pending when errors
          // arrive in a burst.
          mHandler.postDelayed(mErrorReloadRunnable, ERROR_RELOAD_DELAY_MS);
        }
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load the URL itself, and true means this code took it
        // over. On the main host, /mirror-sso starts sign-in, listed paths load in place and the
        // rest go external; on other hosts, redirects and allowed origins load in place and the
        // rest go external.
        Uri url = request.getUrl();

        Log.d(ViewerActivity.class.getName(), "WebViewClient shouldOverrideUrlLoading: url: " + url);

        // Scheme and host are compared exactly, so another subdomain of the same site counts as a
        // foreign host.
        if (url.getScheme().equals(FIGMA_HOST_URL.getScheme()) &&
            url.getHost().equals(FIGMA_HOST_URL.getHost())) {
          String path = url.getPath();

          if (path.startsWith("/mirror-sso")) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            // Returning true keeps the WebView off the SSO path; the page learns the outcome later
            // through onActivityResult.
            startActivityForResult(signInIntent, RC_SIGN_IN);
            return true;
          }

          // startsWith also admits longer paths such as /login-help or /mobile-app/x, while
          // /app_auth must match exactly.
          if (path.startsWith("/mobile-app") ||
                  path.startsWith("/login") ||
                  path.startsWith("/logout") ||
                  path.startsWith("/saml") ||
                  path.equals("/app_auth") ||
                  appAuthRedeemPattern.matcher(path).find()
          ) {
            return false;
          }
        } else {
          // let the WebView follow redirects
          if (request.isRedirect()) {
            return false;
          }

          String origin = url.getScheme() + "://" + url.getHost();

          // let the WebView load pages from the allowed origins
          for (Pattern allowedOrigin : ALLOWED_ORIGINS) {
            if (allowedOrigin.matcher(origin).matches()) {
              return false;
            }
          }
        }

        // open external links in external browser
        Log.d(ViewerActivity.class.getName(), "shouldOverrideUrlLoading: opening externally");
        // Main-host paths outside the list also reach this line, so they open in another app
        // rather than in the WebView.
        startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
        return true;
      }
    });

    // Any change in system bar state re-runs hideUI, so bars that a swipe brings in are hidden
    // again.
    getWindow().getDecorView().setOnSystemUiVisibilityChangeListener
            (new View.OnSystemUiVisibilityChangeListener() {
              @Override
              public void onSystemUiVisibilityChange(int visibility) {
                // Note that system bars will only be "visible" if none of the
                // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.
                hideUI();
              }
            });

    hideUI();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RC_SIGN_IN results are handled. The page must define window['_sso_login_func'], which
    // receives (name, idToken) on success and (null, null) on failure or when no account is
    // returned.
    super.onActivityResult(requestCode, resultCode, data);

    ValueCallback<String> callback = new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String s) {
      }
    };

    // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
    if (requestCode == RC_SIGN_IN) {
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

      // sign out right after reading the result
      Auth.GoogleSignInApi.signOut(mGoogleApiClient);

      // The sign-out above runs before the result is checked, so it happens on both success and
      // failure.
      if (result != null && result.isSuccess()) {
        // Signed in successfully
        GoogleSignInAccount acct = result.getSignInAccount();
        if (acct != null) {
          // JSONObject.quote escapes each value and wraps it in double quotes, so it forms a valid
          // JavaScript string literal; a null value becomes an empty string literal.
          final String name = JSONObject.quote(acct.getDisplayName());
          final String idToken = JSONObject.quote(acct.getIdToken());
          mWebView.evaluateJavascript(
              "window['_sso_login_func'](" + name + ", " + idToken  + ")", callback);
        } else {
          mWebView.evaluateJavascript("window['_sso_login_func'](null, null)", callback);
        }
      } else {
        mWebView.evaluateJavascript("window['_sso_login_func'](null, null)", callback);
      }
    }
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
  }

  private boolean hasFigmaSession() {
    // A header such as "a=1; figma.st=xyz" splits into names a and figma.st. Only the name is
    // compared, so a session cookie with an empty value still counts.
    String cookieHeader = CookieManager.getInstance().getCookie(FIGMA_HOST_URL.toString());
    if (cookieHeader == null) {
      return false;
    }
    String[] cookies = cookieHeader.split(";");
    for (String cookie : cookies) {
      String cookieName = cookie.split("=")[0].trim();
      if (cookieName.equals(FIGMA_SESSION_COOKIE_NAME)) {
        return true;
      }
    }
    return false;
  }

  protected void handleViewIntent(Intent intent) {
    Uri inUri = intent.getData();
    if (inUri != null && inUri.getScheme() != null && inUri.getScheme().equals("figma")) {
      Uri reloadUri = Uri.parse(inUri.toString().replace(
          "figma://", FIGMA_HOST_URL.toString() + "/"));

      Matcher m = appAuthRedeemPattern.matcher(reloadUri.getPath());

      // if this is an android app auth redeem link and we have a figma session,
      // jump to the app
      if (m.find() && hasFigmaSession()) {
        // With a session cookie present, the redeem link is dropped and the default page is used
        // instead, subject to the daily reload rule.
        handleMainIntent();
      } else {
        Log.d(ViewerActivity.class.getName(), "handleViewIntent. Loading url: " + reloadUri);
        mWebView.loadUrl(reloadUri.toString());
      }
    }
  }

  protected void handleMainIntent() {
    // Loads only when no page has started yet or the last start was more than FORCE_RELOAD_MS ago.
    // A start 25 hours earlier exceeds 86,400,000 ms and reloads, while one from an hour ago is
    // left as it is.
    if (mWebViewLoadTime == null ||
        new Date().getTime() - mWebViewLoadTime.getTime() > FORCE_RELOAD_MS) {

      // Reloads in place when already on the app page; otherwise loadUrl navigates there.
      if (FIGMA_MOBILE_APP_URL.equals(mWebView.getUrl())) {
        Log.d(ViewerActivity.class.getName(), "handleMainIntent. Re-loading app url");
        mWebView.reload();
      } else {
        Log.d(ViewerActivity.class.getName(), "handleMainIntent. Loading app url");
        mWebView.loadUrl(FIGMA_MOBILE_APP_URL);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The activity's intent is read on every resume, not only at creation.
    Intent intent = getIntent();
    String action = intent.getAction();

    Log.d(ViewerActivity.class.getName(), "onResume. Intent: " + action);

    if (action != null && action.equals(Intent.ACTION_VIEW)) {
      handleViewIntent(intent);
      // Replacing the intent stops the same deep link from loading again on the next resume, which
      // then takes the default path.
      setIntent(new Intent(Intent.ACTION_MAIN));
    } else {
      handleMainIntent();
    }
  }
}
