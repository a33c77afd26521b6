/*
 * Part of the stand-in for MVPArt's base classes (me.jessyan.art), which no registry serves: the
 * presenter of a screen that does not make its own, from the screen's type argument P and P's
 * (AppComponent) constructor.
 */
package me.jessyan.art.base;

import android.content.Context;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.ArtUtils;

final class Presenters {
    private Presenters() {
    }

    @SuppressWarnings("unchecked")
    static <P> P fromTypeArgument(Object screen, Class<?> base, Context context) {
        Class<?> c = screen.getClass();
        while (c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        Type sup = c.getGenericSuperclass();
        if (!(sup instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
        if (!(arg instanceof Class) || ((Class<?>) arg).isInterface() || Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
            return null;
        }
        try {
            return (P) ((Class<?>) arg).getConstructor(AppComponent.class)
                    .newInstance(ArtUtils.obtainAppComponentFromContext(context));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the presenter of " + screen.getClass().getName(), e);
        }
    }
}
