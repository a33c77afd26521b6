/* Stands in for the NIM SDK's NIMClient (com.netease.nimlib.sdk), the IM cloud client: hands out its services, all answered by the in-process LocalCloud. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.local.LocalCloud;

public final class NIMClient {

    private NIMClient() {
    }

    public static <T> T getService(Class<T> service) {
        if (service.isInstance(LocalCloud.INSTANCE)) {
            return service.cast(LocalCloud.INSTANCE);
        }
        throw new IllegalArgumentException("no such service here: " + service.getName());
    }
}
