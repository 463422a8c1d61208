package de.elmenex.messeapp.core.business.datasource.appsync

/**
 * The AppSync endpoint and the Cognito user pool of each backend environment; they fill the
 * placeholders of the raw amplifyconfiguration template.
 */
enum class AmplifyEnvironment(
    val graphQLEndpoint: String,
    val cognitoUserPoolId: String,
    val cognitoUserPoolWebClientId: String,
) {
    DEV("https://dev.appsync.backend.example/graphql", "eu-central-1_dev", "dev-web-client"),
    INT("https://integration.appsync.backend.example/graphql", "eu-central-1_integration", "integration-web-client"),
    STAGING("https://staging.appsync.backend.example/graphql", "eu-central-1_staging", "staging-web-client"),
    LIVE("https://live.appsync.backend.example/graphql", "eu-central-1_live", "live-web-client"),
}
