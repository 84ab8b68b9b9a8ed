/*
 * Models one step of a cost search over an encoding as a state holding a token chain, a current
 * mode, a count of pending literal bytes and a running bit total. Its fields are final, and each
 * method returns either a new state or this one. afterLiteral grows the pending byte run, first
 * leaving mode 4 or 2 if needed. afterMatch turns that run into a ByteRunToken. afterDistance and
 * afterDistanceExtra append BitsTokens for mode switches and codes. canTransitionTo compares costs
 * between two states.
 */
package app.encoding;

public final class CostState {

    public static final CostState START = new CostState(EncodingToken.EMPTY, 0, 0, 0);
    public final EncodingToken node;
    public final int mode;
    public final int bytes;
    public final int bits;

    public CostState(EncodingToken node, int mode, int bytes, int bits) {
        this.node = node;
        this.mode = mode;
        this.bytes = bytes;
        this.bits = bits;
    }

    public final CostState afterLiteral(int i) {
        EncodingToken node = this.node;
        int mode = this.mode;
        int curBits = bits;
        // Literals are not allowed in modes 4 or 2, so the state first emits the code from row
        // MODE_TRANSITIONS[mode] at column 0 and switches to mode 0.
        if (mode == 4 || mode == 2) {
            int[] codes = EncoderTables.MODE_TRANSITIONS[mode];
            mode = 0;
            int packed = codes[0];
            // Upper 16 bits hold the bit count, lower 16 bits the code.
            int extraBits = packed >> 16;
            node.getClass();
            BitsToken next = new BitsToken(node, 0xffff & packed, extraBits);
            curBits += extraBits;
            node = next;
        }
        int count = this.bytes;
        // The cost of the new byte depends on how many bytes are already pending. With 0 or 31
        // pending it costs 18 bits, with 62 pending it costs 9, and otherwise 8. So the 1st and
        // 32nd bytes cost 18, the 63rd costs 9, and the rest cost 8.
        int extra = count != 0 && count != 31 ? count == 62 ? 9 : 8 : 18;
        CostState next = new CostState(node, mode, ++count, curBits + extra);
        // When the run reaches 2078 bytes it is flushed at once, passing i + 1 so the run covers
        // the bytes ending at index i.
        return count == 2078 ? next.afterMatch(i + 1) : next;
    }

    public final CostState afterMatch(int i) {
        int count = this.bytes;
        // Returns this when no bytes are pending, so no empty run token is created.
        if (count == 0) return this;
        EncodingToken node = this.node;
        node.getClass();
        // The run starts count bytes before i; for example, i = 10 with 3 pending gives a run at 7
        // of length 3. The bit total stays the same because afterLiteral already charged for these
        // bytes.
        ByteRunToken literal = new ByteRunToken(node, i - count, count);
        int curBits = bits;
        return new CostState(literal, mode, 0, curBits);
    }

    public final boolean canTransitionTo(CostState other) {
        // The switch cost is taken from the upper 16 bits of the packed entry for this mode and
        // the other state's mode.
        int transition = EncoderTables.MODE_TRANSITIONS[mode][other.mode] >> 16;
        int total = bits + transition;
        int otherBytes = other.bytes;
        if (otherBytes > 0) {
            int ownBytes = this.bytes;
            // Adds 10 bits when the other state has a pending run and this one has none or a
            // longer one. For example, 20 own bits, a switch cost of 5, 3 other bytes and 0 own
            // bytes gives 35, compared against other.bits.
            if (ownBytes == 0 || ownBytes > otherBytes) {
                total += 10;
            }
        }
        return total <= other.bits;
    }

    public final CostState afterDistance(int targetMode, int distance) {
        int curBits = bits;
        EncodingToken node = this.node;
        int curMode = mode;
        // A switch code is emitted only when the target mode differs from the current one, and its
        // bit count is added to the total.
        if (targetMode != curMode) {
            int code = EncoderTables.MODE_TRANSITIONS[curMode][targetMode];
            int codeBits = code >> 16;
            node.getClass();
            BitsToken next = new BitsToken(node, 0xffff & code, codeBits);
            curBits += codeBits;
            node = next;
        }
        int distBits;
        if (targetMode == 2) {
            distBits = 4;
        } else {
            distBits = 5;
        }
        node.getClass();
        BitsToken distNode = new BitsToken(node, distance, distBits);
        // The distance is written in 4 bits in mode 2 and 5 bits otherwise. The pending byte count
        // resets to 0.
        return new CostState(distNode, targetMode, 0, curBits + distBits);
    }

    public final CostState afterDistanceExtra(int index, int extra) {
        int curMode = mode;
        int distBits;
        if (curMode == 2) distBits = 4;
        else distBits = 5;
        // Stays in the current mode and writes a shift code from SHIFT_CODES, using the same 4- or
        // 5-bit width, followed by the extra value in 5 bits.
        int code = EncoderTables.SHIFT_CODES[curMode][index];
        EncodingToken node = this.node;
        node.getClass();
        BitsToken first = new BitsToken(node, code, distBits);
        BitsToken second = new BitsToken(first, extra, 5);
        return new CostState(second, curMode, 0, bits + distBits + 5);
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", EncoderTables.MODE_NAMES[mode], bits, bytes);
    }
}
