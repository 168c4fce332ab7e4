/*
 * Keeps fewer components than the game's own record.
 */
package net.minecraft.world.level.portal;

import java.util.function.Consumer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's teleport target. */
public record TeleportTransition(ServerLevel newLevel, Vec3 position, Vec3 deltaMovement, float yRot, float xRot,
        Consumer<ServerPlayer> postTeleportTransition) {
    public static final Consumer<ServerPlayer> DO_NOTHING = player -> { };
}
