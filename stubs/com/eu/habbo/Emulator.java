// Stand-in for the Arcturus emulator's Emulator: one instance serves as every manager.
package com.eu.habbo;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.*;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.users.UserExecuteCommandEvent;
import com.pridaza.discordcommandranklog.DiscordCommandRankLog;
import org.mariadb.jdbc.MariaDbDataSource;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.*;

public class Emulator
{
    private static final Emulator INSTANCE = new Emulator();
    public static boolean isReady;
    private final Properties values = new Properties();
    private final List<Method> handlers = new ArrayList<>();

    public static Emulator getPluginManager() { return INSTANCE; }
    public static Emulator getLogging() { return INSTANCE; }
    public static Emulator getConfig() { return INSTANCE; }
    public static Emulator getTexts() { return INSTANCE; }
    public static Emulator getGameEnvironment() { return INSTANCE; }
    public static Emulator getDatabase() { return INSTANCE; }
    public static Emulator getThreading() { return INSTANCE; }
    public Emulator getPermissionsManager() { return this; }
    /**
     * The body is empty here, whereas the emulator's managers reload their data.
     */
    public void reload() { }
    public void logStart(String line) { System.out.println(line); }
    public void logShutdownLine(String line) { System.out.println(line); }
    public void run(Runnable task) { new Thread(task).start(); }
    public void register(String key, String value) { values.putIfAbsent(key, value); }
    public String getValue(String key) { return values.getProperty(key); }
    public MariaDbDataSource getDataSource() throws SQLException { return new MariaDbDataSource("jdbc:mariadb://localhost/habbo?user=habbo&password=habbo"); }

    public void registerEvents(HabboPlugin plugin, EventListener listener)
    {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(method);
    }

    public void fireEvent(Object event) throws Exception
    {
        for (Method method : handlers)
            if (method.getParameterTypes()[0].isInstance(event)) method.invoke(null, event);
    }

    // Arguments: username webhook_url command [params...]
    public static void main(String[] args) throws Exception
    {
        // Unlike the emulator's main, which starts the server, this one enables the plugin, fires
        // the loaded event, fires one command event built from the arguments, then disables the
        // plugin.
        DiscordCommandRankLog plugin = new DiscordCommandRankLog();
        plugin.onEnable();
        isReady = true;
        INSTANCE.fireEvent(new EmulatorLoadedEvent());
        INSTANCE.fireEvent(new UserExecuteCommandEvent(new Habbo(args[0], args[1]), "cmd_" + args[2], Arrays.copyOfRange(args, 2, args.length)));
        plugin.onDisable();
    }
}
