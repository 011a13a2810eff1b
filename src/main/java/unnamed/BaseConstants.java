package unnamed;

/**
 * Base of the constant holders; it declares nothing itself.
 */
public class BaseConstants {
}
