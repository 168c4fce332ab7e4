package net.minecraft.network.codec;

import java.util.function.Function;

/** Stand-in for the game's stream codec: writes a value to a buffer and reads it back. */
public interface StreamCodec<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    static <B, V> StreamCodec<B, V> unit(V instance) {
        return new StreamCodec<>() {
            public V decode(B buf) {
                return instance;
            }

            // Encodes any value as nothing; the game's unit codec throws unless the value equals
            // the instance.
            public void encode(B buf, V value) {
            }
        };
    }

    default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        StreamCodec<B, V> codec = this;
        return new StreamCodec<>() {
            public O decode(B buf) {
                return to.apply(codec.decode(buf));
            }

            public void encode(B buf, O value) {
                codec.encode(buf, from.apply(value));
            }
        };
    }

    @SuppressWarnings("unchecked")
    default <S extends B> StreamCodec<S, V> cast() {
        return (StreamCodec<S, V>) this;
    }
}
