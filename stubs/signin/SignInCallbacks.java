// Stand-in for Play services' sign-in callbacks binder interface.
package signin;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {}
