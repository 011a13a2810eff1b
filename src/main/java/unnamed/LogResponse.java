/*
 * Parses the back end's reply to a log upload into the wait time before the next request, returned
 * as a LogResponseData.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * The log back end's answer to an upload: how long to wait before the next request.
 */
public abstract class LogResponse {

    public abstract long getNextRequestWaitMillis();

    /**
     * Reads the answer's JSON object. The wait time may come as a number or as a string; an answer
     * without it is an IOException.
     */
    public static LogResponse fromJson(Reader reader) throws IOException {
        // Closing the JsonReader also closes the given reader, on a return and on a throw alike.
        try (JsonReader jsonReader = new JsonReader(reader)) {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // Returns at the first matching name, so later properties are never read; the
                // values of other names are skipped.
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // A string is parsed with Long.parseLong, so "1500" and 1500 both give 1500,
                    // and a non-numeric string throws NumberFormatException.
                    long waitMillis = jsonReader.peek() == JsonToken.STRING
                            ? Long.parseLong(jsonReader.nextString())
                            : jsonReader.nextLong();
                    return new LogResponseData(waitMillis);
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        }
    }
}
