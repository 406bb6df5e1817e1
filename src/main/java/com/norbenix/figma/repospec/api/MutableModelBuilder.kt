package com.norbenix.figma.repospec.api

/**
 * This is a generic class which can wrap any object so it can
 * be mutable.
 */
class MutableModelBuilder<IMMUTABLE_OBJECT>(
    var value : IMMUTABLE_OBJECT
) : ModelBuilder<IMMUTABLE_OBJECT> {

    /**
     * Returns the held value as is, so reassigning value changes later builds.
     */
    override fun build(): IMMUTABLE_OBJECT {
        return value
    }

}
