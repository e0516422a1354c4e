// Stand-in for the host framework's plug-in loader: an injector with the host's singletons,
// the plug-in bound to its instance and installed as a module, started and put on the event bus.
package gg.normetro.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class PluginLoader {
    public static <T extends SquirePlugin> Injector load(Class<T> type, Client client, ConfigManager configManager)
            throws ReflectiveOperationException {
        T plugin = type.getDeclaredConstructor().newInstance();
        Static.setClient(client);
        Injector injector = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(EventBus.class).toInstance(new EventBus());
            binder.bind(OverlayManager.class).toInstance(new OverlayManager());
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        plugin.startUp();
        injector.getInstance(EventBus.class).register(plugin);
        return injector;
    }
}
