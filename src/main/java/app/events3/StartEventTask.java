/*
 * Queued once per process on the first counted activity start, sending a Start application event
 * through the dispatcher.
 */
package app.events3;

import app.push5.Task;

public final class StartEventTask extends Task {
    public final EventDispatcher session;

    public StartEventTask(EventDispatcher eventDispatcher) {
        super(1);
        this.session = eventDispatcher;
    }

    @Override
    public final void execute() {
        this.session.sendEvent(new ApplicationEvent(ApplicationEvent.ApplicationState.Start));
    }
}
