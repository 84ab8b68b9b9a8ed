/*
 * Decodes HPACK header blocks read from a buffered source. readInt and readString parse
 * prefix-coded integers and length-prefixed strings that may be Huffman-coded. getHeaderName
 * resolves an index against the static table first and then the dynamic table. insertEntry records
 * each decoded entry in headerList and in the dynamic table, calling evictEntries to stay within
 * maxDynamicTableSize. The dynamic table fills its array from the end toward the start, so the
 * newest entry sits at nextEntryIndex + 1 and the oldest at the last slot.
 */
package app.http2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import codec.ByteMatrix;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public final class HeaderReader {
    public final BufferedSource source;
    public final ArrayList headerList = new ArrayList();
    /**
     * Slots from nextEntryIndex + 1 to the end hold the dynamicTableCount live entries, newest
     * first; slots in front of them are free.
     */
    public HeaderEntry[] dynamicTable = new HeaderEntry[8];
    public int nextEntryIndex = 7;
    public int dynamicTableCount = 0;
    /**
     * Sum of the size fields of the live entries, compared against maxDynamicTableSize on each
     * insert.
     */
    public int dynamicTableSize = 0;
    public int headerTableSizeSetting = 4096;
    public int maxDynamicTableSize = 4096;

    public HeaderReader(HeaderBlockSource blockSource) {
        this.source = Okio.buffer(blockSource);
    }

    // drops the oldest entries until the given number of bytes is freed
    public final int evictEntries(int bytesToRecover) {
        int entriesToEvict = 0;
        if (bytesToRecover > 0) {
            // Walks from the oldest entry toward newer ones and drops whole entries, so it can
            // free more than asked: asking for 104 bytes when the two oldest entries are 60 and 80
            // bytes drops both and frees 140.
            int index = this.dynamicTable.length - 1;
            int nextIndex;
            while (true) {
                nextIndex = this.nextEntryIndex;
                if (index < nextIndex || bytesToRecover <= 0) {
                    break;
                }
                int entrySize = this.dynamicTable[index].size;
                bytesToRecover -= entrySize;
                this.dynamicTableSize -= entrySize;
                this.dynamicTableCount--;
                entriesToEvict++;
                index--;
            }
            HeaderEntry[] headerEntryArr = this.dynamicTable;
            int start = nextIndex + 1;
            // Slides the surviving entries toward the end by the number evicted, so they stay
            // contiguous up to the last slot and the freed room opens in front of them.
            System.arraycopy(headerEntryArr, start, headerEntryArr, (nextIndex + 1) + entriesToEvict, this.dynamicTableCount);
            this.nextEntryIndex += entriesToEvict;
            return entriesToEvict;
        }
        return entriesToEvict;
    }

    public final ByteString getHeaderName(int index) throws IOException {
        if (index >= 0 && index <= StaticHeaderTable.entries.length - 1) {
            return StaticHeaderTable.entries[index].name;
        }
        // Indices past the static table count into the dynamic table with 0 as the newest entry;
        // with a static table of N entries, index N maps to slot nextEntryIndex + 1.
        int dynamicIndex = index - StaticHeaderTable.entries.length;
        int tableIndex = this.nextEntryIndex + 1 + dynamicIndex;
        if (tableIndex >= 0) {
            HeaderEntry[] headerEntryArr = this.dynamicTable;
            if (tableIndex < headerEntryArr.length) {
                return headerEntryArr[tableIndex].name;
            }
        }
        // The reported index is one-based.
        throw new IOException("Header index too large " + (index + 1));
    }

    public final void insertEntry(HeaderEntry headerEntry) {
        // Every decoded entry goes into headerList, even one too large to keep in the dynamic
        // table.
        this.headerList.add(headerEntry);
        int maxSize = this.maxDynamicTableSize;
        int entrySize = headerEntry.size;
        // An entry larger than the whole limit empties the table and is not stored.
        if (entrySize > maxSize) {
            Arrays.fill(this.dynamicTable, (Object) null);
            this.nextEntryIndex = this.dynamicTable.length - 1;
            this.dynamicTableCount = 0;
            this.dynamicTableSize = 0;
            return;
        }
        // Frees room first: 4000 bytes in use plus a 200-byte entry against 4096 asks for 104
        // bytes, and a request of zero or less evicts nothing.
        evictEntries((this.dynamicTableSize + entrySize) - maxSize);
        // When every slot is used, the array doubles and the old entries move to its upper half,
        // keeping the end-anchored layout: 8 full slots become slots 8 to 15 of a 16-slot array,
        // with nextEntryIndex set to 7.
        if (this.dynamicTableCount + 1 > this.dynamicTable.length) {
            HeaderEntry[] headerEntryArr = new HeaderEntry[this.dynamicTable.length * 2];
            System.arraycopy(this.dynamicTable, 0, headerEntryArr, this.dynamicTable.length, this.dynamicTable.length);
            this.nextEntryIndex = this.dynamicTable.length - 1;
            this.dynamicTable = headerEntryArr;
        }
        // The new entry takes the free slot just in front of the newest one, and the marker moves
        // down one.
        int insertIndex = this.nextEntryIndex;
        this.nextEntryIndex = insertIndex - 1;
        this.dynamicTable[insertIndex] = headerEntry;
        this.dynamicTableCount++;
        this.dynamicTableSize += entrySize;
    }

    public final ByteString readString() throws IOException {
        BufferedSource bufferedSource = this.source;
        int firstByte = bufferedSource.readByte() & 255;
        // The high bit of the first byte flags Huffman coding; the low seven bits start the
        // length, which readInt reads with a 7-bit prefix.
        boolean huffmanEncoded = (firstByte & 128) == 128;
        int length = readInt(firstByte, 127);
        if (huffmanEncoded) {
            HuffmanCodec huffmanCodec = HuffmanCodec.instance;
            byte[] byteArray = bufferedSource.readByteArray(length);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ByteMatrix root = huffmanCodec.root;
            int byteIndex = 0;
            ByteMatrix node = root;
            int bitCount = 0;
            int bits = 0;
            while (byteIndex < byteArray.length) {
                // Appends the next byte to the bit accumulator; bitCount says how many low bits
                // are still pending, and higher bits are masked off by the & 255 lookups.
                bits = (bits << 8) | (byteArray[byteIndex] & 255);
                bitCount += 8;
                while (bitCount >= 8) {
                    int shift = bitCount - 8;
                    // Each step looks up the next 8 pending bits in the current node's 256-way
                    // children table.
                    node = ((ByteMatrix[]) node.children)[(bits >>> shift) & 255];
                    // A node without children is a leaf: its symbol is emitted and only its
                    // terminalBits are consumed, so extra bits from the lookup stay pending for
                    // the next code. An inner node consumes all 8 bits and decoding continues from
                    // it.
                    if (((ByteMatrix[]) node.children) == null) {
                        byteArrayOutputStream.write(node.symbol);
                        bitCount -= node.terminalBits;
                        node = root;
                    } else {
                        bitCount = shift;
                    }
                }
                byteIndex++;
            }
            // Fewer than 8 bits remain: they are left-aligned into a byte and accepted only when
            // they reach a leaf whose code fits in them. Anything else is taken as padding and
            // dropped.
            while (bitCount > 0) {
                ByteMatrix leaf = ((ByteMatrix[]) node.children)[(bits << (8 - bitCount)) & 255];
                if (((ByteMatrix[]) leaf.children) != null || leaf.terminalBits > bitCount) {
                    break;
                }
                byteArrayOutputStream.write(leaf.symbol);
                bitCount -= leaf.terminalBits;
                node = root;
            }
            return ByteString.of(byteArrayOutputStream.toByteArray());
        }
        return bufferedSource.readByteString(length);
    }

    /**
     * A prefix below its all-ones mask is the value itself; otherwise 7-bit groups follow, lowest
     * first, and a byte's high bit says more follow. With mask 127, the bytes 127, 173, 1 give 127
     * + 45 + (1 << 7) = 300.
     */
    public final int readInt(int firstByte, int prefixMask) throws IOException {
        int prefix = firstByte & prefixMask;
        if (prefix < prefixMask) {
            return prefix;
        }
        int shift = 0;
        while (true) {
            int nextByte = this.source.readByte() & 255;
            if ((nextByte & 128) == 0) {
                return (nextByte << shift) + prefixMask;
            }
            prefixMask += (nextByte & 127) << shift;
            shift += 7;
        }
    }
}
