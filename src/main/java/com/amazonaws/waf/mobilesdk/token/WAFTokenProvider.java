/*
 * Gives callers WAF tokens through a TokenManager built from a WAFConfiguration. It reads from
 * either the manager's plain token holder or its background holder, depending on
 * isBackgroundRefreshEnabled. Token-ready callbacks are scheduled on an ExecutorService obtained
 * reflectively at construction. shutdown() stops both that executor and the manager, and
 * requestRefresh fetches on the caller's own thread.
 */
package com.amazonaws.waf.mobilesdk.token;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.amazonaws.waf.mobilesdk.core.TokenManager;
import com.amazonaws.waf.mobilesdk.loader.ClassResolver;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class WAFTokenProvider {

    private TokenManager tokenManager;

    private WAFConfiguration configuration;

    private ExecutorService executor;

    /**
     * The executor is obtained before the configuration and manager are stored. Any failure aborts
     * construction as an unchecked throw.
     */
    public WAFTokenProvider(Context context, WAFConfiguration configuration)  {
        ExecutorService service;
        try {
            // The executor factory method is resolved reflectively and cached by key
            Map<Integer, Object> cache = ClassResolver.methodCache;
            Object factoryMethod = cache.get(-1454135982);
            if (factoryMethod == null) {
                factoryMethod = ((Class<?>) ClassResolver.resolveClass(
                        44 - Long.signum(SystemClock.elapsedRealtime()),
                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                        58 - Long.signum(SystemClock.elapsedRealtime())))
                        .getMethod("getHmac", (Class<?>[]) null);
                cache.put(-1454135982, factoryMethod);
            }
            // The resolved method is invoked as a static method with no arguments, and its result
            // must be an ExecutorService.
            service = (ExecutorService) ((Method) factoryMethod).invoke(null, (Object[]) null);
        } catch (Throwable e) {
            // Method.invoke wraps exceptions raised by the target in InvocationTargetException.
            // Unwrapping the cause rethrows the underlying exception instead.
            Throwable cause = e.getCause();
            throw throwUnchecked(cause != null ? cause : e);
        }
        this.executor = service;
        this.configuration = configuration;
        tokenManager = new TokenManager(context, configuration);
    }

    public WAFToken getToken() {
        WAFToken result;
        // The holder read here must match the one kept current for the configured mode.
        if (!this.configuration.isBackgroundRefreshEnabled())  {
            result = tokenManager.getTokenHolder()
                                               .getToken();
        } else  {
            result = tokenManager.getBackgroundTokenHolder().getToken();
        }
        return result;
    }

    public void onTokenReady(WAFTokenResultCallback tokenResultCallback) {

        Runnable input;

        // Without background refresh, every callback triggers its own fetch on the executor. With
        // it, the manager builds the task, and a null task means nothing is scheduled.
        if (!configuration.isBackgroundRefreshEnabled()) {
            input = () -> fetchToken(tokenResultCallback);
        } else {
            input = tokenManager.createCallbackTask(tokenResultCallback);
        }

        if (input != null) {
            executor.execute(input);
        }
    }

    public void shutdown() {
        if (executor != null) {
            executor.shutdown();
        }
        // The manager is shut down even when no executor exists.
        tokenManager.shutdown();
    }

    /**
     * Sync call to force a token fetch for the given provider
     */
    public static void requestRefresh(WAFTokenProvider tokenProvider, WAFTokenResultCallback callback) {
        tokenProvider.fetchToken(callback);
    }

    /**
     * Internal call to actually fetch and setup tokens
     *
     * @param tokenResultCallback - The Application Client's tokenResultCallback
     */
    private void fetchToken(WAFTokenResultCallback tokenResultCallback) {
        // The single callback is wrapped in a one-element list for the manager's fetch.
        TokenManager.fetchToken(tokenManager.getTokenHolder(), Arrays.asList(tokenResultCallback));
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // Because of erasure, this cast is unchecked, so a checked throwable propagates without
        // being declared. The declared return type lets callers write "throw throwUnchecked(...)".
        throw (T) thrown;
    }
}
