package net.minecraft.server.network;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for the game's server side of a player's connection. */
public record ServerGamePacketListenerImpl(ServerPlayer player) implements PacketSender {
    public ServerPlayer getPlayer() {
        return player;
    }
}
