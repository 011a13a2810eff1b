package unnamed

import com.google.android.datatransport.Priority

/**
 * One event a transport sends, with the priority it is sent at.
 */
class Event(val data: Any?, val priority: Priority)
