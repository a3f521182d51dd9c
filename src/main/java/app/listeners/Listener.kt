package app.listeners

/** Common type of the app's event listeners. */
interface Listener
