/*
 * Contract for running a query from an input and for destroying the controller.
 */
package com.norbenix.figma.repospec.query

interface QueryController<INPUT> {

  fun query(input: INPUT)

  fun destroy()
}
