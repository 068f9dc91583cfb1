// Stand-in for the Arcturus emulator's UserExecuteCommandEvent, also its command.
package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.users.Habbo;

public class UserExecuteCommandEvent
{
    public final Habbo habbo;
    public final UserExecuteCommandEvent command = this;
    public final String permission;
    public final String[] params;

    public UserExecuteCommandEvent(Habbo habbo, String permission, String... params)
    {
        this.habbo = habbo;
        this.permission = permission;
        this.params = params;
    }
}
