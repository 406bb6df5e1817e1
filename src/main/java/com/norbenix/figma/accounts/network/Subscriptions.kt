/*
 * Defines one shared live-graph subscription with no input, built from subOrgsByUser() and typed
 * to yield OrganizationListPayload.
 */
package com.norbenix.figma.accounts.network

import com.norbenix.figma.network.livegraph.LiveGraphSubscriptionFactory
import com.norbenix.figma.network.livegraph.LiveGraphSubscriptionImpl

val OrgListSubscription: LiveGraphSubscriptionImpl<Unit, OrganizationListPayload, OrganizationListPayload> =
    LiveGraphSubscriptionFactory.createNoInputSubscription(
        { subOrgsByUser() },
        { "" },
    )
