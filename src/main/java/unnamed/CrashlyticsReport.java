/*
 * Abstract value model of a crash report, reduced to a session's application data: nested abstract
 * classes with getters only, for concrete report types to implement. Organization is an empty type
 * that getOrganization returns.
 */
package unnamed;

/**
 * A crash report, of which only the session's application part is modelled: the values that name
 * the app a crashed session ran in.
 */
public abstract class CrashlyticsReport {

    /**
     * One app session of a crash report.
     */
    public abstract static class Session {

        /**
         * The app a session ran in: identifier and version, and the optional display version,
         * organization, installation id and development platform.
         */
        public abstract static class Application {

            public abstract String getIdentifier();

            /**
             * The app version, kept apart from the optional display version.
             */
            public abstract String getVersion();

            public abstract String getDisplayVersion();

            public abstract Organization getOrganization();

            public abstract String getInstallationUuid();

            public abstract String getDevelopmentPlatform();

            /**
             * Goes with getDevelopmentPlatform and gives that platform's version.
             */
            public abstract String getDevelopmentPlatformVersion();

            /**
             * The organization an app belongs to.
             */
            public abstract static class Organization {
            }
        }
    }
}
