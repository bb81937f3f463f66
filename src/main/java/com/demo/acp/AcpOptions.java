/*
 * Builder collects the permission array and build passes it to a new AcpOptions, whose
 * package-private getter is what Acp and AcpActivity read when checking and requesting.
 */
package com.demo.acp;

/**
 * What {@link Acp#request} asks for: the runtime permissions.
 */
public class AcpOptions {
    private final String[] mPermissions;

    private AcpOptions(Builder builder) {
        mPermissions = builder.mPermissions;
    }

    String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {
        private String[] mPermissions;

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
