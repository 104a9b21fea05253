// Stand-in for the Facebook SDK's internal app-events logger: holds the logger that records the events.
package K1;

import V0.o_2;

public final class i_2 {
    public final o_2 b_2 = new o_2();
}
