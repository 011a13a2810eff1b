package unnamed;

/**
 * The SecondaryService instance that SecondaryServiceProvider is built over.
 */
public final class SecondaryServiceFactory implements SecondaryService {
}
