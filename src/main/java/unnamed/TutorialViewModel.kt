package unnamed

/**
 * Declares no members of its own. It only holds the two injected use cases, which the tutorial's
 * end button runs.
 */
class TutorialViewModel(
    @JvmField val saveShowTutorialUseCase: SaveShowTutorialUseCase,
    @JvmField val getKeepLogginInUseCase: GetKeepLoggedInUseCase
) : BaseUseCaseViewModel()
