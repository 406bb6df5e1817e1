/*
 * Declares an empty marker interface with no members.
 */
package com.norbenix.figma.model

interface HelperModels
