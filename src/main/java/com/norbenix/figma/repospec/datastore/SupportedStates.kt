/*
 * Sealed root that splits states into call and subscription kinds, both contravariant in OUTPUT.
 */
package com.norbenix.figma.repospec.datastore

sealed class SupportedStates<in OUTPUT> {
    sealed class SinatraCallState<in OUTPUT>: SupportedStates<OUTPUT>()
    sealed class LGSubscriptionState<in OUTPUT>: SupportedStates<OUTPUT>()
}
