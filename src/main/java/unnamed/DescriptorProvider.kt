package unnamed

/**
 * Abstract definition for every object with access to a descriptor
 */

interface DescriptorProvider {

    /*** Returns the Descriptor */
    fun getDescriptor(): Flow
}
