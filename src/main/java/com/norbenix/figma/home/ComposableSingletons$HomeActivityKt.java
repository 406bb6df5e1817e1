/*
 * Holds one shared composable lambda that shows WebViewCrashAlertDialog with true as its first
 * argument. The lambda is built once in a static field and handed out by its getter.
 */
package com.norbenix.figma.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.norbenix.figma.compose.viewer.WebViewCrashRestartAlertKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$HomeActivityKt {
    public static final ComposableSingletons$HomeActivityKt INSTANCE = new ComposableSingletons$HomeActivityKt();

    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(1732537790, false, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer composer, Integer integer) {
            invoke(composer, integer.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer $composer, int i) {
            // When the change flags match the unchanged pattern and the composer allows skipping,
            // the group is skipped and the dialog is not recomposed.
            if ((i & 0xb) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
            } else {
                WebViewCrashRestartAlertKt.WebViewCrashAlertDialog(true, $composer, 6);
            }
        }
    });

    public final Function2<Composer, Integer, Unit> getLambda_1$app_compozeRelease() {
        return lambda_1;
    }
}
