/*
 * Replaces "%s" markers in order and tolerates any mismatch between the number of markers and the
 * number of arguments.
 */
package unnamed

/**
 * Message formatting that never fails, as Guava's Strings.lenientFormat does it.
 */
object Strings {

    /**
     * Puts each argument, in order, in the place of the next "%s" of [template]; arguments left
     * over are appended in square brackets.
     */
    @JvmStatic
    fun lenientFormat(template: String, vararg args: Any?): String {
        // Presized for the template plus about 16 characters per argument, so the builder rarely
        // has to grow.
        val builder = StringBuilder(template.length + 16 * args.size)
        var start = 0
        var i = 0
        while (i < args.size) {
            val placeholder = template.indexOf("%s", start)
            if (placeholder == -1) break
            builder.append(template, start, placeholder).append(args[i++])
            start = placeholder + 2
        }
        builder.append(template, start, template.length)
        // Leftover arguments: lenientFormat("a %s", 1, 2) gives "a 1 [2]". With too few arguments,
        // the unused %s markers stay as written.
        if (i < args.size) {
            builder.append(" [").append(args[i++])
            while (i < args.size) {
                builder.append(", ").append(args[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }
}
