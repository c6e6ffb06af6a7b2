// Replacement for the B4A runtime class RandomAccessFile: positioned writes of bytes/ints/shorts in a chosen byte order.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Write-only here, while B4A's RandomAccessFile also reads values and serializes objects.
 */
public class RandomAccessFile {
    private java.io.RandomAccessFile file;
    private ByteOrder order;
    public long CurrentPosition;

    public void Initialize2(String dir, String fileName, boolean readOnly, boolean littleEndian) throws IOException {
        file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
        order = littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
        CurrentPosition = 0;
    }

    /**
     * Returns nothing, while B4A's WriteBytes returns the number of bytes written.
     */
    public void WriteBytes(byte[] buffer, int start, int length, long position) throws IOException {
        file.seek(position);
        file.write(buffer, start, length);
        CurrentPosition = position + length;
    }

    public void WriteInt(int value, long position) throws IOException {
        WriteBytes(ByteBuffer.allocate(4).order(order).putInt(value).array(), 0, 4, position);
    }

    public void WriteShort(short value, long position) throws IOException {
        WriteBytes(ByteBuffer.allocate(2).order(order).putShort(value).array(), 0, 2, position);
    }

    public long getSize() throws IOException { return file.length(); }

    public void Close() throws IOException { file.close(); }
}
