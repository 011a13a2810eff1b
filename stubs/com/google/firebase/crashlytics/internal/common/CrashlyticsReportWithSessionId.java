package com.google.firebase.crashlytics.internal.common;

import java.io.File;

/**
 * Stand-in for Crashlytics' internal CrashlyticsReportWithSessionId (not served here): a queued
 * crash report, the session it belongs to and the file it was read from.
 */
public class CrashlyticsReportWithSessionId {

    /**
     * Keeps no report object, unlike the library's class, which carries the report too.
     */
    private final String sessionId;

    private final File reportFile;

    public CrashlyticsReportWithSessionId(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
