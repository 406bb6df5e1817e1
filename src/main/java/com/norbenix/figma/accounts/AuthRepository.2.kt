package com.norbenix.figma.accounts

/**
 * Links starting with this prefix carry an app auth to redeem.
 */
const val REDEEM_AUTH_URI_PREFIX = "figma://app_auth/redeem"
