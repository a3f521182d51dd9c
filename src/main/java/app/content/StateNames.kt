package app.content

// The feed's names for the loaded and failed States.
internal typealias LoadedState<T> = Success<T>

internal typealias ErrorState = Failure
