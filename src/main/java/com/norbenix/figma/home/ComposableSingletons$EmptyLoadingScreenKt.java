/*
 * Holds one shared composable lambda that draws a loading placeholder inside an AnimatedVisibility
 * scope. It builds a top-arranged, horizontally centred Column node directly and puts a 75 by 2 dp
 * indeterminate LinearProgressIndicator inside it, coloured from FigmaTheme. The lambda is created
 * once in a static field and read through its getter, so every caller shares the same instance.
 * Its begin and end calls on the Composer must pair in reverse order for the composition to stay
 * consistent.
 */
package com.norbenix.figma.home;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import com.norbenix.figma.compose.designsystem.FigmaTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableSingletons$EmptyLoadingScreenKt {
    public static final ComposableSingletons$EmptyLoadingScreenKt INSTANCE = new ComposableSingletons$EmptyLoadingScreenKt();

    /**
     * The key passed to composableLambdaInstance lets the runtime find this lambda's group again
     * across recompositions, and false marks it as not tracking its own invalidation.
     */
    public static Function3<AnimatedVisibilityScope, Composer, Integer, Unit> lambda_1 = (Function3) ComposableLambdaKt.composableLambdaInstance(302287444, false, new Function3<AnimatedVisibilityScope, Composer, Integer, Unit>() {
        @Override
        public Unit invoke(AnimatedVisibilityScope animatedVisibilityScope, Composer composer, Integer num) {
            // This boxed overload exists to satisfy Function3; it unboxes the change flags,
            // delegates to the typed invoke and returns Unit.
            invoke(animatedVisibilityScope, composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(AnimatedVisibilityScope AnimatedVisibility, Composer $composer, int $changed) {
            // The AnimatedVisibility receiver is checked for null even though the body never uses
            // it.
            Intrinsics.checkNotNullParameter(AnimatedVisibility, "$this$AnimatedVisibility");
            // Column(horizontalAlignment = CenterHorizontally) { LinearProgressIndicator(...) }, expanded inline
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal horizontalAlignment = Alignment.Companion_2.getCenterHorizontally();
            $composer.startReplaceableGroup(-483455358);
            ComposerKt.sourceInformation($composer, "C(Column)P(2,3,1)77@3880L61,78@3946L133:Column.kt#2w3rfo");
            Modifier modifier = (Modifier) Modifier.Companion_2;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, $composer, 54);
            $composer.startReplaceableGroup(-1323940314);
            ComposerKt.sourceInformation($composer,
                    "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh");
            // Each consume call reads the local's current value and records a dependency, so this
            // group recomposes if density, layout direction or view configuration change.
            CompositionLocal<Density> localDensity = (CompositionLocal) CompositionLocalsKt.getLocalDensity();
            ComposerKt.sourceInformationMarkerStart($composer, 2023513938, "C:CompositionLocal.kt#9igjgp");
            Object consumedDensity = $composer.consume(localDensity);
            ComposerKt.sourceInformationMarkerEnd($composer);
            Density density = (Density) consumedDensity;
            CompositionLocal<LayoutDirection> localLayoutDirection = (CompositionLocal) CompositionLocalsKt.getLocalLayoutDirection();
            ComposerKt.sourceInformationMarkerStart($composer, 2023513938, "C:CompositionLocal.kt#9igjgp");
            Object consumedLayoutDirection = $composer.consume(localLayoutDirection);
            ComposerKt.sourceInformationMarkerEnd($composer);
            LayoutDirection layoutDirection = (LayoutDirection) consumedLayoutDirection;
            CompositionLocal<ViewConfiguration> localViewConfiguration = (CompositionLocal) CompositionLocalsKt.getLocalViewConfiguration();
            ComposerKt.sourceInformationMarkerStart($composer, 2023513938, "C:CompositionLocal.kt#9igjgp");
            Object consumedViewConfiguration = $composer.consume(localViewConfiguration);
            ComposerKt.sourceInformationMarkerEnd($composer);
            ViewConfiguration viewConfiguration = (ViewConfiguration) consumedViewConfiguration;
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion_2.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableUpdate = LayoutKt.materializerOf(modifier);
            // Anything other than an Applier makes invalidApplier throw before any node is
            // created.
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // A node is created only on the first composition of this spot; on later passes the
            // existing node is reused.
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            $composer.disableReusing();
            // Each set_impl_2 call pushes its value into the node's matching setter; reusing is
            // disabled around these calls and turned back on after them.
            Composer updater = Updater.constructor_impl($composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy());
            Updater.set_impl_2(updater, density, ComposeUiNode.Companion_2.getSetDensity());
            Updater.set_impl_2(updater, layoutDirection, ComposeUiNode.Companion_2.getSetLayoutDirection());
            Updater.set_impl_2(updater, viewConfiguration, ComposeUiNode.Companion_2.getSetViewConfiguration());
            $composer.enableReusing();
            // The materializer applies the empty Modifier to the node, after the measure policy
            // and locals are set.
            skippableUpdate.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl($composer)), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-1163856341);
            ComposerKt.sourceInformation($composer, "C79@3994L9:Column.kt#2w3rfo");
            // The indicator is fixed at 75 by 2 dp; the theme's bgInverse is passed as the bar
            // colour and bg as the track colour.
            ProgressIndicatorKt.LinearProgressIndicator_RIQooxk(SizeKt.size_VpY3zN4((Modifier) Modifier.Companion_2,
                    Dp.constructor_impl(75), Dp.constructor_impl(2)),
                    FigmaTheme.INSTANCE.getColors($composer, 6).getBgInverse_0d7_KjU(),
                    FigmaTheme.INSTANCE.getColors($composer, 6).getBg_0d7_KjU(), $composer, 6, 0);
            // These four ends close, in reverse order, the two inner groups, the node, and the
            // Layout and Column groups opened above, and the order must match the starts.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
        }
    });

    /**
     * Returns the same static lambda each time, so callers never build a new one.
     */
    public final Function3<AnimatedVisibilityScope, Composer, Integer, Unit> getLambda_1$app_compozeRelease() {
        return lambda_1;
    }
}
