package androidx.datastore.preferences.core

/**
 * Stand-in for AndroidX DataStore's Preferences (the library is not in the build): a set of
 * stored key/value preferences.
 */
abstract class Preferences
