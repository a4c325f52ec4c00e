// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with separate write and read positions.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private ByteBuffer bytes = ByteBuffer.allocate(16);
    private int readerIndex;

    public FriendlyByteBuf writeFloat(float value) {
        if (bytes.remaining() < 4) bytes = ByteBuffer.allocate(bytes.capacity() * 2).put(bytes.flip());
        bytes.putFloat(value);
        return this;
    }

    public float readFloat() {
        if (readerIndex + 4 > bytes.position())
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(4) exceeds writerIndex(" + bytes.position() + ")");
        float value = bytes.getFloat(readerIndex);
        readerIndex += 4;
        return value;
    }
}
