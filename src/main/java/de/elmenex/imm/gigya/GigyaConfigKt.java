/*
 * Holds static string constants for the Gigya API domain and for separate production and staging
 * API keys.
 */
package de.elmenex.imm.gigya;

import org.jetbrains.annotations.NotNull;

public final class GigyaConfigKt {
    @NotNull
    public static final String apiDomain = "eu1.gigya.com";
    @NotNull
    public static final String apiKeyProd = "YOUR_GIGYA_PROD_API_KEY";
    @NotNull
    public static final String apiKeyStage = "YOUR_GIGYA_STAGE_API_KEY";
}
