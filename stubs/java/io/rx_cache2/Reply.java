package io.rx_cache2;

/**
 * Stands in for RxCache's Reply (io.rx_cache2), which no registry serves: the cached answer type
 * the app's cache interface (CommonCache) names; nothing builds the cache, so it has no members.
 */
public class Reply<T> {
}
