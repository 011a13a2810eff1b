package unnamed

/**
 * Declares no members of its own. It only holds the two injected use cases.
 */
class TutorialViewModel(
    private val saveShowTutorialUseCase: SaveShowTutorialUseCase,
    private val getKeepLogginInUseCase: GetKeepLogginInUseCase
) : BaseUseCaseViewModel()
