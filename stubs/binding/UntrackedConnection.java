// Stand-in for Play services' marker of service connections that the connection tracker does not record.
package binding;

import android.content.ServiceConnection;

public interface UntrackedConnection extends ServiceConnection {}
