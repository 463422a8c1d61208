package app.di3

import android.content.Context
import app.match.EventDateAccessRestResourceUrl
import app.match.EventDateRestResourceUrl
import app.match.MatchAppDeviceRestResourceUrl
import app.match.MatchRestResourceUrl
import app.match.MeetingRestResourceUrl
import app.match.QRCodeRestResourceUrl
import app.match.TicketRestResourceUrl
import app.match.UserPoolRestResourceUrl
import app.match.UserQuestionRestResourceUrl
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import app.navigation.ToolbarContext
import app.network.TokenInterceptor
import com.amplifyframework.core.AmplifyConfiguration
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.Topic
import de.elmenex.messeapp.core.business.datasource.appsync.AmplifyEnvironment
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.update.json.JsonS3SeriesOfTopicsWebservice
import de.elmenex.messeapp.core.update.json.JsonS3Webservice
import de.elmenex.messeapp.core.update.json.JsonWebservice
import de.elmenex.messeapp.core.update.xml.XmlWebservice
import net.landevex.CacheGetInterceptor
import net.landevex.ProgressInterceptor
import net.landevex.LoggingInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Locale
import org.json.JSONObject
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/**
 * Modul für Netzwerk-bezogene Konfigurationen und Services.
 */
@Module
object NetworkModule {

	/**
	 * Lädt die Amplify-Konfiguration aus einer JSON-Vorlage und setzt die Werte der aktuellen Umgebung ein.
	 */
	@Provides
	fun loadAmplifyConfiguration(context: Context): AmplifyConfiguration {
		// The raw template is expected to contain the ${...} placeholders that are replaced below.
		val configStream = context.resources.openRawResource(R.raw.amplifyconfiguration_template)
		// use closes the reader, and with it the raw resource stream, even if reading throws.
		val configContent = BufferedReader(InputStreamReader(configStream, Charsets.UTF_8)).use { it.readText() }

		// Any value other than these three falls back to AmplifyEnvironment.DEV. That includes
		// "dev" and any unknown name.
		val environment = when (AppUtils.getEnvironment()) {
			"integration" -> AmplifyEnvironment.INT
			"staging" -> AmplifyEnvironment.STAGING
			"live" -> AmplifyEnvironment.LIVE
			else -> AmplifyEnvironment.DEV
		}

		// The backslash stops Kotlin interpolation, so the literal text ${graphQLEndpoint} is
		// searched for. A placeholder missing from the template is simply not replaced, and no
		// error is raised.
		val updatedContent = configContent
			.replace("\${graphQLEndpoint}", System.getProperty("graphQLEndpoint") ?: environment.graphQLEndpoint)
			.replace("\${cognitoUserPoolId}", environment.cognitoUserPoolId)
			.replace("\${cognitoUserPoolWebClientId}", environment.cognitoUserPoolWebClientId)

		// JSONObject throws JSONException if the substituted text is not valid JSON.
		return AmplifyConfiguration.fromJson(JSONObject(updatedContent))
	}

	/**
	 * Liefert die Basis-URL für den Backend-Server.
	 */
	@Provides
	@BackendUrl
	fun backendBaseUrl(): String {
		val environment = AppUtils.getEnvironment()
		// The system property points the app at another server (the start command and the tests set it).
		System.getProperty("backendBaseUrl")?.let { return it }
		return if ("dev" == environment) {
			"http://10.0.2.2:8080/"
		} else {
			"https://${environment.lowercase(Locale.ENGLISH)}.backend.example/"
		}
	}

	/**
	 * Generiert die URL für den App-Device-SOT-Endpunkt.
	 */
	@Provides
	@MatchAppDeviceRestResourceUrl
	fun appDeviceSotUrl(
		@BackendUrl backendUrl: String,
		appSettings: AbstractAppSettings,
	): String = "${backendUrl}rest/appdevice/sot/${appSettings.appVersion}/"

	/**
	 * Generiert die lokalisierte Basis-URL basierend auf der aktuellen Sprache.
	 */
	@Provides
	@LocalizedBaseUrl
	fun localizedBaseUrl(
		@TopicBaseUrl baseUrl: String,
		appSettings: AbstractAppSettings,
	): String = baseUrl + appSettings.resolveLanguage(currentLocale().language) + "/"

	/**
	 * Erstellt die URL für topicbezogene Endpunkte.
	 */
	@Provides
	@TopicBaseUrl
	fun topicBaseUrl(
		topic: Topic,
		@StaticCdnUrl baseUrl: String,
	): String = "${baseUrl}${topic.topicId}/"

