/*
 * Posts a message to a Discord webhook when a user runs a command that has a permission. The
 * webhook URL comes from the `command_webhook` column of the `permissions` table, so each rank can
 * have its own URL. On enable the plugin registers its event handlers. It also runs
 * `checkDatabase` then, or later from `onEmulatorLoaded`. `checkDatabase` registers config and
 * text defaults and adds the column.
 */
package com.pridaza.discordcommandranklog;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.users.UserExecuteCommandEvent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DiscordCommandRankLog extends HabboPlugin implements EventListener
{
    /**
     * Lets the static event handlers reach this plugin object; it is set in `onEnable`.
     */
    public static DiscordCommandRankLog INSTANCE = null;

    @Override
    public void onEnable()
    {
        INSTANCE = this;
        Emulator.getPluginManager().registerEvents(this, this);

        // Runs setup now if the plugin is enabled after startup; otherwise `onEmulatorLoaded` does
        // it.
        if (Emulator.isReady)
        {
            checkDatabase();
        }

        Emulator.getLogging().logStart("[DiscordCommandRankLog] Started Discord Command Rank Log Plugin!");
    }

    @Override
    public void onDisable()
    {
        Emulator.getLogging().logShutdownLine("[DiscordCommandRankLog] Stopped Discord Command Rank Log Plugin!");
    }

    @EventHandler
    public static void onEmulatorLoaded(EmulatorLoadedEvent event)
    {
        // Depends on `INSTANCE` having been set in `onEnable`.
        INSTANCE.checkDatabase();
    }

    @Override
    public boolean hasPermission(Habbo habbo, String permission) { return false; }

    private void checkDatabase()
    {
        Emulator.getConfig().register("discord.webhooks.command_rank.avatar.url", "https://i.imgur.com/O5kafm9.png");
        Emulator.getTexts().register("discord.webhooks.command_rank.username", "Webhooks!");
        Emulator.getTexts().register("discord.webhooks.command_rank.text", "%user% has executed the following command: %command%");

        boolean reloadPermissions = false;

        // The flag becomes true only when the column was newly added, so permissions are reloaded
        // just once.
        reloadPermissions = registerPermissionString("command_webhook", "", reloadPermissions);

        if (reloadPermissions)
            Emulator.getGameEnvironment().getPermissionsManager().reload();
    }

    private boolean registerPermissionString(String key, String defaultValue, boolean reload)
    {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection())
        {
            // When the column already exists, the ALTER throws `SQLException`. The exception is
            // swallowed and the incoming flag is returned. The empty default means ranks without a
            // URL get "".
            try (PreparedStatement statement = connection.prepareStatement("ALTER TABLE `permissions` ADD `" + key + "` VARCHAR(255) NOT NULL DEFAULT '" + defaultValue + "'"))
            {
                statement.execute();
            }

            return true;
        }
        catch (SQLException ignored)
        {
        }

        return reload;
    }

    @EventHandler
    public static void onUserExecuteCommandEvent(UserExecuteCommandEvent event)
    {
        if (event.command == null || event.habbo == null || event.habbo.getClient() == null) return;

        //Only send to webhook if command has a permission
        if (event.command.permission == null) return;

        // An empty value means this rank sends nothing.
        String webhookUrl = event.habbo.getHabboInfo().getRank().getVariables().get("command_webhook");

        if(webhookUrl.equals("")) return;

        StringBuilder commandLine = new StringBuilder();

        // Each param is followed by a space, so ["a","b"] gives "a b ".
        for(String param : event.params)
        {
            commandLine.append(param).append(" ");
        }

        DiscordWebhook webhook = new DiscordWebhook(webhookUrl);

        webhook.setContent(Emulator.getTexts().getValue("discord.webhooks.command_rank.text").replace("%user%", event.habbo.getHabboInfo().getUsername()).replace("%command%", commandLine.toString()));
        webhook.setAvatarUrl(Emulator.getConfig().getValue("discord.webhooks.command_rank.avatar.url"));
        webhook.setUsername(Emulator.getTexts().getValue("discord.webhooks.command_rank.username"));

        // The HTTP call runs on the emulator thread pool, and any failure is ignored, so command
        // handling is not held up or broken.
        Emulator.getThreading().run(() ->
        {
            try
            {
                webhook.execute();
            }
            catch (Exception ignored)
            {
            }
        });
    }

    public static void main(String[] args)
    {
        System.out.println("Don't run this seperately");
    }
}
