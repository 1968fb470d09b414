package W5;

import android.os.Bundle;

/** Turns its parameters into a Bundle. */
public interface d_2 {
    Bundle g(c_2 params);
}
