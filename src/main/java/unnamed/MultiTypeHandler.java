/*
 * Bundles many unrelated callbacks behind one class, whose int type picks the behaviour inside
 * each interface method. It covers JSON parsing of report files, threads and frames; cursor
 * readers for the event store; Task continuations; version strings taken from a Context; component
 * factories; and an observer that writes the current offer type into AnalyticsTracker's global
 * params. Nested parsing reuses the class: the thread parser creates a type 12 instance to read
 * its frames. The only shared state it touches is the static globalParams map and the
 * library-version registrar singleton.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import androidx.lifecycle.Observer;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity;
import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

/**
 * Each interface method switches on type on its own, so one number means unrelated things in
 * different methods. For example, type 2 reads a long in apply but returns the direct executor in
 * create.
 */
public final class MultiTypeHandler implements Continuation, SuccessContinuation, SQLiteEventStore.Function,
        OnFailureListener, ReportJsonParser.ObjectParser, LibraryVersionComponent.VersionExtractor<Context>, ComponentFactory, Observer {
    // Selects which of the bundled callbacks this instance performs.
    public final int type;

    public MultiTypeHandler(int type) {
        this.type = type;
    }

    @Override
    public Object then(Task task) {
        // The task is never inspected: type 13 yields 403 and every other type yields -1.
        switch (type) {
            case 13: {
                return 403;
            }
            default: {
                return -1;
            }
        }
    }

    @Override
    public void onFailure(Exception exc) {
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        switch (type) {
            // Parses one object into a ReportFile, accepting keys in any order and skipping
            // unknown ones.
            case 9: {
                jsonReader.beginObject();
                String fileName = null;
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    if (nextName.equals("filename")) {
                        fileName = jsonReader.nextString();
                        if (fileName == null) {
                            throw new NullPointerException("Null filename");
                        }
                    } else if (!nextName.equals("contents")) {
                        // Skipping the unknown value keeps the reader positioned on the next name,
                        // so the loop can continue.
                        jsonReader.skipValue();
                    } else {
                        // Contents arrive as Base64 text without line wrapping and are kept as the
                        // decoded bytes.
                        contents = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                    }
                }
                jsonReader.endObject();
                // Each absent key adds its name to missing, so a single exception can report both
                // filename and contents instead of stopping at the first.
                String missing = "";
                if (fileName == null) {
                    missing = " filename";
                }
                if (contents == null) {
                    missing = TextUtil.concat(missing, " contents");
                }
                if (missing.isEmpty()) {
                    return new ReportFile(fileName, contents);
                }
                throw new IllegalStateException(TextUtil.concat("Missing required properties:", missing));
            }
            case 10:
                return ReportJsonParser.parseElement(jsonReader);
            case 11: {
                ReportThread.Builder builder = new ReportThread.Builder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "frames":
                            // Each array element is read by a type 12 handler, which has no case
                            // of its own in read and so parses a frame.
                            builder.frames = ReportJsonParser.parseArray(jsonReader, new MultiTypeHandler(12));
                            break;
                        case "name": {
                            String nextString = jsonReader.nextString();
                            if (nextString == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.name = nextString;
                            break;
                        }
                        case "importance":
                            // Importance is read as a plain int, and a thread object without this
                            // key leaves the builder's value untouched.
                            builder.importance = jsonReader.nextInt();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return builder.build();
            }
            default:
                // Type 12 and any other type not listed parse a single frame.
                return ReportJsonParser.parseFrame(jsonReader);
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (type) {
            case 2: {
                Cursor cursor = (Cursor) obj;
                // Reads the first column of the next row as a long, giving 0 when the cursor has
                // no rows left.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
            case 3: {
                Throwable cause = (Throwable) obj;
                // This case never returns normally: the incoming throwable becomes the cause of a
                // SynchronizationException that is thrown.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            }
            case 4: {
                Cursor cursor = (Cursor) obj;
                // Builds one context per row from backend name, priority and Base64 extras.
                ArrayList list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    AutoEventContext.Builder builder = EventContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // A null extras column stays null rather than being passed to the decoder.
                    builder.extras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
                    list.add(builder.build());
                }
                return list;
            }
            case 5: {
                Cursor cursor = (Cursor) obj;
                // Checks only the row count, so the cursor position is left unchanged.
                return cursor.getCount() > 0;
            }
            default:
                // Advances the cursor and reports whether a row was there.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }

    @Override
    public String extract(Context context) {
        switch (type) {
            case 7:
                // Gives the target SDK level as decimal text, or an empty string when no
                // application info is available.
                return context.getApplicationInfo() != null ? String.valueOf(context.getApplicationInfo().targetSdkVersion) : "";
            default: {
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                // Spaces and slashes become underscores, so an installer named "a b/c" yields
                // "a_b_c". When no installer is recorded, the result is an empty string.
                return installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
            }
        }
    }

    @Override
    public Task then(Object obj) {
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) obj;
        // Whatever response arrives, the returned task is already complete with a null result.
        return Tasks.forResult(null);
    }

    @Override
    public Object create(ComponentContainer source) {
        // Cases 0 and 3 to 6 hand the container to the matching registrar. Cases 1 and 2 return
        // shared executors, and any type outside 0 to 7 builds the sessions component.
        switch (this.type) {
            case 0:
                return AbtRegistrar.a(source);
            case 1:
                return LazyExecutors.BLOCKING.get();
            case 2: {
                return DirectExecutor.INSTANCE;
            }
            case 3:
                return TransportRegistrar.a(source);
            case 4:
                return FirebaseDynamicLinkRegistrar.a(source);
            case 5:
                return FirebaseInstallationsRegistrar.a(source);
            case 6:
                return FirebaseMessagingRegistrar.a(source);
            case 7: {
                // Collects every LibraryVersion registered in the container to feed the user-agent
                // string.
                Set versions = source.setOf(LibraryVersion.class);
                GlobalLibraryVersionRegistrar registry = GlobalLibraryVersionRegistrar.instance;
                if (registry == null) {
                    synchronized (GlobalLibraryVersionRegistrar.class) {
                        // The second read happens under the class lock, so a thread that waited
                        // there reuses the instance another thread just stored instead of
                        // replacing it.
                        registry = GlobalLibraryVersionRegistrar.instance;
                        if (registry == null) {
                            registry = new GlobalLibraryVersionRegistrar();
                            GlobalLibraryVersionRegistrar.instance = registry;
                        }
                    }
                }
                return new DefaultUserAgentPublisher(versions, registry);
            }
            default:
                return FirebaseSessionsRegistrar.a(source);
        }
    }

    @Override
    public void onChanged(Object obj) {
        OfferEntity offerEntity = (OfferEntity) obj;
        // A null offer leaves the global params unchanged.
        if (offerEntity != null) {
            if (offerEntity.getTYPE() == null) {
                // Key 2 is dropped when the offer carries no type, so no offer type is reported
                // for it.
                AnalyticsTracker.globalParams.remove(Integer.valueOf(2));
            } else {
                TypeEnum offerType = offerEntity.getTYPE();
                NullChecks.checkNotNull(offerType);
                // SIM maps to "sim", and every other non-null type maps to "landline".
                AnalyticsTracker.globalParams.put(2, offerType == TypeEnum.SIM ? "sim" : "landline");
            }
        }
    }
}
