/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();

    public void addPlugin(Plugin p) { plugins.put(p.getName(), p); }
    public Plugin getPlugin(String name) { return plugins.get(name); }

    /** Binds each @EventHandler method with one event parameter, declared ones too (private included). */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Walks up the superclasses and takes their private methods too, where Bukkit reads only
        // the listener class's public methods and its own declared ones.
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // A handler of the wrong shape is skipped silently here, while Bukkit logs an
                // invalid EventHandler signature error for it.
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    m.setAccessible(true);
                    handlers.add(new Object[] {plugin, listener, m});
                }
            }
        }
    }

    public void unregisterAll(Plugin plugin) { handlers.removeIf(h -> h[0] == plugin); }

    /** Runs the handlers by priority, LOWEST to MONITOR, skipping ignoreCancelled ones once cancelled. */
    public void callEvent(Event event) {
        List<Object[]> list = new ArrayList<>(handlers);
        list.sort(Comparator.comparing(h -> ((Method) h[2]).getAnnotation(EventHandler.class).priority()));
        for (Object[] h : list) {
            Method m = (Method) h[2];
            if (!m.getParameterTypes()[0].isInstance(event)
                    || m.getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                m.invoke(h[1], event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Bukkit.getServer().getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + ((Plugin) h[0]).getName(),
                        e instanceof InvocationTargetException ? e.getCause() : e);
            }
        }
    }
}
