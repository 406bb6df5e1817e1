/*
 * Builds JavaScript source strings that call methods on a LiveGraphClient object inside the
 * WebView page; nothing here runs them. LiveGraphConnector2 evaluates the createClientIfNecessary
 * string after the injected bundle loads. Its request executor then turns the other builders into
 * strings through LiveGraphClient.call(input) and runs them one at a time with execJsSync. Each
 * sub builder has an unsub counterpart that takes the same arguments.
 */
package com.norbenix.figma.network.client

import com.norbenix.figma.network.FIGMA_BASE_URL

object LiveGraphClient {

	/**
	 * The page the LiveGraph WebView loads before the bundle is injected. Read per call, so it
	 * follows a base URL override.
	 */
	val liveGraphUrl: String
		get() = "$FIGMA_BASE_URL/api/user"

	/**
	 * A null id becomes the bare JavaScript literal null, and any other id is single-quoted. For
	 * example, "42" gives createClientIfNecessary('42') and null gives
	 * createClientIfNecessary(null).
	 */
	fun createClientIfNecessary(userId: String?): String {
		return "LiveGraphClient.createClientIfNecessary(${userId?.let { "'$it'" }})"
	}

	/**
	 * Renders a null orgId the same way as createClientIfNecessary does.
	 */
	fun subOrgSummary(orgId: String?): String {
		return "LiveGraphClient.subOrgSummary(${orgId?.let { "'$it'" }})"
	}

	fun unsubOrgSummary(orgId: String?): String {
		return "LiveGraphClient.unsubOrgSummary(${orgId?.let { "'$it'" }})"
	}

	/**
	 * Ids go between single quotes exactly as passed.
	 */
	fun subTeamProjects(teamId: String): String {
		return "LiveGraphClient.subTeamProjects('$teamId')"
	}

	fun unsubTeamProjects(teamId: String): String {
		return "LiveGraphClient.unsubTeamProjects('$teamId')"
	}

	fun subProjectFiles(projectId: String): String {
		return "LiveGraphClient.subProjectFiles('$projectId')"
	}

	fun unsubProjectFiles(projectId: String): String {
		return "LiveGraphClient.unsubProjectFiles('$projectId')"
	}

	/**
	 * optimisticName is inserted without quotes, so JavaScript receives true or false as a
	 * boolean.
	 */
	fun subFile(fileKey: String, optimisticName: Boolean): String {
		return "LiveGraphClient.subFile('$fileKey', $optimisticName)"
	}

	fun unsubFile(fileKey: String): String {
		return "LiveGraphClient.unsubFile('$fileKey')"
	}

	fun subCommentThread(fileKey: String, rootId: String): String {
		return "LiveGraphClient.subCommentThread('$fileKey', '$rootId')"
	}

	fun unsubCommentThread(fileKey: String, rootId: String): String {
		return "LiveGraphClient.unsubCommentThread('$fileKey', '$rootId')"
	}

	fun getLastAckTime(): String {
		return "LiveGraphClient.getLastAckTime()"
	}

	fun sendPingNow(): String {
		return "LiveGraphClient.sendPingNow()"
	}

	fun subLastFrameSelection(): String {
		return "LiveGraphClient.subLastFrameSelection()"
	}

	fun subOrgsByUser(): String {
		return "LiveGraphClient.subOrgsByUser()"
	}

	fun subRecentlyViewedFiles(): String {
		return "LiveGraphClient.subRecentlyViewedFiles()"
	}

	fun subRecentlyViewedPrototypes(): String {
		return "LiveGraphClient.subRecentlyViewedPrototypes()"
	}

	fun unsubLastFrameSelection(): String {
		return "LiveGraphClient.unsubLastFrameSelection()"
	}

	fun unsubRecentlyViewedFiles(): String {
		return "LiveGraphClient.unsubRecentlyViewedFiles()"
	}

	fun unsubRecentlyViewedPrototypes(): String {
		return "LiveGraphClient.unsubRecentlyViewedPrototypes()"
	}
}
