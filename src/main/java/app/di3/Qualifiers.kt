package app.di3

import javax.inject.Qualifier

/** The user content Realm (user_content.realm), its configuration and instances. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UserContent

/** The brand's implementation of a binding; the branded modules take it as an Optional. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Branded

/** The core implementation of a binding, used where the brand supplies none. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreDefault
