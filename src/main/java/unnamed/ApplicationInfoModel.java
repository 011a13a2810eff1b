/*
 * Immutable value holding one application's details for a crash report session: identifier,
 * version, display version, installation id, development platform and platform version. The
 * constructor always sets organization to null. Equality is checked against any Application
 * through its getters. hashCode mixes the same seven fields in a fixed order with the multiplier
 * 1000003, so values that are equal hash alike.
 */
package unnamed;

public final class ApplicationInfoModel extends CrashlyticsReport.Session.Application {

    public final CrashlyticsReport.Session.Application.Organization organization;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;
    public final String identifier;
    public final String version;
    public final String displayVersion;
    public final String installationUuid;

    /**
     * The parameter order differs from the field order, so callers must pass the installation id
     * before the two platform values.
     */
    public ApplicationInfoModel(String identifier, String version, String displayVersion, String installationUuid, String developmentPlatform, String developmentPlatformVersion) {
        this.identifier = identifier;
        this.version = version;
        this.displayVersion = displayVersion;
        this.organization = null;
        this.installationUuid = installationUuid;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
    }

    @Override
    public final String getDevelopmentPlatform() {
        return this.developmentPlatform;
    }

    @Override
    public final String getDevelopmentPlatformVersion() {
        return this.developmentPlatformVersion;
    }

    @Override
    public final String getDisplayVersion() {
        return this.displayVersion;
    }

    @Override
    public final String getIdentifier() {
        return this.identifier;
    }

    @Override
    public final String getInstallationUuid() {
        return this.installationUuid;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Compares through the getters against any Application, so another implementation
        // holding the same values is equal to this one.
        if (object instanceof CrashlyticsReport.Session.Application) {
            CrashlyticsReport.Session.Application other = (CrashlyticsReport.Session.Application) object;
            // Identifier and version are dereferenced directly, so both must be non-null or equals
            // throws NullPointerException.
            if (this.identifier.equals(other.getIdentifier()) && this.version.equals(other.getVersion())) {
                String s = displayVersion;
                // Each remaining field may be null, and a null field matches only a null value
                // from the other object's getter.
                if ((s == null ? other.getDisplayVersion() == null : s.equals(other.getDisplayVersion())) && (organization == null ? other.getOrganization() == null : organization.equals(other.getOrganization())) && (installationUuid == null ? other.getInstallationUuid() == null : installationUuid.equals(other.getInstallationUuid())) && (developmentPlatform == null ? other.getDevelopmentPlatform() == null : developmentPlatform.equals(other.getDevelopmentPlatform())) && (developmentPlatformVersion == null ? other.getDevelopmentPlatformVersion() == null : developmentPlatformVersion.equals(other.getDevelopmentPlatformVersion()))) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final CrashlyticsReport.Session.Application.Organization getOrganization() {
        return this.organization;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final int hashCode() {
        String s = this.identifier;
        int result = 0;
        // Each field is folded in as hash = (hash ^ fieldHash) * 1000003, starting from
        // identifier's hash XOR 1000003, with a null field contributing 0.
        int resultHash = ((((s.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003);
        String s2 = displayVersion;
        resultHash = (resultHash ^ (s2 == null ? 0 : s2.hashCode())) * 1000003;
        CrashlyticsReport.Session.Application.Organization org = organization;
        resultHash = (resultHash ^ (org == null ? 0 : org.hashCode())) * 1000003;
        String s3 = installationUuid;
        resultHash = (resultHash ^ (s3 == null ? 0 : s3.hashCode())) * 1000003;
        s2 = developmentPlatform;
        resultHash = (resultHash ^ (s2 == null ? 0 : s2.hashCode())) * 1000003;

        // The last field is XORed in without a final multiply; result stays 0 when the platform
        // version is null.
        s3 = developmentPlatformVersion;
        if (s3 != null) {
            result = s3.hashCode();
        }

        return resultHash ^ result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = TextUtil.newBuilder("Application{identifier=");
        // Fields are appended in the same order equals checks them, and a null field prints as
        // "null".
        sb.append(identifier);
        sb.append(", version=");
        sb.append(version);
        sb.append(", displayVersion=");
        sb.append(displayVersion);
        sb.append(", organization=");
        sb.append(organization);
        sb.append(", installationUuid=");
        sb.append(installationUuid);
        sb.append(", developmentPlatform=");
        sb.append(developmentPlatform);
        sb.append(", developmentPlatformVersion=");
        return HttpHelper.appendAndBuild(sb, developmentPlatformVersion, "}");
    }
}
