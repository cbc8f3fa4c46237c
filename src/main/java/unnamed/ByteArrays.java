/*
 * Joins several byte arrays into one, sizing the buffer either from their summed lengths or from a
 * length the caller gives.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ByteArrays {

    public static byte[] concat(byte[][] arrays) {
        int total = 0;
        for (byte[] array : arrays) {
            total += array.length;
        }
        return concat(arrays, total);
    }

    public static byte[] concat(byte[][] arrays, int expectedLength) {
        if (arrays.length == 0) {
            return new byte[0];
        } else if (arrays.length == 1) {
            // A single array is returned as it is, not copied.
            return arrays[0];
        } else {
            // ByteBuffer.put throws BufferOverflowException if the arrays exceed expectedLength,
            // and a larger length leaves zero bytes at the end.
            final var result = ByteBuffer.allocate(expectedLength);
            for (byte[] array : arrays) {
                result.put(array);
            }
            return result.array();
        }
    }

}
