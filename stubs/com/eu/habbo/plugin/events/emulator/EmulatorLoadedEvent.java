// Stand-in for the Arcturus emulator's EmulatorLoadedEvent.
package com.eu.habbo.plugin.events.emulator;

public class EmulatorLoadedEvent
{
}
