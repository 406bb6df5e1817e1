/*
 * Uploads stored analytics events in batches as a background coroutine worker. Each round reads up
 * to batchSize events from the shared store, sends them through the uploader, and deletes them by
 * id only after a non-error response, repeating until the store is empty. An error response ends
 * the run: the batch's response data, size, status, exception and event names go to the error
 * reporter, the worker returns failure, and undelivered events stay stored.
 */
package com.norbenix.figma.figment

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.norbenix.figma.Services
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.errorreporting.intf.ErrorReportContext
import com.norbenix.figma.errorreporting.intf.ErrorReportExtra
import com.norbenix.figma.errorreporting.intf.ErrorReportTag
import com.norbenix.figma.errorreporting.intf.FigmaErrorReport
import com.norbenix.figma.figment.util.FigmentEventUploadException
import com.norbenix.figma.network.api.FigmentApiService
import serialization.FigmentAdapters

class UploadLogWorker(appContext: Context, workerParams: WorkerParameters) :
  CoroutineWorker(appContext, workerParams) {
  override suspend fun doWork(): Result {
    // An empty store finishes without any network call.
    if (eventStore.countEvents() <= 0) return Result.success()
    var batch = eventStore.get(batchSize)
    while (batch.isNotEmpty()) {
      val response = uploader(batch)
      if (response.error) {
        val failureExtras = listOf(
          ErrorReportContext("data", response.data.toString()),
          ErrorReportContext("batch-size", batch.size.toString()),
        )
        val statusTag = ErrorReportTag("status", response.status.toString())
        val exceptionTag = ErrorReportTag("exception", response.exception.toString())
        val exceptionMessageTag = ErrorReportTag("exception_message", response.exception?.message ?: "")
        // Payloads that yield no event name are dropped by mapNotNull instead of failing the
        // report.
        val batchEventNames = batch.mapNotNull {
          val figmentApiRequest = FigmentAdapters.payloadAdapter.fromJson(it.payload)
          figmentApiRequest?.data?.name
        }
        val error = FigmentEventUploadException()
        val extras = arrayOf<ErrorReportExtra>(
          *failureExtras.toTypedArray(),
          *batchEventNames.map { ErrorReportTag(it, "figment_event") }.toTypedArray(),
          statusTag,
          exceptionTag,
          exceptionMessageTag,
        )
        FigmaErrorReporter.reportError(FigmaErrorReport.create(error, extras))
        return Result.failure()
      }
      eventStore.delete(*batch.map { it.id }.toIntArray())
      // Checking the count first saves a get call once the last batch is deleted.
      if (eventStore.countEvents() <= 0) break
      batch = eventStore.get(batchSize)
    }
    return Result.success()
  }

  // Looks up the shared store in the app scope, creating it on first use.
  private val eventStore: FigmentAnalyticsEventStore = run {
    // Evaluated when the worker is constructed, so a missing global scope throws
    // IllegalStateException before doWork runs.
    val scope = checkNotNull(Services.Global.scope) { "scope not initialized" }
    // Locking the instances map keeps concurrent workers from creating two stores; newInstance
    // needs a public no-argument constructor.
    synchronized(scope.instances) {
      if (!scope.instances.containsKey(FigmentAnalyticsEventStore::class.java)) {
        scope.instances[FigmentAnalyticsEventStore::class.java] =
          FigmentAnalyticsEventStore::class.java.newInstance()
      }
      scope.instances[FigmentAnalyticsEventStore::class.java] as FigmentAnalyticsEventStore
    }
  }

  private val batchSize = 20

  private val uploader = FigmentApiService::uploadToFigment
}
