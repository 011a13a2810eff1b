package unnamed

/**
 * What a session reports about the Android app it runs in.
 */
class AndroidApplicationInfo
