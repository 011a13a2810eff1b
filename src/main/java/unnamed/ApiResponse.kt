/*
 * Generic holder pairing a Status with optional data and an optional message.
 */
package unnamed

class ApiResponse<T>(
    val status: Status,
    val data: T?,
    val message: String?
)
