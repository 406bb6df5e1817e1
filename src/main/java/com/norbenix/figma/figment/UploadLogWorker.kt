package com.norbenix.figma.figment

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.norbenix.figma.Services
import com.norbenix.figma.errorreporting.intf.ErrorExtra
import com.norbenix.figma.errorreporting.intf.ErrorMetadata
import com.norbenix.figma.errorreporting.intf.ErrorMetadataList
import com.norbenix.figma.errorreporting.intf.ErrorReport
import com.norbenix.figma.errorreporting.intf.ErrorTag
import com.norbenix.figma.network.api.FigmentApiService
import io.sentry.o1_2
import serialization.FigmentAdapters

class UploadLogWorker(appContext: Context, workerParams: WorkerParameters) :
  CoroutineWorker(appContext, workerParams) {
  override suspend fun doWork(): Result {
    // An empty store succeeds without any upload.
    if (eventStore.countEvents() <= 0) return Result.success()
    var batch = eventStore.get(batchSize)
    while (batch.isNotEmpty()) {
      val response = uploader(batch)
      // On error the current batch is not deleted, so its events stay stored. Result.failure() is
      // not retried by WorkManager, so they wait for a later run of this worker.
      if (response.isError) {
        val failureExtras = listOf(
          ErrorExtra("data", response.data.toString()),
          ErrorExtra("batch-size", batch.size.toString()),
        )
        val statusTag = ErrorTag("status", response.statusCode.toString())
        // A null exception gives the text "null" here but "" in the message tag.
        val exceptionTag = ErrorTag("exception", response.exception.toString())
        val exceptionMessageTag = ErrorTag("exception_message", response.exception?.message ?: "")
        // Payloads that parse to null or have no name are left out of the tags.
        val batchEventNames = batch.mapNotNull {
          val figmentApiRequest = FigmentAdapters.payloadAdapter.fromJson(it.payload)
          figmentApiRequest?.data?.name
        }
        val error = hl.a_2()
        val extras = arrayOf<ErrorMetadata>(
          *failureExtras.toTypedArray(),
          *batchEventNames.map { ErrorTag(it, "figment_event") }.toTypedArray(),
          statusTag,
          exceptionTag,
          exceptionMessageTag,
        )
        val report = ErrorReport(error, null, ErrorMetadataList(extras))
        o1_2.d().l(error) { scope -> report.applyTo(scope) }
        return Result.failure()
      }
      // Delete only after a successful upload; a crash before this line means the batch is
      // uploaded again next run.
      eventStore.delete(*batch.map { it.id }.toIntArray())
      if (eventStore.countEvents() <= 0) break
      batch = eventStore.get(batchSize)
    }
    return Result.success()
  }

  // Looks up the shared store in the app scope, creating it on first use.
  private val eventStore: FigmentAnalyticsEventStore = run {
    // Throws IllegalStateException if the global scope is not set before this worker is created.
    val scope = checkNotNull(Services.Global.scope) { "scope not initialized" }
    // The lock stops two workers from each creating their own store.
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
