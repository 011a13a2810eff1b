package unnamed

internal class SessionEventPublisher(private val transportProvider: ApiError<TransportFactory>) :
        EventListener {
    /**
     * A transport is fetched on every event, then the event is sent at default priority.
     */
    override fun onEvent(sessionEvent: SessionEvent) {
        val transport = transportProvider.get().getTransport(
                "FIREBASE_APPQUALITY_SESSION",
                JsonEncoder("json"),
                DispatchingCallback(15, this)
        )
        val payload = EventPayload(sessionEvent, Priority.DEFAULT)
        transport.send(payload, MultiTypeHandler(1))
    }
}
