/*
 * Builds the app's Koin module by running AppModuleInit as its declaration.
 */
package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module(moduleDeclaration = AppModuleInit)
