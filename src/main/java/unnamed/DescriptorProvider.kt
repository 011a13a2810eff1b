package unnamed

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Abstract definition for every object with access to a descriptor
 * (a Koin component whose Koin is that descriptor).
 */

interface DescriptorProvider : KoinComponent {

    /*** Returns the Descriptor */
    val descriptor: Koin

    override fun getKoin(): Koin = descriptor
}
