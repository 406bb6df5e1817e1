package com.norbenix.figma.repospec.api

interface SubscriptionController<SUBSCRIPTION_INPUT> {

    /**
     * On every invocation of [subscribe], a token MUST be returned to be able to
     * perform an [unsubscribe] later
     */
    fun subscribe(input : SUBSCRIPTION_INPUT) : String

    /**
     * Needs the token returned by subscribe as well as the input.
     */
    fun unsubscribe(
        token : String,
        input : SUBSCRIPTION_INPUT
    )

    fun destroy()

}
