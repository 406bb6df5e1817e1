package com.norbenix.figma.viewer

import android.net.Uri
import com.norbenix.figma.extensions.baseUrl
import com.norbenix.figma.viewer.network.BranchIdentifier

const val FILE_PATH = "file"

const val PROTO_PATH = "proto"

const val BRANCH_PATH = "branch"

fun Uri.toBranchUri(branch: BranchIdentifier): Uri {
  return baseUrl().buildUpon().appendPath(FILE_PATH).appendPath(branch.key).build()
}

fun Uri.fileKey(): String {
  var fileKey: String? = null
  for (i in pathSegments.indices) {
    if (pathSegments[i] == FILE_PATH || pathSegments[i] == PROTO_PATH) {
      if (i + 1 < pathSegments.size) {
        fileKey = pathSegments[i + 1]
      }
    }

    // A key after "branch" returns at once, even over an earlier "file" or "proto" key.
    if (pathSegments[i] == BRANCH_PATH) {
      if (i + 1 < pathSegments.size) {
        return pathSegments[i + 1]
      }
    }
  }
  // Empty when no marker segment has a segment after it.
  return fileKey ?: ""
}

/**
 * The prototype URL of a file URL: its /file/ segment becomes /proto/, and a non-null [nodeId] is
 * added as the node-id the prototype starts from.
 */
fun fileToPrototypeUrl(fileUrl: String, nodeId: String?): String {
  val builder = Uri.parse(fileUrl.replaceFirst("/$FILE_PATH/", "/$PROTO_PATH/")).buildUpon()
  if (nodeId != null) {
    builder.appendQueryParameter("node-id", nodeId)
  }
  return builder.build().toString()
}
