/*
 * Declares one callback given a previous version, the current version and a change kind.
 */
package io.realm;

public interface x0_2 {
    void a(n_2 previousVersion, long currentVersion, long changeKind);
}
