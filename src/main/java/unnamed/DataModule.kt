/*
 * Exposes the Koin module whose bindings are declared by DataModuleDefinition.
 */
package unnamed

import org.koin.dsl.module

object DataModule {

    val dataModule = module(moduleDeclaration = DataModuleDefinition)
}
