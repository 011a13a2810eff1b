package unnamed;

/**
 * The service that TertiaryServiceProvider hands out.
 */
public interface TertiaryService {
}
