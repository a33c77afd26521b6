/*
 * Declares an RxCache provider that wraps a user request and returns the cached or fresh user,
 * together with its source, inside a Reply.
 */
package com.evvatec.studyabroad.student.mvp.model.api.cache;

import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.concurrent.TimeUnit;

public interface CommonCache {
    /**
     * A cached entry is reused for two minutes, and each DynamicKey value keeps its own entry.
     * Passing an EvictProvider set to evict forces a new request before that time runs out.
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<User>> getUsers(Observable<User> oAuthResponse,
                                     DynamicKey idLastUserQueried,
                                     EvictProvider evictProvider);
}
