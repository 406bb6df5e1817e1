/*
 * Keeps one shared flow and one subscriber count per input id, so only the first subscriber for an
 * id sends the subscribe request and only the last removal sends the unsubscribe request.
 * Responses come in through onResponse, are parsed off the main thread and converted, then emitted
 * to that id's flow. Both maps are changed together under the lock of the subscriptions map.
 */
package com.norbenix.figma.network.livegraph

import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.errorreporting.intf.ErrorReportExtra
import com.norbenix.figma.errorreporting.intf.ErrorReportTag
import com.norbenix.figma.errorreporting.intf.FigmaErrorReport
import com.norbenix.figma.experimentation.BuildGatingUtil
import com.norbenix.figma.network.client.LiveGraphClient
import com.norbenix.figma.network.livegraph.interfaces.LiveGraphRequestExecutorDelegate
import com.norbenix.figma.network.livegraph.interfaces.LiveGraphSubscription
import com.norbenix.figma.network.livegraph.interfaces.LiveGraphSubscriptionResponseDelegate
import com.squareup.moshi.JsonAdapter
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class LiveGraphSubscriptionImpl<InputType, ResponseType, OutputType>(
    private val subscribeCall: (LiveGraphClient, InputType) -> String,
    private val unsubscribeCall: (LiveGraphClient, InputType) -> String,
    private val responseAdapter: JsonAdapter<ResponseType>,
    private val responseToOutputConverter: (ResponseType) -> OutputType
) : LiveGraphSubscription<InputType, OutputType>, LiveGraphSubscriptionResponseDelegate<InputType> {

    private val subscriptions: MutableMap<InputType, MutableSharedFlow<OutputType>> =
        Collections.synchronizedMap(mutableMapOf())

    // Guarded by the lock of subscriptions.
    private val subscriberCounts: MutableMap<InputType, Int> = mutableMapOf()

    override fun addSubscriber(
        executor: LiveGraphRequestExecutorDelegate,
        id: InputType
    ): Flow<OutputType> {
        // Built on every call but kept only when no flow exists yet for the id; replay = 1 hands
        // each new collector the latest value.
        val newSubscription =
            MutableSharedFlow<OutputType>(
                replay = 1,
                extraBufferCapacity = 0,
            )

        // The count increment and putIfAbsent share one lock, so a concurrent removal never sees a
        // count and a map entry that disagree; putIfAbsent returns null when this call stored
        // newSubscription.
        val previousSub = synchronized(subscriptions) {
            subscriberCounts[id] = (subscriberCounts[id] ?: 0) + 1
            subscriptions.putIfAbsent(id, newSubscription)
        }
        return if (previousSub == null) {
            // Runs outside the lock, and only for the first subscriber of this id.
            executor.executeRequest(id, subscribeCall)
            newSubscription
        } else {
            previousSub
        }
    }

    override fun removeSubscriber(executor: LiveGraphRequestExecutorDelegate, id: InputType) {
        val isLast = synchronized(subscriptions) {
            // A missing count is treated as 1. For example, a count of 2 becomes 1 and the flow is
            // kept, while a count of 1 becomes 0 and the entry is removed.
            val remaining = (subscriberCounts[id] ?: 1) - 1
            if (remaining > 0) {
                subscriberCounts[id] = remaining
                false
            } else {
                subscriberCounts.remove(id)
                true
            }
        }
        if (!isLast) return
        executor.executeRequest(id, unsubscribeCall)
        // The flow is removed only after the unsubscribe request has been issued.
        subscriptions.remove(id)
    }

    override fun removeAllSubscribers() {
        // Only local state is cleared; no executor request is made here.
        synchronized(subscriptions) {
            subscriberCounts.clear()
            subscriptions.clear()
        }
    }

    override suspend fun onResponse(id: InputType, status: String, errors: String, response: String) {
        val parsedRes = withContext(Dispatchers.IO) {
            // If fromJson yields null, the result is a success holding null, which is dropped
            // below without a report.
            runCatching { responseAdapter.fromJson(response)?.let { responseToOutputConverter(it) } }
        }

        // A malformed payload crashes debug builds; in release it is reported and dropped.
        parsedRes.exceptionOrNull()?.let { thr ->
            if (BuildGatingUtil.isDebugBuild()) {
                throw thr
            } else {
                reportMalformedResponse(thr, id)
            }
        }

        // Parse failures in release builds and null payloads both stop here.
        val successfulResult = parsedRes.getOrNull() ?: return

        // A response for an id that has no flow is ignored.
        subscriptions[id]?.emit(successfulResult)
    }

    private fun reportMalformedResponse(e: Throwable, subscriptionId: InputType) {
        val report = FigmaErrorReport.create(
            error = e,
            extras = arrayOf(
                ErrorReportTag(
                    key = "livegraph-api",
                    value = subscribeCall.invoke(LiveGraphClient, subscriptionId),
                )
            )
        )

        FigmaErrorReporter.reportError(report)
    }
}
