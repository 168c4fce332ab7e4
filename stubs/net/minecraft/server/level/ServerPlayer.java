package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's player on the server: name, UUID, tags, level, position and rotation. */
public class ServerPlayer {
    private final String name;
    private final UUID uuid;
    private final Set<String> tags = new LinkedHashSet<>();
    private ServerLevel level;
    private Vec3 position;
    private float yRot;
    private float xRot;

    public ServerPlayer(String name, UUID uuid, ServerLevel level, Vec3 position) {
        this.name = name;
        this.uuid = uuid;
        this.level = level;
        this.position = position;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public UUID getUUID() {
        return uuid;
    }

    public Set<String> entityTags() {
        return tags;
    }

    /**
     * No tag limit here; the game's addTag returns false at 1024 tags.
     */
    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public ServerLevel level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    /**
     * Ignores deltaMovement, which the game applies.
     */
    public void teleport(TeleportTransition transition) {
        level = transition.newLevel();
        position = transition.position();
        yRot = transition.yRot();
        xRot = transition.xRot();
        transition.postTeleportTransition().accept(this);
    }
}
