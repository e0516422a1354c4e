// Stand-in for the host framework's plug-in base: a Guice module that, once started,
// runs its tasks each game tick until it is stopped.
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import java.time.Instant;
import java.util.Arrays;
import java.util.stream.Collectors;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

/**
 * Builds its tasks through the injector at start-up, so injection must come before startUp; a task
 * asking to stop makes forceStop run onStop once.
 */
public abstract class SquirePlugin implements Module {
    @Inject
    private Injector injector;

    @Getter
    private final TaskManager manager = new TaskManager();

    @Getter
    private Instant started;

    @Getter
    @Setter
    private boolean paintDisabled;

    private boolean live;

    protected abstract Class<?>[] tasks();

    protected void onStart() {
    }

    protected void onStop() {
    }

    @Override
    public void configure(Binder binder) {
    }

    public void startUp() {
        started = Instant.now();
        manager.setTasks(Arrays.stream(tasks()).map(type -> (Task) injector.getInstance(type)).collect(Collectors.toList()));
        live = true;
        onStart();
    }

    public void forceStop() {
        if (live) {
            live = false;
            onStop();
        }
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        if (live && manager.tick()) {
            forceStop();
        }
    }
}
