/*
 * Registers an AndroidX Startup initializer with no dependencies that, when run, stores a new j_2
 * instance in p_2.a.
 */
package androidx.compose.runtime.tracing

import android.content.Context
import androidx.compose.runtime.p_2
import androidx.startup.Initializer

class TracingInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        p_2.a = androidx.compose.animation.core.j_2()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
