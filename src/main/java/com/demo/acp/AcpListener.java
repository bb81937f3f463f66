package com.demo.acp;

import java.util.List;

/**
 * Result of {@link Acp#request}.
 */
public interface AcpListener {
    /** Every permission asked for is granted. */
    void onGranted();

    /** These permissions were refused. */
    void onDenied(List<String> permissions);
}
