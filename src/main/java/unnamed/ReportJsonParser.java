/*
 * Static readers for crash report JSON over Android's streaming JsonReader. parseArray walks an
 * array and hands each element to a caller-supplied ObjectParser, so one loop builds lists of
 * frames or of any other part; parseFrame and parseElement fit that shape. Every method consumes
 * exactly one JSON value and leaves the reader at the next one, which is what lets them nest.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the parts of a stored crash report back from JSON: arrays of parts, stack frames, and
 * plain JSON values.
 */
public final class ReportJsonParser {

    /** The encoding the reports are written and read in. */
    public static final Encoding ENCODER = new Encoding("json");

    /**
     * The private constructor leaves the static members as the only entry.
     */
    private ReportJsonParser() {
    }

    /** Reads one part of a report from the reader's next value. */
    public interface ObjectParser {
        /**
         * An implementation must consume exactly one value, or the loop in parseArray loses its
         * place in the stream.
         */
        Object read(JsonReader reader) throws IOException;
    }

    /** Reads a JSON array, each element with {@code parser}. */
    public static List<Object> parseArray(JsonReader reader, ObjectParser parser) throws IOException {
        List<Object> list = new ArrayList<>();
        // An empty array gives an empty list, not null.
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(parser.read(reader));
        }
        reader.endArray();
        return list;
    }

    /** Reads one stack frame; pc and symbol must be present, unknown keys are skipped. */
    public static ReportThread.Frame parseFrame(JsonReader reader) throws IOException {
        Long pc = null;
        String symbol = null;
        String file = null;
        // Absent optional keys leave file null and offset and importance at 0.
        long offset = 0L;
        int importance = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "pc":
                    pc = reader.nextLong();
                    break;
                case "symbol":
                    symbol = reader.nextString();
                    break;
                case "file":
                    file = reader.nextString();
                    break;
                case "offset":
                    offset = reader.nextLong();
                    break;
                case "importance":
                    importance = reader.nextInt();
                    break;
                default:
                    // skipValue consumes a whole value, nested objects included, so unknown keys
                    // never upset the loop.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Missing names are appended one by one: with neither pc nor symbol, the message ends
        // "Missing required properties: pc symbol".
        String missing = "";
        if (pc == null) {
            missing = " pc";
        }
        if (symbol == null) {
            missing += " symbol";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new ReportThread.Frame(pc, symbol, file, offset, importance);
    }

    /**
     * Reads any JSON value: an object as a map in key order, an array as a list, a number as a
     * long when it is whole and a double otherwise, and a string, boolean or null as it is.
     */
    public static Object parseElement(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                // LinkedHashMap keeps keys in document order; a repeated key takes the later value
                // but keeps its first position.
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // Nested values recurse, so a deep document uses one stack frame per level.
                    map.put(name, parseElement(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(parseElement(reader));
                }
                reader.endArray();
                return list;
            }
            case NUMBER: {
                // The number is read as text so a long can be tried first: "42" gives Long 42,
                // while "4.2" or "1e3" fails parseLong and gives Double 4.2 or 1000.0. A whole
                // number beyond the long range also becomes a double.
                String number = reader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException notWhole) {
                    return Double.parseDouble(number);
                }
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                // The remaining value token is a string, which comes back as it is.
                return reader.nextString();
        }
    }
}
