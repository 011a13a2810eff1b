package unnamed

/**
 * All behaviour comes from CertificateCleaner; this class declares no members.
 */
class SimTrafficResultMapper(getSIMTrafficResultSet2DataMapper: FontStyleHelper) :
    CertificateCleaner() {


}
