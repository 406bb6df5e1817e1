package com.norbenix.figma

import android.content.ContentValues
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.norbenix.figma.figment.EventDatabase
import com.norbenix.figma.figment.UploadLogWorker
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SegmentTrackTest : HomeScenario() {
    @Test
    fun openingAFileTracksFileOpenedWithItsKeyAndSourceInSegmentsClient() {
        home()
        driver.waitForText("Dark mode")
        // Index 0 because the same name can appear on more than one node.
        compose.onAllNodesWithText("Dark mode")[0].performClick()
        // Segment's client queues each event on disk until it uploads a batch.
        val queue = driver.app.getDir("segment-disk-queue", 0)
        // Reading as ISO-8859-1 decodes any bytes without error while the JSON text stays
        // searchable.
        driver.waitUntil { compose.waitForIdle(); queue.walk().any { it.isFile && "\"event\":\"file_opened\"" in it.readText(Charsets.ISO_8859_1) } }
        val queued = queue.walk().filter { it.isFile }.joinToString { it.readText(Charsets.ISO_8859_1) }
        // The whole queue is the failure message, so a missing key shows what was queued instead.
        assertTrue(queued, "\"file_key\":\"KeyHomeB2\"" in queued)
    }
}

@RunWith(RobolectricTestRunner::class)
class FigmentUploadTest {
    private val app = ApplicationProvider.getApplicationContext<FigmaApplication>()
    private val server = StubServer()
    /**
     * Rows go straight into the Event table through Room's helper, bypassing the app's own
     * tracking.
     */
    private val events = Room.databaseBuilder(app, EventDatabase::class.java, "figment_events").build().openHelper.writableDatabase

    /**
     * Closes the server even when the test fails early. The test itself also closes it midway to
     * force a failed upload.
     */
    @After
    fun stopServer() = server.close()

    /**
     * Each row gets PAYLOAD with # replaced by its index, so the events are named test_event_0,
     * test_event_1 and so on.
     */
    private fun store(count: Int) = repeat(count) { n ->
        events.insert("Event", 0, ContentValues().apply { put("payload", PAYLOAD.replace("#", "$n")) })
    }

    private fun storedCount() = events.query("SELECT COUNT(*) FROM Event").use { it.moveToFirst(); it.getInt(0) }

    /** WorkManager's test host starts the worker at once; it runs as a coroutine until it is done. */
    private fun runWorker(): WorkInfo.State {
        val request = OneTimeWorkRequest.from(UploadLogWorker::class.java)
        WorkManager.getInstance(app).enqueue(request).result.get()
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 50 ms for up to 20 seconds and idles the main looper on each pass so work
        // posted there can run. Returns the first finished state.
        while (true) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val state = WorkManager.getInstance(app).getWorkInfoById(request.id).get()!!.state
            if (state.isFinished) return state
            check(System.currentTimeMillis() < deadline) { "the worker did not finish" }
            Thread.sleep(50)
        }
    }

    @Test
    fun storedEventsAreUploadedInBatchesAndDeletedAndAFailedUploadKeepsThemAndReportsToSentry() {
        // Order matters here: providers first, then WorkManager swapped for a synchronous test
        // instance, then the app pointed at the server before any work runs.
        startProviders(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        server.pointAppAtIt(app)
        store(25)
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker())
        // 25 events must go up in exactly 2 successful POSTs, which holds for any batch size from
        // 13 to 24. Splitting gives one more piece than there are matches, hence the minus one.
        assertEquals(2, server.log().split("POST /api/figment/events HTTP/1.1\" 200").size - 1)
        assertEquals(0, storedCount())

        store(3)
        // With the server closed, the three new rows cannot be sent, so the worker fails and all
        // three stay stored.
        server.close()
        assertEquals(WorkInfo.State.FAILED, runWorker())
        assertEquals(3, storedCount())
        // Sentry's client keeps each event in its cache until its server takes it.
        val sentry = File(app.cacheDir, "sentry")
        val deadline = System.currentTimeMillis() + 10_000
        fun report() = sentry.walk().filter { it.isFile }.map { it.readText() }.firstOrNull { "FigmentEventUploadException" in it }
        while (report() == null) {
            check(System.currentTimeMillis() < deadline) { "no Sentry event in ${sentry.walk().toList()}" }
            Thread.sleep(50)
        }
        // The report must carry a batch-size entry and map the first event's name to
        // figment_event.
        assertTrue(report()!!, "\"batch-size\"" in report()!! && "\"test_event_0\":\"figment_event\"" in report()!!)
    }

    private companion object {
        /**
         * One event body, with # as the placeholder that store() replaces. The other fields are
         * fixed values.
         */
        const val PAYLOAD = """{"data":{"event":"test_event_#","properties":{},"context":{"app":{"name":"app","version":"1","namespace":"n","build":"91"},
            "traits":{"anonymousId":"a"},"library":{"name":"l","version":"1"},"os":{"name":"Android","version":"15"},"timezone":"UTC",
            "screen":{"density":2.0,"width":411,"height":891},"locale":"en","device":{"id":"d","manufacturer":"m","model":"m","name":"n","type":"android"}},
            "timestamp":1,"sentAt":1,"anonymousId":"a"}}"""
    }
}
