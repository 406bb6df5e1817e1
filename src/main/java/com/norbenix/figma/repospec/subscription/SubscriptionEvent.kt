/*
 * Handler state signals; the controller drops a handler on UNSUBSCRIBE_EVENT.
 */
package com.norbenix.figma.repospec.subscription

enum class SubscriptionEvent {
    SUBSCRIBE_EVENT,
    UNSUBSCRIBE_EVENT,
}
