/*
 * An abstract base that joins BaseInteractor with the Interactor interface.
 */
package unnamed

internal abstract class AbstractInteractor : BaseInteractor(), Interactor
