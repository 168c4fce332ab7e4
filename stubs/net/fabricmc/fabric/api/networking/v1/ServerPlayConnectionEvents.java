package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/** Stand-in for the loader API's connection events. */
public final class ServerPlayConnectionEvents {
    /**
     * A plain listener list that Host loops over, unlike Fabric's EventFactory-built event with an
     * invoker.
     */
    public static final Event<Join> JOIN = new Event<>();

    public interface Join {
        void onPlayReady(ServerGamePacketListenerImpl handler, PacketSender sender, MinecraftServer server);
    }
}
