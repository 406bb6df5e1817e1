/*
 * Keeps a WAF token current for an Android app. A refresh attempt fetches a challenge on the
 * worker executor while device signals are collected, solves the challenge, posts the solution
 * with the signals, a checksum and recorded metrics to the configured integration URL, and turns
 * the reply into a token. handleRefreshResult publishes each result into currentInput under lock,
 * computes the next delay (a fixed delay on success, capped exponential backoff on error), re-arms
 * checkTask on the scheduler and releases callbacks queued by registerCallback. refreshWithRetries
 * runs the same attempt synchronously in a loop instead. Helper objects and many calls are located
 * by reflection and cached by integer key in values.Metric, and timings go to a recorder object as
 * a metric name, a double value and a unit.
 */
package com.amazonaws.waf.mobilesdk.c;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.l_2;
import androidx.appcompat.widget.o1_2;

import com.amazonaws.waf.mobilesdk.a.values;
import com.amazonaws.waf.mobilesdk.d.valueOf;
import com.amazonaws.waf.mobilesdk.d.values.values_2;
import com.amazonaws.waf.mobilesdk.publicmodel.ChallengeObject;
import com.amazonaws.waf.mobilesdk.publicmodel.Constants;
import com.amazonaws.waf.mobilesdk.publicmodel.SDKError;
import com.amazonaws.waf.mobilesdk.publicmodel.Signal;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration;
import com.amazonaws.waf.mobilesdk.token.WAFTokenResultCallback;
import com.google.gson.Gson;

import g.v_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import q3.b_2;

public class ChallengeInputEnvelope {
    private static int cycleIndex = 0;
    private static int cycleSeed = 1;
    private static boolean metric;
    /**
     * Argument of the reflective call in decryptString that yields the shift subtracted from every
     * looked-up character.
     */
    private static int challengeType;
    /**
     * Together with metric, picks decryptString's input source: metricUnit true uses the encoded
     * bytes; otherwise metric false uses the int array and metric true the chars of text.
     */
    private static boolean metricUnit;
    private static int metricName = 1;
    /**
     * Lookup table for decryptString; each entry is passed through a reflective int-to-char call
     * before any output character is looked up in it.
     */
    private static char[] checksumChars;
    private static int statusValue;
    private static final String TAG;
    /**
     * Runnable handed to the scheduler; run once at once by startBackgroundRefresh and resubmitted
     * by scheduleRefresh with the delay to the current input's scheduled time.
     */
    private Runnable checkTask;
    /**
     * Runs checkTask; scheduleRefresh relies on it for delayed runs, so it must stay open while
     * background refresh is wanted.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Worker executor on which the challenge fetch runs in parallel with signal collection.
     */
    private ExecutorService executor;
    /**
     * Recorder invoked with a MetricName, a double value and a MetricUnit; verifyChallenge also
     * reads its collected metrics list into the request. fetchChallenge and solveChallenge use
     * this one even when refreshWithRetries passes its own recorder elsewhere.
     */
    private Object hashCodeHolder;
    /**
     * Guards currentInput swaps and the callbacks list, so a callback added by registerCallback
     * lands either before a drain and is notified with that result, or after it and sees the new
     * input.
     */
    private final Object lock;
    private WAFConfiguration config;
    /**
     * Latest refresh result: token, timestamps and status. scheduleRefresh, the expiry checks,
     * registerCallback and verifyChallenge all read from it.
     */
    private getInput currentInput;
    private Context context;
    /**
     * Count of background errors. Compared with config.getMaxRetryCount(), it chooses between
     * backoff and the capped delay, and decides whether queued callbacks are released after a
     * failure.
     */
    private int retryCount;
    /**
     * Callbacks waiting for the next published result; drained and cleared by
     * updateInputAndTakeCallbacks.
     */
    private List<WAFTokenResultCallback> callbacks;
    /**
     * Client whose reflective methods fetch the challenge from a URL and post the verification
     * JSON to a URL, each returning a string.
     */
    private Object constantsHolder;
    /**
     * Solver whose reflective method maps a ChallengeObject to the solution string.
     */
    private Object equalsHolder;
    private Gson gson;

    static {
        // Runs before TAG is set, so the decoder table and flags are in place before any instance
        // exists to call decryptString.
        initDecoderState();
        TAG = ChallengeInputEnvelope.class.getSimpleName();
        statusValue = (metricName + 93) % 128;
        if ((statusValue % 2 != 0 ? 18 : 97) != 97) {
            int i = 92 / 0;
        }
    }

