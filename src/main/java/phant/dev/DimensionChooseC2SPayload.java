package phant.dev;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Client-to-Server custom payload carrying the player's selected dimension identifier.
 *
 * <p>Sent when the player clicks a dimension button in the {@link DimensionChooseScreen}.
 * The server tags the player with the choice and teleports them to that dimension.</p>
 *
 * <h3>Payload Fields</h3>
 * <ul>
 *   <li><b>dimensionId</b> — One of {@code "overworld"}, {@code "the_nether"}, or {@code "the_end"}.</li>
 * </ul>
 */
public record DimensionChooseC2SPayload(String dimensionId) implements CustomPacketPayload {

    /** Unique payload ID: {@code dimension-choose:choose_dimension} */
    public static final Type<DimensionChooseC2SPayload> ID = new Type<>(
            Identifier.fromNamespaceAndPath("dimension-choose", "choose_dimension")
    );

    /**
     * Encodes only the id string as UTF-8. The value is not restricted here. The server treats any
     * id other than the_nether or the_end as the Overworld.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DimensionChooseC2SPayload> CODEC =
            ByteBufCodecs.STRING_UTF8
                    .map(DimensionChooseC2SPayload::new, DimensionChooseC2SPayload::dimensionId)
                    .cast();

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
