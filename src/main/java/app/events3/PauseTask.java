/*
 * Runs when the started-activity count drops to zero, handing the dispatcher's context to its
 * background handler on the dispatcher's queue.
 */
package app.events3;

import app.push5.Task;

public final class PauseTask extends Task {
    public final EventDispatcher session;

    public PauseTask(EventDispatcher eventDispatcher) {
        super(1);
        this.session = eventDispatcher;
    }

    @Override
    public final void execute() {
        EventDispatcher eventDispatcher = this.session;
        eventDispatcher.backgroundHandler.handle(eventDispatcher.context);
    }
}
