// Stand-in for the Arcturus emulator's Habbo, also its client, info and rank.
package com.eu.habbo.habbohotel.users;

import java.util.Collections;
import java.util.Map;

public class Habbo
{
    private final String username;
    private final Map<String, String> variables;

    public Habbo(String username, String commandWebhook)
    {
        this.username = username;
        variables = Collections.singletonMap("command_webhook", commandWebhook);
    }

    public Habbo getClient() { return this; }
    public Habbo getHabboInfo() { return this; }
    public Habbo getRank() { return this; }
    public String getUsername() { return username; }
    public Map<String, String> getVariables() { return variables; }
}
