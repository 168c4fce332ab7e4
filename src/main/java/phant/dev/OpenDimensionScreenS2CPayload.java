package phant.dev;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Server-to-Client custom payload that triggers the dimension selection screen.
 *
 * <p>Sent by the server when a player joins without the
 * {@code dimensionchoose.has_chosen} entity tag. The client receives this
 * and opens the {@link DimensionChooseScreen} GUI.</p>
 *
 * <p>This payload carries no data — its presence is the signal itself.</p>
 */
public record OpenDimensionScreenS2CPayload() implements CustomPacketPayload {

    /** Unique payload ID: {@code dimension-choose:open_dimension_screen} */
    public static final Type<OpenDimensionScreenS2CPayload> ID = new Type<>(
            Identifier.fromNamespaceAndPath("dimension-choose", "open_dimension_screen")
    );

    /** Unit codec — no data fields, just a marker payload. */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenDimensionScreenS2CPayload> CODEC =
            StreamCodec.unit(new OpenDimensionScreenS2CPayload());

    /**
     * Returns the shared ID. The unit codec writes no bytes and every decode yields the same
     * instance, so the payload's arrival is the whole message.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