	/**
	 * Liefert die URL für Benutzer-Event-Datum-Zugriff basierend auf dem Topic.
	 */
	@Provides
	@EventDateAccessRestResourceUrl
	fun userEventDateAccessUrl(
		@BackendUrl backendUrl: String,
		topic: Topic,
	): String = "${backendUrl}rest/usereventdateaccess/topic/${topic.topicId}/"

	/**
	 * Liefert die URL für Event-Daten basierend auf dem Topic.
	 */
	@Provides
	@EventDateRestResourceUrl
	fun eventDatesUrl(
		@BackendUrl backendUrl: String,
		topic: Topic,
	): String = "${backendUrl}rest/eventDates/topic/${topic.topicId}/"

	/**
	 * Erstellt die URL für Favoriten-Synchronisation basierend auf dem Topic.
	 */
	@Provides
	@TopicFavoritesUrl
	fun topicFavoritesUrl(
		@BackendUrl backendUrl: String,
		topic: Topic,
	): String = "${backendUrl}rest/sync/topic/${topic.topicId}/favorites/"

	/**
	 * Erstellt die Retrofit-Builder für JSON-Webservices.
	 */
	@Provides
	fun createRetrofitBuilder(clientBuilder: OkHttpClient.Builder): Retrofit.Builder {
		// The client is built once here. Interceptors added to clientBuilder afterwards do not
		// reach this client.
		val client = clientBuilder.build()
		val objectMapperJson = ObjectMapper().apply {
			// Fields the server sends but the model lacks are ignored instead of failing
			// deserialization.
			disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
			// Unknown enum strings map to the constant marked @JsonEnumDefaultValue.
			enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
		}
		// No base URL is set here. Callers must add one ending with "/" before build(), because
		// Retrofit rejects it otherwise.
		return Retrofit.Builder().client(client)
			.addConverterFactory(JacksonConverterFactory.create(objectMapperJson))
	}

	/**
	 * Erstellt eine JSON-Webservice-Instanz.
	 */
	@Provides
	fun createJsonWebservice(
		retrofitBuilder: Retrofit.Builder,
		clientBuilder: OkHttpClient.Builder,
		loggingInterceptor: LoggingInterceptor,
		@LocalizedBaseUrl url: String,
	): JsonWebservice {
		clientBuilder.addInterceptor(loggingInterceptor)
		// This client replaces the one set in createRetrofitBuilder. Client and baseUrl both stay
		// set on the passed retrofitBuilder.
		return retrofitBuilder.client(clientBuilder.build()).baseUrl(url).build().create(JsonWebservice::class.java)
	}

	/**
	 * Konfiguriert den Cache und weitere Interceptoren für HTTP-Clients.
	 */
	@Provides
	fun createClientBuilder(
		contextProvider: ToolbarContext,
		cacheInterceptor: CacheGetInterceptor,
		progressInterceptor: ProgressInterceptor,
		tokenInterceptor: TokenInterceptor,
	): OkHttpClient.Builder = OkHttpClient.Builder()
		.cache(sharedCache(contextProvider.context))
		.addInterceptor(cacheInterceptor)
		.addNetworkInterceptor(progressInterceptor)
		.addInterceptor(tokenInterceptor)

	private var httpCache: Cache? = null

	private fun sharedCache(context: Context): Cache = synchronized(this) {
		httpCache ?: Cache(File(context.cacheDir, "http"), 40L * 1024 * 1024).also { httpCache = it }
	}

	/**
	 * Erstellt den primären HTTP-Client.
	 */
	@Provides
	@Singleton
	fun buildHttpClient(builder: OkHttpClient.Builder): OkHttpClient =
		builder.build()

	/**
	 * Erzeugt einen HTTP-Client ohne Cache.
	 */
	@Provides
	@Named("KoelnPublicTransportHttpClient")
	fun createHttpClient(progressInterceptor: ProgressInterceptor): OkHttpClient =
		OkHttpClient.Builder().cache(null).addNetworkInterceptor(progressInterceptor).build()

