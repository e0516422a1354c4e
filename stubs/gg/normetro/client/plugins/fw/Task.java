// Stand-in for the host framework's task: run once a tick by the task manager.
package gg.normetro.client.plugins.fw;

import lombok.Getter;
import lombok.Setter;

public abstract class Task {
    private int sleepTicks;

    /** Set to stop the plug-in. */
    @Getter
    @Setter
    private boolean stopped;

    /** @return true when the task acted this tick */
    public abstract boolean run();

    /** Skips the next ticks. */
    protected void sleep(int ticks) {
        sleepTicks = ticks;
    }

    int takeSleep() {
        int ticks = sleepTicks;
        sleepTicks = 0;
        return ticks;
    }

    TaskDesc desc() {
        return getClass().getAnnotation(TaskDesc.class);
    }
}
