package io.rx_cache2;

/**
 * Stands in for RxCache's DynamicKey (io.rx_cache2), which no registry serves. The app only names the
 * type in its cache interface (CommonCache); nothing builds the cache, so it has no members.
 */
public class DynamicKey {
}
