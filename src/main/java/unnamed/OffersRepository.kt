package unnamed

/**
 * Source of the account's offers for a presenter.
 */
interface OffersRepository
