/*
 * Orders ResultItem objects by ascending type by subtracting the right type from the left. Every
 * kind value gives the same order, and a non-ResultItem argument throws ClassCastException.
 */
package ui.result;

import com.ixvenex.antivirus.scan.ResultItem;

import java.util.Comparator;

public final class VirusTypeComparator implements Comparator {
    private final int kind;

    public VirusTypeComparator(int type) {
        this.kind = type;
    }

    @Override
    public final int compare(Object ob, Object ov) {
        ResultItem lhWrapper = (ResultItem)ob;
        ResultItem rhWrapper = (ResultItem)ov;
        switch (kind) {
            case 0:
                return lhWrapper.type - rhWrapper.type;
            default:
                return lhWrapper.type - rhWrapper.type;
        }
    }
}
