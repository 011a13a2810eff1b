package unnamed

class TrafficCardViewHolder(getSIMTrafficResultSet3DataMapper: TypefaceHelper) :
    CertificateCleaner()
