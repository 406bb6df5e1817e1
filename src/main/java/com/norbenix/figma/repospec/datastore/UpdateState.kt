/*
 * Subscription state with one payload, which SubscriptionBuilder's default mapper unwraps.
 */
package com.norbenix.figma.repospec.datastore

import com.norbenix.figma.repospec.datastore.SupportedStates.LGSubscriptionState

class UpdateState<OUTPUT>(
    val payload: OUTPUT
): LGSubscriptionState<OUTPUT>()
