/*
 * Buffered stream that returns lines ended by CR, LF or CRLF, decoded with Charsets.TEXT straight
 * from the buffer, and still allows raw reads between lines. pendingCr and crlfMode carry state
 * across calls, so the LF of a CRLF is skipped even when its CR ended the previous readLine.
 * crlfMode is switched on by the first such pair and is never switched off.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LineReader extends BufferedInputStream {


    /**
     * Set when a line ended on a CR whose next byte was not consumed; the next byte read may be
     * that CR's LF.
     */
    public boolean pendingCr;

    public boolean crlfMode;

    public LineReader(InputStream inputStream) {
        super(inputStream);
    }

    public String readLine() throws IOException {
        // markpos records where the line starts, so the line is decoded straight from buf.
        // No limit, so a line longer than buf grows it rather than dropping the mark.
        this.mark(Integer.MAX_VALUE);

        int c;
        // Example: with crlfMode off, ab\r\ncd\n first returns "ab" and sets pendingCr; the next
        // call reads the LF, turns crlfMode on, moves markpos past the LF and returns "cd".
        while ((c = super.read()) != -1) {
            if (c == 13) {
                int endpos = this.pos;
                if (this.crlfMode && this.pos < this.count && this.buf[this.pos] == 10) {
                    ++this.pos;
                } else {
                    this.pendingCr = true;
                }

                c = this.markpos;
                this.markpos = -1;
                return new String(this.buf, c, endpos - c - 1, Charsets.TEXT);
            }

            if (c == 10) {
                if (this.pendingCr) {
                    this.pendingCr = false;
                    this.crlfMode = true;
                    ++this.markpos;
                } else {
                    int endpos = this.markpos;
                    this.markpos = -1;
                    return new String(this.buf, endpos, this.pos - endpos - 1, Charsets.TEXT);
                }
            }
        }

        // At end of stream any unterminated tail is returned; null comes back only when nothing
        // was left.
        c = this.markpos;
        this.markpos = -1;
        if (this.pos > c) {
            return new String(this.buf, c, this.pos - c, Charsets.TEXT);
        } else {
            return null;
        }
    }

    @Override
    public synchronized int read() throws IOException {
        int _byte = super.read();
        if (this.pendingCr) {
            this.pendingCr = false;
            if (this.crlfMode && _byte == 10) {
                _byte = super.read();
            }
        }

        return _byte;
    }

    @Override
    public synchronized int read(byte[] buf, int offset, int len) throws IOException {
        int _byte;
        // With len 0 the flag is kept. In crlfMode a leading LF is dropped and a fresh read fills
        // buf.
        if (this.pendingCr && len > 0) {
            this.pendingCr = false;
            if (this.crlfMode) {
                _byte = super.read();
                if (_byte == -1) {
                    return -1;
                }

                if (_byte != 10) {
                    buf[offset] = (byte) (_byte & 255);
                    // The byte already stored counts even when the stream ends right after it
                    int more = super.read(buf, offset + 1, len - 1);
                    return more < 0 ? 1 : more + 1;
                }
            }
        }

        return super.read(buf, offset, len);
    }
}
