/*
 * Value holding the wait time in milliseconds before the next request. It is equal to any
 * LogResponse with the same wait, and its hash folds the long's two halves together and XORs in
 * 1000003.
 */
package unnamed;

public final class LogResponseData extends LogResponse {

    public final long nextRequestWaitMillis;

    public LogResponseData(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LogResponse with the same wait time is equal, whatever its implementation.
        if (obj instanceof LogResponse) {
            return this.nextRequestWaitMillis == ((LogResponse) obj).getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long waitMillis = this.nextRequestWaitMillis;
        // A wait of 1 gives (1 ^ 0) ^ 1000003 = 1000002.
        return ((int) (waitMillis ^ (waitMillis >>> 32))) ^ 1000003;
    }

    @Override
    public final String toString() {
        return TextUtil.newBuilder("LogResponse{nextRequestWaitMillis=").append(this.nextRequestWaitMillis).append("}").toString();
    }
}
