/*
 * Constant parameter keys for tracked crashes: one flag key plus one key per crash record value.
 */
package unnamed

/**
 * Parameter keys of a tracked crash, one for each value of a crash record.
 */
object CrashKeys {
    const val CRASH_FLAG = "ck910"
    const val CRASH_NAME = "ck911"
    const val CRASH_MESSAGE = "ck912"
    const val CRASH_CAUSE_MESSAGE = "ck913"
    const val CRASH_STACK = "ck914"
    const val CRASH_CAUSE_STACK = "ck915"
}
