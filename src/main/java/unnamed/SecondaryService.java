package unnamed;

/**
 * The service that SecondaryServiceProvider hands out.
 */
public interface SecondaryService {
}