	/**
	 * Liefert XML-Webservices mit konfigurierten Retrofit-Instanzen.
	 */
	@Provides
	fun createXmlWebservice(
		@XmlRetrofit retrofitBuilder: Retrofit.Builder,
		clientBuilder: OkHttpClient.Builder,
		loggingInterceptor: LoggingInterceptor,
		@LocalizedBaseUrl url: String,
	): XmlWebservice {
		clientBuilder.addInterceptor(loggingInterceptor)
		// url must end with "/", or Retrofit's baseUrl throws IllegalArgumentException.
		return retrofitBuilder.client(clientBuilder.build()).baseUrl(url).build()
			.create(XmlWebservice::class.java)
	}

	/**
	 * Liefert den S3-Webservice mit eigenem HTTP-Client.
	 */
	fun createS3Webservice(
		retrofitBuilder: Retrofit.Builder,
		client: OkHttpClient,
		url: String,
	): JsonS3Webservice =
		retrofitBuilder.baseUrl(url).client(client).build().create(JsonS3Webservice::class.java)

	/**
	 * Without a client argument, requests run on whichever client retrofitBuilder already carries,
	 * for example the one from createRetrofitBuilder.
	 */
	@Provides
	fun createS3Webservice(
		retrofitBuilder: Retrofit.Builder,
		@LocalizedBaseUrl url: String,
	): JsonS3Webservice =
		retrofitBuilder.baseUrl(url).build().create(JsonS3Webservice::class.java)

	/**
	 * The content shared by all topics of the series, at the root of the static CDN.
	 */
	@Provides
	fun createSeriesOfTopicsWebservice(
		retrofitBuilder: Retrofit.Builder,
		@StaticCdnUrl url: String,
	): JsonS3SeriesOfTopicsWebservice =
		retrofitBuilder.baseUrl(url).build().create(JsonS3SeriesOfTopicsWebservice::class.java)

	/**
	 * Erstellt den Retrofit-Builder für XML-Services.
	 */
	@Provides
	@XmlRetrofit
	fun createXmlRetrofitBuilder(client: OkHttpClient): Retrofit.Builder {
		// Non-strict parsing skips XML elements and attributes the model does not declare.
		// AnnotationStrategy enables @Convert converters.
		return Retrofit.Builder().client(client)
			.addConverterFactory(SimpleXmlConverterFactory.createNonStrict(Persister(AnnotationStrategy())))
	}

	/**
	 * Liefert die QR-Code-URL basierend auf dem Topic.
	 */
	@Provides
	@QRCodeRestResourceUrl
	fun qrCodeUrl(
		@BackendUrl backendUrl: String,
		topic: Topic,
	): String = "${backendUrl}rest/qrcode/topic/${topic.topicId}/"

	/**
	 * Liefert die Ticket-URL basierend auf dem Topic.
	 */
	@Provides
	@TicketRestResourceUrl
	fun ticketUrl(
		@BackendUrl backendUrl: String,
		topic: Topic,
	): String = "${backendUrl}rest/ticket/topic/${topic.topicId}/"

	/**
	 * Liefert die URL für Benutzer-Pools.
	 */
	@Provides
	@UserPoolRestResourceUrl
	fun userPoolUrl(
		@BackendUrl backendUrl: String,
		@UserPoolId userPoolId: String,
	): String = "${backendUrl}rest/seriesoftopicsuser/userpool/$userPoolId/"

	/**
	 * Liefert die URL für Benutzerfragen.
	 */
	@Provides
	@UserQuestionRestResourceUrl
	fun feuserQuestionUrl(
		@BackendUrl backendUrl: String,
		topic: Topic,
	): String = "${backendUrl}rest/feuserquestion/topic/${topic.topicId}/"

	/**
	 * Liefert die URL des statischen CDN.
	 */
	@Provides
	@StaticCdnUrl
	fun staticCdnUrl(): String = System.getProperty("staticCdnUrl") ?: "https://static${AppUtils.getEnvironmentSuffix()}.cdn.example/"

	/**
	 * Liefert die aktuelle Locale.
	 */
	@Provides
	fun currentLocale(): Locale = Locale.getDefault()

	/**
	 * Liefert die URL für Meetings.
	 */
	@Provides
	@MeetingRestResourceUrl
	fun meetingUrl(
		@BackendUrl backendUrl: String,
		topic: Topic,
	): String = "${backendUrl}rest/meeting/topic/${topic.topicId}/"

	/**
	 * Liefert die URL für Benutzer-Topics.
	 */
	@Provides
	@MatchRestResourceUrl
	fun seriesOfTopicsUserUrl(
		@BackendUrl backendUrl: String,
		topic: Topic,
	): String = "${backendUrl}rest/seriesoftopicsuser/topic/${topic.topicId}/"
}
