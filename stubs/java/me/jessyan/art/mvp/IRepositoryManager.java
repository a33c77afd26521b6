/*
 * Stands in for MVPArt's IRepositoryManager (me.jessyan.art), which no registry serves: gives
 * Retrofit services and repositories.
 */
package me.jessyan.art.mvp;

public interface IRepositoryManager {
    /** The Retrofit implementation of a service interface, made once. */
    <T> T createRetrofitService(Class<T> service);

    /** A repository made once through its (IRepositoryManager) constructor. */
    <T> T createRepository(Class<T> repository);
}
