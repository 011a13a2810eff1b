/*
 * Declares an abstract subtype of JobChildNode that adds no members.
 */
package unnamed

abstract class JobCancellingNode : JobChildNode()
