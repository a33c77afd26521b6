/*
 * Stands in for MVPArt's RepositoryManager (me.jessyan.art), which no registry serves: makes the
 * Retrofit services on the shared Retrofit and the repositories, each once.
 */
package me.jessyan.art.integration;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.mvp.IRepositoryManager;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit mRetrofit;
    /**
     * These unbounded maps keep every service and repository for the life of this manager; MVPArt
     * holds them in size-limited caches made by its cache factory.
     */
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private final Map<Class<?>, Object> mRepositories = new HashMap<>();

    public RepositoryManager(Retrofit retrofit) {
        this.mRetrofit = retrofit;
    }

    @Override
    public synchronized <T> T createRetrofitService(Class<T> service) {
        Object s = mServices.get(service);
        if (s == null) {
            s = mRetrofit.create(service);
            mServices.put(service, s);
        }
        return service.cast(s);
    }

    @Override
    public synchronized <T> T createRepository(Class<T> repository) {
        Object r = mRepositories.get(repository);
        if (r == null) {
            try {
                r = repository.getConstructor(IRepositoryManager.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot make " + repository.getName(), e);
            }
            mRepositories.put(repository, r);
        }
        return repository.cast(r);
    }
}
