// Stand-in for the host (Forge 47), not the real class: see README.
package net.minecraftforge.eventbus.api;

/** Base of every event the stand-in buses carry. */
public class Event {
}
