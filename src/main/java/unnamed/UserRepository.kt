package unnamed

/**
 * Source of the logged user's data for a presenter.
 */
interface UserRepository
