/*
 * Declares an abstract BaseHandler subtype that adds no members.
 */
package unnamed

abstract class BaseFlowHandler : BaseHandler()
