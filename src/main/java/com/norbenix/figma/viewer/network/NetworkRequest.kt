package com.norbenix.figma.viewer.network

/**
 * Base of the permission request bodies in this package; it adds nothing to the JSON written.
 */
abstract class NetworkRequest(code: Int)

/**
 * The name ResendFilePermissionRoleInviteRequest gives the same base.
 */
typealias BaseRequest = NetworkRequest
