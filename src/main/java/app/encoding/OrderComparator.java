/*
 * Orders objects in one of three ways, chosen by kind. Kind 0 sorts CostState values by ascending
 * bits. Kind 1 compares a1_2 values by c(). Any other kind ranks objects through target, read as a
 * FileNameGenerator. target is read only in that last case, so it may be any object for kinds 0
 * and 1.
 */
package app.encoding;

import app.files.FileNameGenerator;
import io.grpc.a1_2;
import io.grpc.q1_2;

import java.util.Comparator;

public final class OrderComparator implements Comparator {

    public final int kind;
    public final Object target;

    public OrderComparator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object o, Object o1) {
        int leftKey;
        int rightKey;
        switch (kind) {
            case 0: {
                CostState left = (CostState) o;
                CostState right = (CostState) o1;
                leftKey = left.bits;
                rightKey = right.bits;
                break;
            }
            case 1: {
                a1_2 left = (a1_2) o;
                a1_2 right = (a1_2) o1;
                leftKey = left.c();
                rightKey = right.c();
                break;
            }
            default: {
                FileNameGenerator generator = (FileNameGenerator) (q1_2) target;
                int diff = generator.rank(o) - generator.rank(o1);
                // Equal ranks are ordered by class name.
                return diff == 0 ? o.getClass().getName().compareTo(o1.getClass().getName()) : diff;
            }
        }
        // A negative difference places the left object first. For example, 12 and 30 bits give
        // -18.
        return leftKey - rightKey;
    }
}
