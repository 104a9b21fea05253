// Stand-in for a library value source, asked first by CombinedSource.
package primary;

import provider.InstanceProvider;

public interface PrimarySource extends InstanceProvider {
}
