package app.push5;

/**
 * A unit of work queued on the tracking thread. Subclasses put their work in execute(); one-off
 * tasks may override run() directly.
 */
public abstract class Task implements Runnable {
    public final int kind;

    public Task(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        execute();
    }

    public void execute() {
    }
}
