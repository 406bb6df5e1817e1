/*
 * Lists the stages of authentication; FigmaComposeAppState starts at UNSET.
 */
package com.norbenix.figma.compose.app

enum class AuthenticationStep {
    UNSET,
    ONBOARDING,
    LOGGED_IN,
}
