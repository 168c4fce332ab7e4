package net.fabricmc.fabric.api.networking.v1;

/** Stand-in for the loader API's packet sender, handed to JOIN listeners. */
public interface PacketSender {
}