    /**
     * Builds the scheduler and worker executor from static factory methods, and the recorder,
     * solver and client from no-argument constructors, all located through values.getHmac and
     * cached in values.Metric. Background refresh is started last, after every field it relies on
     * has been assigned.
     */
    public ChallengeInputEnvelope(Context context, WAFConfiguration config) {
        try {
            // Helper objects are resolved lazily through the shared reflection cache
            Map<Integer, Object> map = values.Metric;
            ScheduledExecutorService service;
            try {
                // Each reflective step follows one pattern: look up the cached Method or
                // Constructor by key, resolve and cache it on a miss, invoke it, and rethrow the
                // wrapped cause, so the caller sees the target's own exception rather than
                // InvocationTargetException.
                Object method = map.get(1195149990);
                if (method == null) {
                    float length = PointF.length(0.0F, 0.0F);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    method = ((Class) values.getHmac(43 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1),
                            Color.argb(0, 0, 0, 0) + 57)).getMethod("ChallengeInputEnvelope", null);
                    map.put(1195149990, method);
                }
                service = (ScheduledExecutorService) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            scheduler = service;
            ExecutorService workerService;
            try {
                Object method = map.get(-1454135982);
                if (method == null) {
                    int index = 43 - (ViewConfiguration.getEdgeSlop() >> 16);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    method = ((Class) values.getHmac(index,
                            (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            57 - TextUtils.indexOf("", "", 0, 0))).getMethod("getHmac", null);
                    map.put(-1454135982, method);
                }
                workerService = (ExecutorService) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            executor = workerService;
            retryCount = 0;
            lock = new Object();
            this.context = context;
            this.config = config;
            // currentInput starts as an input built from an empty builder; the first refresh seeds
            // its own builder from this input's token and timestamp.
            currentInput = new getInput(new getInput.ChallengeInputEnvelope());
            callbacks = new ArrayList<>();
            Object recorder;
            try {
                // Same constructor key that refreshWithRetries uses for its own recorder, so both
                // paths create recorders of one class.
                Object ctor = map.get(1534248666);
                if (ctor == null) {
                    ctor = ((Class) values.getHmac(50 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (char) (TextUtils.indexOf("", "", 0) + 7830), Color.blue(0) + 314))
                            .getDeclaredConstructor(null);
                    map.put(1534248666, ctor);
                }
                recorder = ((Constructor) ctor).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            hashCodeHolder = recorder;
            gson = new Gson();
            Object solver;
            try {
                Object ctor = map.get(-2008759213);
                if (ctor == null) {
                    ctor = ((Class) values.getHmac(59 - android.os.Process.getGidForName(""),
                            (char) (TextUtils.indexOf("", '0', 0, 0) + 1), 187 - Color.blue(0)))
                            .getDeclaredConstructor(null);
                    map.put(-2008759213, ctor);
                }
                solver = ((Constructor) ctor).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            equalsHolder = solver;
            Object client;
            try {
                Object ctor = map.get(1004201588);
                if (ctor == null) {
                    ctor = ((Class) values.getHmac(Color.red(0) + 43, (char) TextUtils.indexOf("", ""),
                            Gravity.getAbsoluteGravity(0, 0) + 100)).getDeclaredConstructor(null);
                    map.put(1004201588, ctor);
                }
                client = ((Constructor) ctor).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            constantsHolder = client;
            // Started only when configuration enables it; otherwise tokens are refreshed only when
            // refreshWithRetries is called.
            if (config.isBackgroundRefreshEnabled()) {
                startBackgroundRefresh();
            }
        } catch (Throwable t) {
            // sneakyThrow lets checked exceptions from reflection leave the constructor without a
            // throws clause.
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs checkTask once on the scheduler right away; later runs come from scheduleRefresh with a
     * computed delay.
     */
    private void startBackgroundRefresh() {
        int i = statusValue + 7;
        metricName = i % 128;
        int parity = i % 2;
        // Kept in a field because scheduleRefresh resubmits this same Runnable on every cycle.
        this.checkTask = new o1_2(1, this);
        this.scheduler.execute(this.checkTask);
        int i2 = statusValue + 95;
        metricName = i2 % 128;
        if ((i2 % 2 == 0 ? 19 : 90) != 90) {
            int i3 = 50 / 0;
        }
    }

    /**
     * Performs one full refresh and returns a new input. On any failure the returned input still
     * carries the token and timestamp copied from oldInput, with an error status and message set
     * on the builder instead of a success status.
     */
    private getInput runRefreshAttempt(getInput oldInput, Object timer) {
        try {
            // Seeding the builder from oldInput means a failed attempt keeps the last token rather
            // than clearing it.
            getInput.ChallengeInputEnvelope builder = new getInput.ChallengeInputEnvelope().valueOf(oldInput.values())
                    .getInput(oldInput.getHmac());
            long currentTime = System.currentTimeMillis();
            new Timestamp(currentTime);
            if ((com.amazonaws.waf.mobilesdk.c.ChallengeInputEnvelope() != null ? 1 : 0) == 1) {
                int i = metricName + 93;
                statusValue = i % 128;
                int parity = i % 2;
                com.amazonaws.waf.mobilesdk.c.ChallengeInputEnvelope().getTime();
            }
            Constants.MetricUnit unit = Constants.MetricUnit.MILLISECONDS;
            Map<Integer, Object> map = values.Metric;
            try {
                // The start time goes to the recorder passed in as timer: the shared recorder for
                // background runs, a fresh one for each refreshWithRetries call.
                Object[] args = {Constants.MetricName.TOKEN_REFRESH_START_TIMESTAMP, (double) currentTime, unit};
                Object method = map.get(156246227);
                if (method == null) {
                    method = ((Class) values.getHmac((android.os.Process.myPid() >> 22) + 51,
                            (char) (7830 - (ViewConfiguration.getTouchSlop() >> 8)),
                            View.combineMeasuredStates(0, 0) + 314))
                            .getMethod("getInput", Constants.MetricName.class, double.class, Constants.MetricUnit.class);
                    map.put(156246227, method);
                }
                ((Method) method).invoke(timer, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // isNetworkConnected is tri-state: false skips all network work and sets the
                // no-network status, while null (reading network state threw) is treated like true
                // and the attempt goes ahead.
                Boolean isAvailable = isNetworkConnected(this.context);
                if (isAvailable != null && !isAvailable) {
                    builder
                            .getHmac(values_2.ChallengeInputEnvelope)
                            .valueOf("Cannot refresh token without network, Please enable network to get new token");
                    int i = metricName + 93;
                    statusValue = i % 128;
                    int parity = i % 2;
                } else {
                    // The challenge fetch is submitted first so it runs on the worker while
                    // signals are gathered on this thread; challengeFuture.get() below joins the
                    // two. Example: a 300 ms fetch and 200 ms of signal collection take about 300
                    // ms together, not 500.
                    Future<ChallengeObject> challengeFuture = submitChallengeRequest();
                    long signalCollectStartTime = System.currentTimeMillis();
                    List<Signal> signals = com.amazonaws.waf.mobilesdk.e.getInput.getHmac(this.context, this.config);
                    // Measures signal collection alone, before any wait on the future.
                    double signalCollectTime = System.currentTimeMillis() - signalCollectStartTime;
                    try {
                        Object[] args = {Constants.MetricName.SIGNAL_EXECUTION_TIME, signalCollectTime, unit};
                        Object method = map.get(156246227);
                        if (method == null) {
                            method = ((Class) values.getHmac(Color.alpha(0) + 51,
                                    (char) (7830 - View.resolveSizeAndState(0, 0, 0)),
                                    -16776902 - Color.rgb(0, 0, 0)))
                                    .getMethod("getInput", Constants.MetricName.class, double.class,
                                    Constants.MetricUnit.class);
                            map.put(156246227, method);
                        }
                        ((Method) method).invoke(timer, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    String checksum;
                    try {
                        Object[] args = {signals};
                        Object method = map.get(291046642);
                        if (method == null) {
                            method = ((Class) values.getHmac(TextUtils.lastIndexOf("", '0', 0, 0) + 44,
                                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    57 - (ViewConfiguration.getScrollBarSize() >> 8)))
                                    .getMethod("getInput", List.class);
                            map.put(291046642, method);
                        }
                        // The checksum comes from the collected signals through a static
                        // reflective method and is set on the challenge before solving, so the
                        // solver receives it and the request carries it.
                        checksum = (String) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Blocks until the fetch ends; an exception thrown inside fetchChallenge
                    // arrives here wrapped in ExecutionException and falls into the catch below
                    // with the generic refresh error.
                    ChallengeObject challenge = challengeFuture.get();

                    challenge.setChecksum(checksum);
                    String solution = solveChallenge(challenge);

                    long signalStartTime = System.currentTimeMillis();
                    // signalStartTime times only verifyChallenge; the result is recorded as
                    // VERIFY_CHALLENGE_EXECUTION_TIME.
                    String response = verifyChallenge(challenge, signals, checksum, solution);

                    long signalExecutionTime = System.currentTimeMillis() - signalStartTime;

                    try {
                        Object method = map.get(-869263236);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            method = ((Class) values.getHmac(51 - Color.green(0),
                                    (char) (7829 - TextUtils.lastIndexOf("", '0')),
                                    314 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                    .getMethod("getInput", null);
                            map.put(-869263236, method);
                        }
                        ((Method) method).invoke(timer, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = {Constants.MetricName.VERIFY_CHALLENGE_EXECUTION_TIME,
                                (double) signalExecutionTime, unit};
                        Object method = map.get(156246227);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) values.getHmac(ExpandableListView.getPackedPositionType(0L) + 51,
                                    (char) (7830 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                                    315 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                    .getMethod("getInput", Constants.MetricName.class, double.class,
                                    Constants.MetricUnit.class);
                            map.put(156246227, method);
                        }
                        ((Method) method).invoke(timer, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    // The only place the status can become success: applyToken sets it when the
                    // parsed token is non-null and non-empty.
                    applyToken(builder, parseToken(this.gson, response));
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception occurred during token refresh", e);
                builder.getHmac(values_2.getInput).valueOf("Unable to refresh WAF token");
            } finally {
                long endTime = System.currentTimeMillis();
                Map<Integer, Object> cache = values.Metric;
                try {
                    Object[] args = {Constants.MetricName.LAST_TOKEN_REFRESH_END_TIMESTAMP, (double) endTime, unit};
                    Object method = cache.get(156246227);
                    if (method == null) {
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) values.getHmac(51 - (KeyEvent.getMaxKeyCode() >> 16),
                                (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 7831),
                                (ViewConfiguration.getTapTimeout() >> 16) + 314))
                                .getMethod("getInput", Constants.MetricName.class, double.class,
                                Constants.MetricUnit.class);
                        cache.put(156246227, method);
                    }
                    ((Method) method).invoke(timer, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = {Constants.MetricName.LAST_TOKEN_REFRESH_RUNTIME,
                            (double) (endTime - currentTime), unit};
                    Object method = cache.get(156246227);
                    if (method == null) {
                        method = ((Class) values.getHmac(Drawable.resolveOpacity(0, 0) + 51,
                                (char) (Color.argb(0, 0, 0, 0) + 7830), View.getDefaultSize(0, 0) + 314))
                                .getMethod("getInput", Constants.MetricName.class, double.class,
                                Constants.MetricUnit.class);
                        cache.put(156246227, method);
                    }
                    ((Method) method).invoke(timer, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Turns the builder into the input handed back to refreshToken or refreshWithRetries.
            getInput newInput = new getInput(builder);
            int i = statusValue + 45;
            metricName = i % 128;
            int parity = i % 2;
            return newInput;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    /**
     * Re-arms checkTask for the current input's scheduled time. A null time schedules it
     * immediately, and a time already past gives a negative delay, which ScheduledExecutorService
     * treats as immediate. Example: time 20,000 and now 15,000 schedule the task 5,000 ms ahead.
     */
    private void scheduleRefresh() {
        int i;
        long delay;
        int i1 = metricName + 31;
        statusValue = i1 % 128;
        int i2 = i1 % 2;
        if ((this.currentInput.ChallengeInputEnvelope() != null ? 97 : 84) != 97) {
            delay = 0L;
        } else {
            int i3 = statusValue + 41;
            metricName = i3 % 128;
            i = i3 % 2;
            delay = this.currentInput.ChallengeInputEnvelope().getTime() - System.currentTimeMillis();
        }
        this.scheduler.schedule(this.checkTask, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Asks the client for the challenge at the integration URL, passes the reply and
     * ChallengeObject.class to gson, records GET_CHALLENGE_EXECUTION_TIME on the shared recorder,
     * and throws when no object came back.
     */
    private ChallengeObject fetchChallenge() {
        try {
            int i = statusValue + 37;
            metricName = i % 128;
            int parity = i % 2;
            long currentTime = System.currentTimeMillis();
            Object client = this.constantsHolder;
            URL url = this.config.getApplicationIntegrationURLObject();
            Map<Integer, Object> map = values.Metric;
            String input;
            try {
                Object[] args = {url};
                Object method = map.get(-1251010761);
                if (method == null) {
                    int index = View.resolveSize(0, 0) + 43;
                    char c = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    method = ((Class) values.getHmac(index, c,
                            (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 100))
                            .getMethod("getInput", URL.class);
                    map.put(-1251010761, method);
                }
                input = (String) ((Method) method).invoke(client, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ChallengeObject challengeObject = (ChallengeObject) this.gson.e(ChallengeObject.class, input);
            // The timing metric is written before the null check, so an empty result still records
            // how long the fetch took.
            long currentTime1 = System.currentTimeMillis();
            try {
                Object[] args = {Constants.MetricName.GET_CHALLENGE_EXECUTION_TIME,
                        (double) (currentTime1 - currentTime), Constants.MetricUnit.MILLISECONDS};
                Object method = map.get(156246227);
                if (method == null) {
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    method = ((Class) values.getHmac((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 50,
                            (char) (7830 - TextUtils.getOffsetBefore("", 0)),
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 314))
                            .getMethod("getInput", Constants.MetricName.class, double.class, Constants.MetricUnit.class);
                    map.put(156246227, method);
                }
                ((Method) method).invoke(this.hashCodeHolder, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Runs on the worker thread through submitChallengeRequest, so this exception reaches
            // runRefreshAttempt wrapped in ExecutionException.
            if (challengeObject == null) {
                throw new com.amazonaws.waf.mobilesdk.b.getInput("Unable to retrieve get challenge object");
            }
            int i2 = statusValue + 51;
            metricName = i2 % 128;
            if ((i2 % 2 == 0 ? 37 : 29) == 37) {
                throw null;
            }
            return challengeObject;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Public static entry points forward to private instance or static methods, giving code that
     * holds an instance a way to reach them.
     */
    public static void notifyError(WAFTokenResultCallback callback) {
        reportInternalError(callback);
    }


    /**
     * Starts one background cycle on the given instance through refreshToken.
     */
    public static void runRefresh(ChallengeInputEnvelope challengeInputEnvelope) {
        challengeInputEnvelope.refreshToken();
    }


    /**
     * Called by the lambda in submitChallengeRequest so fetchChallenge runs on the worker
     * executor.
     */
    public static ChallengeObject requestChallenge(ChallengeInputEnvelope wafTokenService) {
        return wafTokenService.fetchChallenge();
    }

    /**
     * Sends the instance's current token to the given callback through deliverToken.
     */
    public static void deliverResult(ChallengeInputEnvelope wafTokenService, WAFTokenResultCallback richCallback) {
        wafTokenService.deliverToken(richCallback);
    }

    /**
     * Returns a future for the challenge fetch on the worker executor; runRefreshAttempt must call
     * get() on it to obtain the ChallengeObject.
     */
    private Future<ChallengeObject> submitChallengeRequest() {
        int i = statusValue + 55;
        metricName = i % 128;
        if ((i % 2 == 0 ? 48 : 73) != 73) {
            this.executor.submit(new b_2(0, this));
            throw null;
        }
        Future future = this.executor.submit(() -> requestChallenge(this));
        int i1 = statusValue + 31;
        metricName = i1 % 128;
        if ((i1 % 2 == 0 ? 20 : 32) != 32) {
            throw null;
        }
        return future;
    }

    /**
     * True when the current input has no scheduled time or that time passed more than 5,000 ms
     * ago. Example: a time of 100,000 gives false at now 104,000 and true at 105,001.
     */
    private boolean isTokenExpired() {
        int i = metricName + 111;
        statusValue = i % 128;
        if (i % 2 != 0) {
            Timestamp refreshTime = this.currentInput.ChallengeInputEnvelope();
            int var = 53 / 0;
            if (refreshTime == null) {
                return true;
            }
        } else if ((this.currentInput.ChallengeInputEnvelope() == null ? 27 : 70) != 70) {
            return true;
        }

        // Because of the 5,000 ms grace, a cycle that runs up to five seconds after its scheduled
        // time is not counted as expired.
        if ((System.currentTimeMillis() > this.currentInput.ChallengeInputEnvelope().getTime() + 5000L ? 46 : 0) != 0) {
            int i1 = metricName + 125;
            statusValue = i1 % 128;
            int var2 = i1 % 2;
            return true;
        } else {
            int i1 = statusValue + 19;
            metricName = i1 % 128;
            int var2 = i1 % 2;
            if ((var2 == 0 ? 0 : 1) != 1) {
                throw null;
            } else {
                return false;
            }
        }
    }

    /**
     * True when the scheduled time is null or still in the future; false once now reaches it.
     * Example: a time of 50,000 gives true at 49,999 and false at 50,000, since before() is
     * strict.
     */
    private boolean isTokenMissing() {
        boolean after;
        int i1 = metricName + 77;
        statusValue = i1 % 128;
        int i = i1 % 2;
        if ((this.currentInput.ChallengeInputEnvelope() == null ? 65 : 12) != 65) {
            after = new Timestamp(System.currentTimeMillis()).before(this.currentInput.ChallengeInputEnvelope());
        } else {
            int i3 = metricName + 29;
            statusValue = i3 % 128;
            int i2 = i3 % 2;
            after = true;
        }
        return after;
    }

    /**
     * Sets the decoder table and flags; with metricUnit true, decryptString takes its byte-array
     * path.
     */
    public static void initDecoderState() {
        metric = true;
        checksumChars = new char[]{};
        challengeType = 366533679;
        metricUnit = true;
    }

    /**
     * One background cycle: attempt a refresh from currentInput with the shared recorder, then let
     * handleRefreshResult publish the result, notify callbacks and re-arm checkTask.
     */
    private void refreshToken() {
        int i = metricName + 103;
        statusValue = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            handleRefreshResult(this.runRefreshAttempt(this.currentInput, this.hashCodeHolder));
            throw null;
        }

        handleRefreshResult(this.runRefreshAttempt(this.currentInput, this.hashCodeHolder));
        int i1 = metricName + 45;
        statusValue = i1 % 128;
        if ((i1 % 2 != 0 ? 0 : 1) != 1) {
            int var4 = 96 / 0;
        }
    }

    /**
     * Passes the verify reply and WAFToken.class to gson and casts the result; applyToken handles
     * a null or empty token.
     */
    private static WAFToken parseToken(Gson gson, String challengeResultStr) {
        int i = statusValue + 11;
        metricName = i % 128;
        if ((i % 2 == 0 ? 72 : 58) == 72) {
            Object[] holder = new Object[1];
            holder[1] = challengeResultStr;
        }
        return (WAFToken) gson.e(WAFToken.class, challengeResultStr);
    }

    /**
     * Records the retry count with unit NONE, then the status as a number when the input has a
     * status, and the input's timestamp in milliseconds as LAST_TOKEN_EXPIRY_TIMESTAMP when one is
     * set.
     */
    private static void recordRefreshMetrics(Object recorder, getInput inputBuilder, int retries) {
        try {
            int i = metricName + 21;
            statusValue = i % 128;
            Map<Integer, Object> map = values.Metric;
            if (i % 2 != 0) {
                try {
                    Object[] args = {Constants.MetricName.NUMBER_OF_RETRIES, (double) retries,
                            Constants.MetricUnit.NONE};
                    Object method = map.get(156246227);
                    if (method == null) {
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) values.getHmac(
                                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 52,
                                (char) (7830 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 314))
                                .getMethod("getInput", Constants.MetricName.class, double.class,
                                Constants.MetricUnit.class);
                        map.put(156246227, method);
                    }
                    ((Method) method).invoke(recorder, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                inputBuilder.valueOf();
                throw null;
            }
            try {
                Object[] args = {Constants.MetricName.NUMBER_OF_RETRIES, (double) retries, Constants.MetricUnit.NONE};
                Object method = map.get(156246227);
                if (method == null) {
                    float minVolume = AudioTrack.getMinVolume();
                    method = ((Class) values.getHmac(View.MeasureSpec.getSize(0) + 51,
                            (char) (7830 - View.resolveSizeAndState(0, 0, 0)),
                            314 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                            .getMethod("getInput", Constants.MetricName.class, double.class, Constants.MetricUnit.class);
                    map.put(156246227, method);
                }
                ((Method) method).invoke(recorder, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // The status object supplies its own double through valueOf() for the metric value.
            if ((inputBuilder.valueOf() != null ? 97 : 32) != 32) {
                double status = inputBuilder.valueOf().valueOf();
                try {
                    Object[] args = {Constants.MetricName.LAST_TOKEN_REFRESH_STATUS, status, Constants.MetricUnit.NONE};
                    Object method = map.get(156246227);
                    if (method == null) {
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) values.getHmac(50 - TextUtils.indexOf("", '0'),
                                (char) (7830 - View.getDefaultSize(0, 0)),
                                313 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)))
                                .getMethod("getInput", Constants.MetricName.class, double.class,
                                Constants.MetricUnit.class);
                        map.put(156246227, method);
                    }
                    ((Method) method).invoke(recorder, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            // Skipped when the input carries no timestamp, so an attempt that never set one
            // records no expiry metric.
            if ((inputBuilder.getHmac() != null ? 32 : 3) == 32) {
                int i1 = statusValue + 7;
                metricName = i1 % 128;
                if (i1 % 2 == 0) {
                    try {
                        Object[] args = {Constants.MetricName.LAST_TOKEN_EXPIRY_TIMESTAMP,
                                (double) inputBuilder.getHmac().getTime(), Constants.MetricUnit.MILLISECONDS};
                        Object method = map.get(156246227);
                        if (method == null) {
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) values.getHmac((ViewConfiguration.getLongPressTimeout() >> 16) + 51,
                                    (char) (7829 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 314))
                                    .getMethod("getInput", Constants.MetricName.class, double.class,
                                    Constants.MetricUnit.class);
                            map.put(156246227, method);
                        }
                        ((Method) method).invoke(recorder, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    throw null;
                }
                try {
                    Object[] args = {Constants.MetricName.LAST_TOKEN_EXPIRY_TIMESTAMP,
                            (double) inputBuilder.getHmac().getTime(), Constants.MetricUnit.MILLISECONDS};
                    Object method = map.get(156246227);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) values.getHmac(51 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (char) (View.MeasureSpec.getSize(0) + 7830), KeyEvent.keyCodeFromString("") + 314))
                                .getMethod("getInput", Constants.MetricName.class, double.class,
                                Constants.MetricUnit.class);
                        map.put(156246227, method);
                    }
                    ((Method) method).invoke(recorder, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            int i2 = statusValue + 43;
            metricName = i2 % 128;
            if ((i2 % 2 != 0 ? 1 : 0) != 1) {
                throw null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the stored input without taking the lock.
     */
    public final getInput getCurrentInput() {
        int i = metricName + 39;
        int i1 = statusValue = i % 128;
        int parity = i % 2;
        getInput input = this.currentInput;
        int i2 = i1 + 47;
        metricName = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 1) {
            throw null;
        }
        return input;
    }

    /**
     * Synchronous refresh: repeats runRefreshAttempt, sleeping with backoff after each failure,
     * until the latest input reports getInput() or the failure count reaches
     * config.getMaxRetryCount(); the last result is stored in currentInput and returned. Example:
     * with a maximum of 0 no attempt runs and the empty starting input is stored and returned.
     */
    public final getInput refreshWithRetries() {
        try {
            getInput input = new getInput(new getInput.ChallengeInputEnvelope());
            getInput lastInput = this.currentInput;
            int attempt;
            Object timer;
            try {
                Map<Integer, Object> map = values.Metric;
                Object ctor = map.get(1534248666);
                attempt = 0;
                if (ctor == null) {
                    int index = 51 - ExpandableListView.getPackedPositionType(0L);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    ctor = ((Class) values.getHmac(index,
                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 7829),
                            313 - TextUtils.lastIndexOf("", '0', 0))).getDeclaredConstructor(null);
                    map.put(1534248666, ctor);
                }
                // A fresh recorder per call keeps this call's retry metrics apart from the
                // background recorder in hashCodeHolder.
                timer = ((Constructor) ctor).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            while (true) {
                try {
                    if (input.getInput() || attempt >= this.config.getMaxRetryCount()) {
                        lastInput = input;
                        break;
                    }
                    // Each attempt starts from the previous result, so a failure carries the last
                    // token into the next builder.
                    input = runRefreshAttempt(lastInput, timer);
                    if (values_2.values_3 != input.valueOf()) {
                        int i = statusValue + 71;
                        metricName = i % 128;
                        int parity = i % 2;
                        // Sleep and count happen only on failure, and attempt serves both as the
                        // backoff exponent and as the loop bound. Example: with the product form
                        // of computeRefreshDelay and a large cap, failures 0, 1 and 2 sleep 100,
                        // 200 and 400 ms.
                        Thread.sleep(computeRefreshDelay(input, attempt));
                        attempt++;
                        recordRefreshMetrics(timer, input, attempt);
                    }
                } catch (Exception e) {
                    // InterruptedException from the sleep and any attempt failure end the loop;
                    // lastInput still holds the previous result, which is what gets stored.
                    Log.e(TAG, "Unable to retrieve a new token", e);
                    break;
                }
                int i = statusValue + 105;
                metricName = i % 128;
                int parity = i % 2;
                lastInput = input;
            }
            this.currentInput = lastInput;
            return lastInput;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes an obfuscated string into result[0]
    private static void decryptString(int[] ints, int key, String text, String encoded, Object[] result) {
        // Builds result[0] from one of three sources chosen by metricUnit and metric: the
        // ISO-8859-1 bytes of encoded, the ints array, or the chars of text. Each output position
        // reads its source element from the opposite end, offsets it by key, looks the value up in
        // the mapped table and subtracts shift.
        try {
            int i = cycleSeed + 107;
            cycleIndex = i % 128;
            if (i % 2 != 0) {
                throw null;
            }

            // ISO-8859-1 encodes each char as exactly one byte, so bytes.length equals the
            // character count.
            byte[] bytes = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            com.b.d.ChallengeObject state = new com.b.d.ChallengeObject();
            char[] table = checksumChars;
            if (table != null) {
                int i1 = cycleSeed + 77;
                cycleIndex = i1 % 128;
                int length = table.length;
                // Each table entry is replaced by its reflective int-to-char result before any
                // lookup; the mapped copy is used and checksumChars itself is left unchanged.
                char[] mapped = new char[length];

                for (int index = 0; index < length; index++) {
                    char c = table[index];
                    char converted;
                    try {
                        Object[] args = {(int) c};
                        Map<Integer, Object> map = values.Metric;
                        Object method = map.get(332349963);
                        if (method == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = ((Class) values.getHmac(60 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    188 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                                    .getMethod("", int.class);
                            map.put(332349963, method);
                        }
                        converted = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[index] = converted;
                }

                table = mapped;
            }

            int shift;
            try {
                Object[] args = {challengeType};
                Map<Integer, Object> map = values.Metric;
                Object method = map.get(-674224197);
                if (method == null) {
                    method = ((Class) values.getHmac(57 - KeyEvent.getDeadChar(0, 0),
                            (char) (ExpandableListView.getPackedPositionChild(0L) + 37978),
                            View.combineMeasuredStates(0, 0))).getMethod("", int.class);
                    map.put(-674224197, method);
                }
                // shift is derived once from challengeType and applied to every output character.
                shift = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            if (metricUnit) {
                // state.values holds the output length and serves as the loop bound, while the
                // current position is read from the static ChallengeInputEnvelope field.
                char[] output = new char[state.values = bytes.length];
                com.amazonaws.waf.mobilesdk.c.ChallengeInputEnvelope = 0;

                while (true) {
                    int index = com.amazonaws.waf.mobilesdk.c.ChallengeInputEnvelope;
                    int length = state.values;
                    if (index >= length) {
                        result[0] = new String(output);
                        return;
                    }

                    int i2 = cycleSeed + 49;
                    cycleIndex = i2 % 128;
                    if (i2 % 2 != 0) {
                        output[index] = (char) (table[bytes[length * 0 / index] >>> key] >> shift);
                    } else {
                        // length-- turns the count into the last index, so position i reads source
                        // element length-1-i. Example: with three bytes, position 0 reads element
                        // 2 and position 2 reads element 0, reversing the order.
                        length--;
                        output[index] = (char) (table[bytes[length - index] + key] - shift);
                    }
                    // Advances the position stored in state
                    try {
                        Object[] args = {state, state};
                        Map<Integer, Object> map = values.Metric;
                        Object method = map.get(1512526856);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            method = ((Class) values.getHmac(
                                    57 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                    (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 37977),
                                    ViewConfiguration.getScrollBarSize() >> 8))
                                    .getMethod("", Object.class, Object.class);
                            map.put(1512526856, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }

            if (!metric) {
                char[] output = new char[state.values = ints.length];
                com.amazonaws.waf.mobilesdk.c.ChallengeInputEnvelope = 0;

                while (true) {
                    int index = com.amazonaws.waf.mobilesdk.c.ChallengeInputEnvelope;
                    int length = state.values;
                    if (index >= length) {
                        break;
                    }
                    // The int-array path uses the same reversed read but subtracts key, and
                    // advances the position itself instead of through the reflective call.
                    length--;
                    output[index] = (char) (table[ints[length - index] - key] - shift);
                    index++;
                    com.amazonaws.waf.mobilesdk.c.ChallengeInputEnvelope = index;
                }
                result[0] = new String(output);
                return;
            }

            char[] output = new char[state.values = chars.length];
            com.amazonaws.waf.mobilesdk.c.ChallengeInputEnvelope = 0;

            while (true) {
                int index = com.amazonaws.waf.mobilesdk.c.ChallengeInputEnvelope;
                int length = state.values;
                if (index >= length) {
                    result[0] = new String(output);
                    return;
                }

                length--;
                // The chars path reads in the same reversed order and subtracts key, like the
                // int-array path.
                output[index] = (char) (table[chars[length - index] - key] - shift);
                try {
                    Object[] args = {state, state};
                    Map<Integer, Object> map = values.Metric;
                    Object method = map.get(1512526856);
                    if (method == null) {
                        method = ((Class) values.getHmac(Color.red(0) + 57,
                                (char) (37977 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                ExpandableListView.getPackedPositionType(0L)))
                                .getMethod("", Object.class, Object.class);
                        map.put(1512526856, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * With a usable token: stores it on the builder, sets the next refresh time to now plus
     * config.getTokenRefreshDelaySec() seconds, marks success and, when configured, writes the
     * cookie. With a null or empty token it sets an error status and message instead.
     */
    private void applyToken(getInput.ChallengeInputEnvelope inputBuilder, WAFToken localWafToken) {
        int i = statusValue + 115;
        metricName = i % 128;
        if (i % 2 == 0) {
            throw null;
        }

        if ((localWafToken != null ? 1 : 0) != 0 && !localWafToken.isTokenNullOrEmpty()) {
            getInput.ChallengeInputEnvelope builder = inputBuilder.valueOf(localWafToken);
            long nowMillis = System.currentTimeMillis();
            // Example: a delay of 300 s at now 1,000,000 ms gives 1,300,000; the 1000L factor
            // keeps the product in long.
            long nowPlusDelayMillis = this.config.getTokenRefreshDelaySec() * 1000L + nowMillis;
            builder.getInput(new Timestamp(nowPlusDelayMillis)).getHmac(values_2.values_3);
            // The cookie is written only after the token is on the builder and only when
            // config.isSetTokenCookie() is true.
            if (this.config.isSetTokenCookie()) {
                int i1 = metricName + 17;
                statusValue = i1 % 128;
                if ((i1 % 2 != 0 ? 23 : 99) == 23) {
                    this.storeTokenCookie(localWafToken);
                    throw null;
                }
                this.storeTokenCookie(localWafToken);
            }
        } else {
            inputBuilder.getHmac(values_2.getInput).valueOf("Security token returned is null or empty");
        }
    }


    /**
     * Tri-state result: false with no active network or when it is not connected, true when
     * connected, null when reading network state throws SecurityException, for example without the
     * network-state permission.
     */
    private static Boolean isNetworkConnected(Context context) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return false;
            }
            int i = statusValue + 33;
            metricName = i % 128;
            if ((i % 2 == 0 ? 98 : 32) != 32) {
                boolean result = activeNetworkInfo.isConnected();
                int var1 = 31 / 0;
                if (!result) {
                    return false;
                }
            } else if (!activeNetworkInfo.isConnected()) {
                return false;
            }
            int i1 = statusValue + 119;
            metricName = i1 % 128;
            int parity = i1 % 2;
            return true;
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Stops both executors from accepting new work without interrupting tasks already running; a
     * later scheduleRefresh or submitChallengeRequest would be refused.
     */
    public final void shutdown() {
        int i = metricName;
        int i1 = i + 49;
        statusValue = i1 % 128;
        if ((i1 % 2 != 0 ? 80 : 71) != 71) {
            throw null;
        }
        ExecutorService scheduledService = this.scheduler;
        if (scheduledService != null) {
            i += 7;
            statusValue = i % 128;
            int var = i % 2;
            scheduledService.shutdown();
        }

        ExecutorService workerService = this.executor;
        if ((workerService != null ? 83 : 81) == 83) {
            workerService.shutdown();
            int i2 = metricName + 97;
            statusValue = i2 % 128;
            int var2 = i2 % 2;
        }
    }

    /**
     * Passes the challenge, with its checksum already set, to the solver's reflective method and
     * returns the solution string, recording CHALLENGE_EXECUTION_TIME on the shared recorder.
     */
    private String solveChallenge(ChallengeObject challenge) {
        try {
            int i = statusValue + 9;
            metricName = i % 128;
            int i1 = i % 2;
            long currentTime = System.currentTimeMillis();
            Object solver = this.equalsHolder;
            Map<Integer, Object> map = values.Metric;
            String solution;
            try {
                Object[] args = {challenge};
                Object method = map.get(-182874304);
                if (method == null) {
                    float length = PointF.length(0.0F, 0.0F);
                    method = ((Class) values.getHmac(60 - Drawable.resolveOpacity(0, 0),
                            (char) (android.os.Process.myPid() >> 22),
                            187 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                            .getMethod("ChallengeInputEnvelope", ChallengeObject.class);
                    map.put(-182874304, method);
                }
                solution = (String) ((Method) method).invoke(solver, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            long currentTime1 = System.currentTimeMillis();
            try {
                Object[] args = {Constants.MetricName.CHALLENGE_EXECUTION_TIME,
                        (double) (currentTime1 - currentTime), Constants.MetricUnit.MILLISECONDS};
                Object method = map.get(156246227);
                if (method == null) {
                    float length = PointF.length(0.0F, 0.0F);
                    method = ((Class) values.getHmac((KeyEvent.getMaxKeyCode() >> 16) + 51,
                            (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 7830),
                            313 - ImageFormat.getBitsPerPixel(0)))
                            .getMethod("getInput", Constants.MetricName.class, double.class, Constants.MetricUnit.class);
                    map.put(156246227, method);
                }
                ((Method) method).invoke(this.hashCodeHolder, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int i2 = metricName + 75;
            statusValue = i2 % 128;
            if ((i2 % 2 != 0 ? 77 : 23) != 23) {
                throw null;
            }
            return solution;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Gives the callback the current token with no error; an exception thrown by the callback is
     * logged and not passed on.
     */
    private void deliverToken(WAFTokenResultCallback callback) {
        int i = metricName + 119;
        statusValue = i % 128;
        try {
            if (i % 2 == 0) {
                callback.onTokenResult(this.currentInput.values(), null);
                return;
            }
            callback.onTokenResult(this.currentInput.values(), null);
            throw null;
        } catch (Exception e) {
            Log.e(TAG, "Exception occurred in customer implementation of tokenResultCallback", e);
        }
    }


    /**
     * Under the lock, publishes the new input and moves all waiting callbacks into a returned
     * copy, so they can be notified outside the lock and none is taken twice.
     */
    private List<WAFTokenResultCallback> updateInputAndTakeCallbacks(getInput token) {
        synchronized (this.lock) {
            this.currentInput = token;
            ArrayList backgroundCallbackList = new ArrayList(this.callbacks);
            this.callbacks.clear();
            return backgroundCallbackList;
        }
    }


    /**
     * If the input reports getInput() as true, the callbacks receive its token; otherwise they
     * receive SDKError.INTERNAL_ERROR with no token. Each call is wrapped, so a throwing callback
     * is logged and the rest still run.
     */
    public static void notifyCallbacks(getInput local, List<WAFTokenResultCallback> callbacks) {
        int i = statusValue + 19;
        metricName = i % 128;
        if (i % 2 == 0) {
            local.getInput();
            throw null;
        }
        if (local.getInput()) {
            int i1 = metricName + 11;
            statusValue = i1 % 128;
            if ((i1 % 2 != 0 ? 1 : 0) != 0) {
                local.values();
                callbacks.iterator();
                throw null;
            }
            WAFToken valid = local.values();
            Iterator<WAFTokenResultCallback> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                int i2 = statusValue + 101;
                metricName = i2 % 128;
                WAFTokenResultCallback callback = iterator.next();
                try {
                    callback.onTokenResult(valid, null);
                    if (i2 % 2 == 0) {
                        throw null;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception occurred in customer implementation of tokenResultCallback", e);
                }
            }
            return;
        }

        Iterator<WAFTokenResultCallback> remaining = callbacks.iterator();
        while (remaining.hasNext()) {
            WAFTokenResultCallback callback = remaining.next();

            try {
                callback.onTokenResult(null, SDKError.INTERNAL_ERROR);
            } catch (Exception e) {
                Log.e(TAG, "Exception occurred in customer implementation of tokenResultCallback", e);
            }
        }
    }


    /**
     * Takes a finished attempt, stamps its next time, publishes it, re-arms checkTask, releases or
     * keeps waiting callbacks depending on the outcome and the retry limit, and records refresh
     * metrics.
     */
    private void handleRefreshResult(getInput inputBuilder) {
        // A scheduled time more than 5 s in the past resets the error count, so backoff starts
        // small again.
        if (isTokenExpired()) {
            int current = metricName;
            int i1 = current + 95;
            statusValue = i1 % 128;
            int i = i1 % 2;
            this.retryCount = 0;
            int i3 = current + 73;
            statusValue = i3 % 128;
            int i2 = i3 % 2;
        }
        // The delay uses retryCount before this result changes it. Example: a failure with
        // retryCount 2, the product form and a 5,000 ms cap gives 400 ms, so the next run is
        // stamped now plus 400.
        long calc = this.computeRefreshDelay(inputBuilder, this.retryCount);

        long nowMillis = System.currentTimeMillis();
        long nowPlusDelayMillis = nowMillis + calc;
        inputBuilder.getInput(new Timestamp(nowPlusDelayMillis));
        values_2 tokenEventReportStatus = inputBuilder.valueOf();
        // Error path: any status other than success.
        if ((values_2.values_3 == tokenEventReportStatus ? 0 : 1) != 0) {
            // Past the retry limit, the failed input is published and waiting callbacks are
            // released: they get INTERNAL_ERROR, or the kept token if the input still reports
            // getInput(). The count is capped at 1,000,000 so it cannot overflow.
            if ((this.retryCount <= this.config.getMaxRetryCount() ? 72 : 18) != 72) {
                List<WAFTokenResultCallback> callbackList = this.updateInputAndTakeCallbacks(inputBuilder);
                // Must follow the publish step, because scheduleRefresh reads the scheduled time
                // from currentInput.
                this.scheduleRefresh();
                notifyCallbacks(this.currentInput, callbackList);
                this.retryCount = Math.min(this.retryCount + 1, 1000000);
            } else {
                // Within the limit, the failed input is stored but the callbacks stay queued for a
                // later attempt.
                this.setCurrentInput(inputBuilder);
                ++this.retryCount;
                this.scheduleRefresh();
            }
        } else {
            // Success path: publish, re-arm for the fixed refresh delay and release the callbacks
            // with the new token; the error count restarts at 0 or 1 depending on the branch
            // taken.
            int i1 = statusValue + 85;
            metricName = i1 % 128;
            if (i1 % 2 != 0) {
                List<WAFTokenResultCallback> callbackList = this.updateInputAndTakeCallbacks(inputBuilder);
                this.scheduleRefresh();
                notifyCallbacks(this.currentInput, callbackList);
                this.retryCount = 0;
            } else {
                List<WAFTokenResultCallback> callbackList2 = this.updateInputAndTakeCallbacks(inputBuilder);
                this.scheduleRefresh();
                notifyCallbacks(this.currentInput, callbackList2);
                this.retryCount = 1;
            }
        }

        // Metrics use the updated retryCount and the input after its time was stamped.
        recordRefreshMetrics(this.hashCodeHolder, inputBuilder, this.retryCount);
    }


    /**
     * Builds the request from the challenge input, the solution, the checksum, a decoded name, the
     * configured domain, the signals, the current token value and the recorder's metrics list,
     * serialises it with gson, posts it to the integration URL through the client and returns the
     * raw reply for parseToken.
     */
    private String verifyChallenge(ChallengeObject challenge, List<Signal> signals, String checksum, String encJWT) {
        try {
            com.amazonaws.waf.mobilesdk.publicmodel.ChallengeInputEnvelope challengeInput = challenge.getChallengeInputEnvelope();

            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int key = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 127;
            Object[] decoded = new Object[1];
            decryptString(null, key, null, "", decoded);
            String decodedName = ((String) decoded[0]).intern();
            String domainName = this.config.getDomainName();
            // Reads the token of the current input, the same token that was seeded into this
            // attempt's builder.
            String tokenValue = this.currentInput.values().getValue();
            Map<Integer, Object> map = values.Metric;
            List metrics;
            try {
                Object method = map.get(356517828);
                if (method == null) {
                    method = ((Class) values.getHmac(51 - TextUtils.getOffsetAfter("", 0), (char) (7830 - Color.alpha(0)),
                            314 - (ViewConfiguration.getEdgeSlop() >> 16))).getMethod("valueOf", null);
                    map.put(356517828, method);
                }
                metrics = (List) ((Method) method).invoke(this.hashCodeHolder, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            valueOf requestInput = new valueOf(challengeInput, encJWT, checksum, decodedName, domainName, signals,
                    tokenValue, metrics);

            String requestJson = this.gson.toJson(requestInput);
            URL getRequestURL = this.config.getApplicationIntegrationURLObject();
            String response;
            try {
                Object[] args = {getRequestURL, requestJson};
                Object method = map.get(-757905587);
                if (method == null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    method = ((Class) values.getHmac(TextUtils.lastIndexOf("", '0') + 44,
                            (char) (android.os.Process.myPid() >> 22),
                            101 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                            .getMethod("valueOf", URL.class, String.class);
                    map.put(-757905587, method);
                }
                response = (String) ((Method) method).invoke(this.constantsHolder, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String tag = TAG;
            // After the post, the request JSON is re-indented with two spaces and passed with TAG
            // to a static reflective helper.
            String prettyRequest = new JSONObject(requestJson).toString(2);
            try {
                Object[] args = {tag, prettyRequest};
                Object method = map.get(-658489506);
                if (method == null) {
                    method = ((Class) values.getHmac(43 - Color.alpha(0), (char) Gravity.getAbsoluteGravity(0, 0),
                            57 - TextUtils.indexOf("", "")))
                            .getMethod("ChallengeInputEnvelope", String.class, String.class);
                    map.put(-658489506, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int i1 = statusValue + 93;
            metricName = i1 % 128;
            if ((i1 % 2 == 0 ? 54 : 34) == 54) {
                throw null;
            }
            return response;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    /**
     * Puts the token into the process-wide default CookieManager, installing a new one if none is
     * set, so HTTP clients that consult CookieHandler.getDefault() can send it.
     */
    private void storeTokenCookie(WAFToken localWafToken) {
        int i = statusValue + 45;
        metricName = i % 128;
        int i1 = i % 2;
        CookieManager manager = (CookieManager) CookieHandler.getDefault();
        if (manager == null) {
            manager = new CookieManager();
            CookieHandler.setDefault(manager);
        }

        try {
            int key = 127 - Color.argb(0, 0, 0, 0);
            Object[] decoded = new Object[1];
            decryptString(null, key, null, "", decoded);
            // The cookie name is produced by decryptString and interned.
            String name = ((String) decoded[0]).intern();
            String value = localWafToken.getValue();
            HttpCookie cookie = new HttpCookie(name, value);
            cookie.setDomain(this.config.getCookieDomain());
            // 86,400 s keeps the cookie for 24 hours, independent of the token refresh delay.
            cookie.setMaxAge(86400L);
            cookie.setPath(this.config.getTokenCookiePath());
            cookie.setVersion(0);
            CookieStore cookieStore = manager.getCookieStore();
            String domainName = this.config.getCookieDomain();
            // Stored under the cookie domain parsed as a URI; a domain that is not a valid URI is
            // logged and the cookie is not stored.
            cookieStore.add(new URI(domainName), cookie);
        } catch (URISyntaxException e) {
            Log.e(TAG, "Unable to store waf token in cookie handler : ", e);
            return;
        }

        int i3 = statusValue + 41;
        metricName = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
    }

    /**
     * On success returns config.getTokenRefreshDelaySec() in milliseconds. On error it starts from
     * config.getMaxErrorTokenRefreshDelayMSec() and, while retryCount is within
     * getMaxRetryCount(), lowers it to an exponential backoff. Example: 300 s gives 300,000 ms; an
     * error at retryCount 4 with a cap of 1,000 gives min(1,600, 1,000) = 1,000 in the product
     * form.
     */
    private long computeRefreshDelay(getInput input, int retryCount) {
        int i1 = metricName + 5;
        statusValue = i1 % 128;
        int i = i1 % 2;
        long nextAttemptDelayMSec;
        if (values_2.values_3 != input.valueOf()) {
            nextAttemptDelayMSec = this.config.getMaxErrorTokenRefreshDelayMSec();
            // Beyond the retry limit the cap is used as is, so later errors retry at the slowest
            // rate.
            if (retryCount <= this.config.getMaxRetryCount()) {
                int i4 = metricName + 105;
                statusValue = i4 % 128;
                boolean j = i4 % 2 == 0;
                long backoff;
                if (j) {
                    backoff = (long) Math.pow(2.0, retryCount) * 100L;
                } else {
                    backoff = (long) Math.pow(2.0, retryCount) | 100L;
                }

                nextAttemptDelayMSec = Math.min(backoff, nextAttemptDelayMSec);
            }
        } else {
            nextAttemptDelayMSec = this.config.getTokenRefreshDelaySec() * 1000L;
            int i4 = statusValue + 5;
            metricName = i4 % 128;
            int j2 = i4 % 2;
        }

        return nextAttemptDelayMSec;
    }

    /**
     * Stores the input under the lock and leaves the waiting callbacks in place.
     */
    private void setCurrentInput(getInput input) {
        synchronized (this.lock) {
            this.currentInput = input;
        }
    }

    /**
     * Sends INTERNAL_ERROR with no token to one callback and logs any exception it throws.
     */
    private static void reportInternalError(WAFTokenResultCallback callback) {
        int i = metricName + 117;
        statusValue = i % 128;
        try {
            if (i % 2 == 0) {
                callback.onTokenResult(null, SDKError.INTERNAL_ERROR);
                return;
            }
            callback.onTokenResult(null, SDKError.INTERNAL_ERROR);
            throw null;
        } catch (Exception e) {
            Log.e(TAG, "Exception occurred in customer implementation of tokenResultCallback", e);
        }
    }

    /**
     * Decides under the lock how a new callback is served. It returns a runnable built with this
     * instance when the current input reports getInput(), a runnable built with the callback alone
     * when retries are exhausted and isTokenMissing() holds, or null after queuing the callback
     * for the next published result.
     */
    public final Runnable registerCallback(WAFTokenResultCallback callback) {
        Runnable runnable;
        synchronized (this.lock) {
            if (this.currentInput.getInput()) {
                runnable = new v_2(this, 1, callback);
            } else if (this.retryCount > this.config.getMaxRetryCount() && isTokenMissing()) {
                runnable = new l_2(3, callback);
            } else {
                this.callbacks.add(callback);
                runnable = null;
            }
        }
        return runnable;
    }

    /**
     * The cast to the inferred type parameter erases to a plain rethrow of the original Throwable,
     * so checked exceptions pass through methods with no throws clause; the RuntimeException
     * return type only lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
