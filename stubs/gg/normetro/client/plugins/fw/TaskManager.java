// Stand-in for the host framework's task manager: each tick it runs the tasks by priority,
// highest first; one that acts becomes the current task, and a blocking one ends the tick.
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private Task current;
    private int idleTicks;

    public void setTasks(List<Task> all) {
        tasks.clear();
        tasks.addAll(all);
        tasks.sort(Comparator.comparingInt((Task task) -> task.desc().priority()).reversed());
    }

    public String getCurrentTask() {
        return current == null ? null : current.desc().name();
    }

    /** Runs one tick; answers whether a task asked to stop the plug-in. */
    public boolean tick() {
        if (idleTicks > 0) {
            idleTicks--;
            return false;
        }
        for (Task task : tasks) {
            boolean acted;
            try {
                acted = task.run();
            } catch (RuntimeException e) {
                Log.error(task.desc().name() + " failed: " + e);
                continue;
            }
            idleTicks = Math.max(idleTicks, task.takeSleep());
            if (task.isStopped()) {
                return true;
            }
            if (acted) {
                current = task;
                if (task.desc().blocking()) {
                    break;
                }
            }
        }
        return false;
    }
}
