/*
 * On class load, sets schemaStatus to 0, tries to build the full schema class by reflection and
 * ignores any exception, then builds a default SchemaDefault. Neither instance is kept.
 */
package unnamed;

public final class ProtobufSchemaLoader {

    public static final int schemaStatus;

    static {
        schemaStatus = 0;

        try {
            // A missing class or an inaccessible no-argument constructor lands in the catch below.
            SchemaDefault fullSchema = (SchemaDefault) Class.forName("com.google.protobuf.NewInstanceSchemaFull")
                    .getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // The full schema is optional.
        }

        new SchemaDefault();
    }
}
