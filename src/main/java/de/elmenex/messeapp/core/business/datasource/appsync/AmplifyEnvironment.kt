package de.elmenex.messeapp.core.business.datasource.appsync

/**
 * The AppSync endpoint and Cognito user pool of each app environment; NetworkModule fills them into
 * the Amplify configuration template.
 */
enum class AmplifyEnvironment(
    val graphQLEndpoint: String,
    val cognitoUserPoolId: String,
    val cognitoUserPoolWebClientId: String,
) {
    DEV("https://dev.appsync.example/graphql", "eu-central-1_dev", "dev-web-client"),
    INT("https://integration.appsync.example/graphql", "eu-central-1_integration", "integration-web-client"),
    STAGING("https://staging.appsync.example/graphql", "eu-central-1_staging", "staging-web-client"),
    LIVE("https://live.appsync.example/graphql", "eu-central-1_live", "live-web-client"),
}
