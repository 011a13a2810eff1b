package unnamed

/**
 * The state [PlayerControls.getState] reports.
 */
interface PlayerControlsState
