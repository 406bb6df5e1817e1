/*
 * SinatraCallState that carries a result payload of type OUTPUT.
 */
package com.norbenix.figma.repospec.datastore

import com.norbenix.figma.repospec.datastore.SupportedStates.SinatraCallState

class Success<OUTPUT>(
    val payload: OUTPUT
): SinatraCallState<OUTPUT>()
