/*
 * Collects text as bytes in a growable array. Runs of characters in 0..127 are stored one byte
 * each. From the first character outside that range, the rest of the input goes to encodeChars,
 * which encodes it through an ISO-8859-1 OutputStreamWriter into byteStream and appends the
 * result. Every write reserves room with ensureCapacity first, and bytes leave the array only when
 * writeTo copies the first length bytes to a stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ByteBufferWriter extends Writer {

    public byte[] buffer = null;
    public ExposedByteStream byteStream = null;
    public OutputStreamWriter encoder = null;
    /**
     * Count of bytes written so far; indices from length upward are spare capacity.
     */
    public int length;
    /**
     * When true, ensureCapacity throws instead of growing the array.
     */
    public boolean fixedCapacity = false;
    public ByteBufferWriter(int i) {
        buffer = new byte[i];
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(buffer,0,length);
    }

    public int size(){
        return length;
    }

    public void write(char[] chars)throws IOException{
        ensureCapacity(chars.length);
        char c;
        for(int i=0;i<chars.length;i++){
            c = chars[i];
            if(c < 0 || c > 127){
                // Everything from index i onward goes through the encoder, ASCII or not, so the
                // byte loop stops here.
                encodeChars(chars,i,chars.length-i);
                break;
            }
            buffer[length++] = (byte)c;
        }

    }

    public void writeChar(char c)throws IOException{
        ensureCapacity(1);
        if(c >= 0 && c <= 127){
            buffer[length++] = (byte)c;
        }else {
            encodeChars(new char[]{c},0,1);
        }
    }

    /**
     * The length parameter hides the field, so the field is reached as this.length.
     */
    public final void encodeChars(char[] chars,int offset,int length) throws IOException {
        // The byte stream and encoder are created on first use and then reused. The stream is
        // reset before each later call, so only this call's bytes are copied.
        if(byteStream == null) {
            byteStream = new ExposedByteStream(length *2);
            encoder = new OutputStreamWriter(byteStream,"ISO-8859-1");
        }else{
            byteStream.reset();
        }
        encoder.write(chars,offset,length);
        // Flushing pushes the encoder's pending output into byteStream before its count is read.
        encoder.flush();
        ensureCapacity(byteStream.getCount());
        System.arraycopy(byteStream.getBuffer(),0,buffer,this.length,byteStream.getCount());
        this.length += byteStream.getCount();
    }

    public void write(char[] cs,int offset,int length)throws IOException{
        ensureCapacity(length);

        char c ;

        for(int i=0;i<length;i++) {
            c = cs[offset + i];
            if(c <0 || c > 127){
                encodeChars(cs, offset + i,length-i);
                break;
            }
            buffer[this.length++] = (byte)c;
        }
    }

    @Override
    public void write(String str)throws IOException{
        // A null string is written as the four characters of "null".
        if(str == null){
            write("null",0,"null".length());
            return;
        }

        int length = str.length();
        ensureCapacity(length);

        char c;
        for(int i=0;i<length;i++){
            c = str.charAt(i);
            if(c <0 || c > 127){
                encodeChars(str.toCharArray(),i,length-i);
                break;
            }
            buffer[this.length++] = (byte)c;
        }
    }

    @Override
    public void write(String str,int offset,int length)throws IOException{
        ensureCapacity(length);
        char c;
        for(int i=0;i<length;i++){
            c = str.charAt(offset + i);
            if(c<0 || c > 127){
                encodeChars(str.toCharArray(),offset + i,length -i);
                break;
            }
            buffer[this.length++] = (byte) c;
        }
    }


    /**
     * Flush and close do nothing, so the bytes stay in buffer until writeTo.
     */
    @Override
    public void flush() {

    }

    @Override
    public void close() {

    }


    /**
     * After this, buffer is null, so the writer can no longer take or emit bytes.
     */
    public void release(){
        this.buffer = null;
    }

    public void ensureCapacity(int length)throws IOException{
        if(this.length + length > buffer.length){
            if(fixedCapacity){
                throw new IOException("Buffer overflow: " + buffer.length);
            }else{
                // Growth is based on the array size, which is never below the used length, so the
                // new array always fits the request. For example, capacity 10 with 8 used and 5
                // requested gives (10 + 5) * 4 / 3 = 20.
                int newCapacity = (buffer.length + length) * 4 / 3;
                byte[] newBuffer = new byte[newCapacity];
                System.arraycopy(buffer,0,newBuffer,0,this.length);
                buffer = newBuffer;
            }
        }
    }
}
