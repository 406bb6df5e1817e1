package com.norbenix.figma

import android.Manifest
import android.app.Application
import android.content.Context
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.network.api.FigmaApiController
import java.io.File
import java.net.Socket
import java.net.ServerSocket
import org.robolectric.Shadows.shadowOf

/**
 * Runs the stand-in server (stubs/server.py) on a free loopback port for the tests and the launcher,
 * and points the app at it through the app's own base-URL setting.
 */
class StubServer(
    log: File? = null,
    data: File = File("stubs/data.json"),
) : AutoCloseable {
    val port: Int = ServerSocket(0).use { it.localPort }
    val baseUrl = "http://127.0.0.1:$port"
    /** Its own request log: test classes run in parallel processes, each with its own server. */
    private val logFile: File = log ?: File("target/stub-logs/server-$port.log")
    private val process: Process = ProcessBuilder("python3", "stubs/server.py", "--port", "$port", "--data", data.path)
        .redirectErrorStream(true)
        .redirectOutput(logFile.also { it.parentFile?.mkdirs() })
        .start()

    init {
        val deadline = System.currentTimeMillis() + 10_000
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            check(process.isAlive && System.currentTimeMillis() < deadline) { "stand-in server did not start: see $logFile" }
            Thread.sleep(50)
        }
    }

    /**
     * What a developer does in the app's developer settings: store the address, then restart. The
     * INTERNET permission is granted as installing the app does on a device.
     */
    fun pointAppAtIt(context: Context) {
        shadowOf(context.applicationContext as Application).grantPermissions(Manifest.permission.INTERNET)
        UserDiskPrefs.writeToDisk(UserDiskPrefs.UserPreference.AdminPreference.OverriddenBaseUrl, context, baseUrl)
        FigmaApiController.overrideBaseUrl(context)
    }

    /** The server's request log so far. */
    fun log(): String = logFile.readText()

    override fun close() {
        process.destroy()
    }
}
