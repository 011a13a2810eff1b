/*
 * Wires the track sync use case from the repository and the DataTrack sender.
 */
package unnamed

import org.koin.dsl.module

/**
 * factory creates a new TrackSyncUseCase on each injection.
 */
val trackSyncUseCaseModule = module {
    factory {
        TrackSyncUseCase(get<TrackRequestRepository>(), get<SyncRequestsDataSource<DataTrack>>())
    }
}
