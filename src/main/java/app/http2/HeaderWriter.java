/*
 * Encodes HPACK data into an okio Buffer. writeInt writes prefix-coded integers, and
 * writeByteString writes a length-prefixed literal without Huffman coding. insertEntry keeps a
 * dynamic table capped at 4096 bytes, in the same end-anchored array layout the reader uses, and
 * evicts the oldest entries inline instead of through a separate method.
 */
package app.http2;

import java.util.Arrays;

import okio.Buffer;
import okio.ByteString;

public final class HeaderWriter {
    public HeaderEntry[] dynamicTable = new HeaderEntry[8];
    public int nextEntryIndex = 7;
    public int dynamicTableCount = 0;
    public int dynamicTableSize = 0;
    public final Buffer out;

    public HeaderWriter(Buffer buffer) {
        this.out = buffer;
    }

    // the dynamic table is limited to 4096 bytes
    public final void insertEntry(HeaderEntry headerEntry) {
        int nextIndex;
        int entrySize = headerEntry.size;
        if (entrySize > 4096) {
            Arrays.fill(this.dynamicTable, (Object) null);
            this.nextEntryIndex = this.dynamicTable.length - 1;
            this.dynamicTableCount = 0;
            this.dynamicTableSize = 0;
            return;
        }
        // Bytes to free for the new entry; the loop below drops whole entries from the array's
        // end, oldest first, until this is no longer positive.
        int bytesToRecover = (this.dynamicTableSize + entrySize) - 4096;
        if (bytesToRecover > 0) {
            int index = this.dynamicTable.length - 1;
            int entriesToEvict = 0;
            while (true) {
                nextIndex = this.nextEntryIndex;
                if (index < nextIndex || bytesToRecover <= 0) {
                    break;
                }
                int evictedSize = this.dynamicTable[index].size;
                bytesToRecover -= evictedSize;
                this.dynamicTableSize -= evictedSize;
                this.dynamicTableCount--;
                entriesToEvict++;
                index--;
            }
            HeaderEntry[] headerEntryArr = this.dynamicTable;
            int start = nextIndex + 1;
            // Moves the survivors to the end of the array so that the layout stays end-anchored.
            System.arraycopy(headerEntryArr, start, headerEntryArr, start + entriesToEvict, this.dynamicTableCount);
            this.nextEntryIndex += entriesToEvict;
        }
        if (this.dynamicTableCount + 1 > this.dynamicTable.length) {
            HeaderEntry[] headerEntryArr2 = new HeaderEntry[this.dynamicTable.length * 2];
            System.arraycopy(this.dynamicTable, 0, headerEntryArr2, this.dynamicTable.length, this.dynamicTable.length);
            this.nextEntryIndex = this.dynamicTable.length - 1;
            this.dynamicTable = headerEntryArr2;
        }
        int insertIndex = this.nextEntryIndex;
        this.nextEntryIndex = insertIndex - 1;
        this.dynamicTable[insertIndex] = headerEntry;
        this.dynamicTableCount++;
        this.dynamicTableSize += entrySize;
    }

    public final void writeByteString(ByteString byteString) {
        // Passing 0 as bits leaves the high bit clear, which marks the string as not
        // Huffman-coded; the length uses a 7-bit prefix.
        writeInt(byteString.size(), 127, 0);
        this.out.write(byteString);
    }

    /**
     * A value below prefixMask fits in the prefix with bits ORed in. Otherwise the prefix is all
     * ones and value - prefixMask follows in 7-bit groups, lowest first, with the high bit set on
     * every byte but the last: 300 with mask 127 writes 127, 173, 1.
     */
    public final void writeInt(int value, int prefixMask, int bits) {
        Buffer buffer = this.out;
        if (value < prefixMask) {
            buffer.writeByte(value | bits);
            return;
        }
        buffer.writeByte(bits | prefixMask);
        int remaining = value - prefixMask;
        while (remaining >= 128) {
            buffer.writeByte(128 | (remaining & 127));
            remaining >>>= 7;
        }
        buffer.writeByte(remaining);
    }
}
