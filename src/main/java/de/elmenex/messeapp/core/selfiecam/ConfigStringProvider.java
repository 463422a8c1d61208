/*
 * Supplies, as a Provider, the value of CameraConfigHolder.getConfigString passed through
 * ClassNameResolver.checkNotNull; get and the static method return the same value.
 */
package de.elmenex.messeapp.core.selfiecam;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

public final class ConfigStringProvider implements Provider {

    @Override
    public Object get() {
        return getConfigString();
    }

    public static String getConfigString() {
        return ClassNameResolver.checkNotNull(CameraConfigHolder.getConfigString());
    }

}
