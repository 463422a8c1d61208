package app.match

import javax.inject.Qualifier

/** Base URL of the app device REST resource. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MatchAppDeviceRestResourceUrl

/** Base URL of the match (profiles and connections) REST resource. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MatchRestResourceUrl

/** Base URL of the user pool REST resource. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UserPoolRestResourceUrl

/** Base URL of the QR code action REST resource. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class QRCodeRestResourceUrl

/** Base URL of the ticket REST resource. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TicketRestResourceUrl

/** Base URL of the meeting REST resource. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MeetingRestResourceUrl

/** Base URL of the event date REST resource. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class EventDateRestResourceUrl

/** Base URL of the event date access REST resource. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class EventDateAccessRestResourceUrl

/** Base URL of the user question REST resource. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UserQuestionRestResourceUrl

/** The push interests sent with the app device, besides the allowed notification segments. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PushInterests
