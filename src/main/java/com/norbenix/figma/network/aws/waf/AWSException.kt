/*
 * An IOException with a fixed message about a missing or invalid WAF token.
 */
package com.norbenix.figma.network.aws.waf

import java.io.IOException

class AWSException : IOException("Missing or invalid AWS WAF token.")
