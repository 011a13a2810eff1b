package unnamed;

/**
 * Makes new message instances for the lite runtime; the full runtime's schema is a subclass.
 */
public class SchemaDefault {
}
