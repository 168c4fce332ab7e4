package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

/** Stand-in for the game's basic codecs. */
public final class ByteBufCodecs {
    /** A string as its UTF-8 byte count, then the bytes. */
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        public String decode(ByteBuf buf) {
            return buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
        }

        public void encode(ByteBuf buf, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            buf.writeInt(bytes.length).writeBytes(bytes);
        }
    };
}
