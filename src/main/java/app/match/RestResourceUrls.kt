package app.match

import javax.inject.Qualifier

/** Base URLs of the match REST resources that [MatchRestClient] takes; each comes from one NetworkModule function. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MatchAppDeviceRestResourceUrl

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MatchRestResourceUrl

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UserPoolRestResourceUrl

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class QRCodeRestResourceUrl

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TicketRestResourceUrl

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MeetingRestResourceUrl

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class EventDateRestResourceUrl

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class EventDateAccessRestResourceUrl

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UserQuestionRestResourceUrl
