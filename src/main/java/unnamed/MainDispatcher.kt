package unnamed

object MainDispatcher : Dispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Every block goes to the shared scheduler under the UI task context, whatever context is
        // passed.
        AppDispatchers.scheduler.dispatcher.schedule(block, UiSchedulers.taskContext, false)
    }
}
