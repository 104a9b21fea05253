// Stand-in for a library value source, asked when the primary one has nothing.
package secondary;

import provider.InstanceProvider;

public interface SecondarySource extends InstanceProvider {
}
