// Stand-in for the Arcturus emulator's EventListener.
package com.eu.habbo.plugin;

public interface EventListener
{
}
