/*
 * Contract for a component that fills a CoreMainActivity_ instance's dependencies.
 */
package de.elmenex.messeapp.core.activities;

public interface CoreMainInjector {
    void injectCoreMain(CoreMainActivity_ coreMainActivity);
}
