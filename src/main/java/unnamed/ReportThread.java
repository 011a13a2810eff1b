/*
 * Immutable value for one report thread. It comes with a Builder whose public fields are filled
 * while parsing and checked by build, and with a Frame value that ReportJsonParser.parseFrame
 * creates. frames is a List of Object, so a list from parseArray fits as it is.
 */
package unnamed;

import java.util.List;

/**
 * One thread of a crash report: its name, its importance and its stack frames.
 */
public final class ReportThread {

    public final String name;

    public final int importance;

    /**
     * The constructor keeps the given list, not a copy.
     */
    public final List<Object> frames;

    public ReportThread(String name, int importance, List<Object> frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    /** Collects a thread's parts as they are read; build() names every part still missing. */
    public static final class Builder {

        public String name;

        /**
         * Integer rather than int, so build can tell an unset importance from 0.
         */
        public Integer importance;

        public List<Object> frames;

        public ReportThread build() {
            // Missing parts are listed in field order: with only name set, the message ends
            // "Missing required properties: importance frames".
            String missing = "";
            if (name == null) {
                missing = " name";
            }
            if (importance == null) {
                missing += " importance";
            }
            if (frames == null) {
                missing += " frames";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ReportThread(name, importance, frames);
        }
    }

    /** One stack frame: program counter, symbol, source file, offset and importance. */
    public static final class Frame {

        public final long pc;

        public final String symbol;

        /**
         * Null when the JSON had no file key.
         */
        public final String file;

        public final long offset;

        public final int importance;

        public Frame(long pc, String symbol, String file, long offset, int importance) {
            this.pc = pc;
            this.symbol = symbol;
            this.file = file;
            this.offset = offset;
            this.importance = importance;
        }
    }
}
