/*
 * Enumerates six named update outcomes, from SUCCESS through EMERGENCY_SUPPLY.
 */
package app.update;

public enum UpdateResult {
    SUCCESS,
    CANCELED,
    ERROR,
    FILE_ERROR,
    OFFLINE,
    EMERGENCY_SUPPLY
}
