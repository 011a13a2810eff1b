package unnamed;

/**
 * The TertiaryService instance that TertiaryServiceProvider is built over.
 */
public final class TertiaryServiceFactory implements TertiaryService {
}
