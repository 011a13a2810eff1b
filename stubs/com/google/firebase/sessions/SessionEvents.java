package com.google.firebase.sessions;

import android.util.JsonWriter;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Stand-in for Firebase Sessions' SessionEvents (not served here): the JSON encoder a session
 * event is logged and sent with.
 */
public final class SessionEvents {

    private SessionEvents() {
    }

    public static final DataEncoder SESSION_EVENT_ENCODER = new DataEncoder() {
        @Override
        public void encode(Object obj, Writer writer) throws IOException {
            if (!(obj instanceof SessionEvent)) {
                throw new EncodingException("Not a session event: " + obj);
            }
            JsonWriter json = new JsonWriter(writer);
            // Writes only the event type and session id, unlike the library's encoder, which
            // writes the whole event.
            json.beginObject()
                    .name("event_type").value("SESSION_START")
                    .name("session_id").value(((SessionEvent) obj).sessionId)
                    .endObject();
            json.flush();
        }

        @Override
        public String encode(Object obj) {
            StringWriter writer = new StringWriter();
            try {
                encode(obj, writer);
            } catch (IOException e) {
                // Writing to a StringWriter does not fail.
            }
            return writer.toString();
        }
    };
}
