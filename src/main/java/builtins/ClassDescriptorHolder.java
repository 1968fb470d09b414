package builtins;

import Rc.z_2;

/**
 * Holds one descriptor, set only in the constructor.
 */
public final class ClassDescriptorHolder {
    public final z_2 descriptor;

    public ClassDescriptorHolder(z_2 descriptor) {
        this.descriptor = descriptor;
    }
}
