/*
 * Runs VrsPublicTransportApi against an OkHttp client whose interceptor answers every call with a
 * fixed status and XML body and records each request body. The interceptor never calls proceed, so
 * no network is reached and its response is the one the API parses. The tests check the XML
 * request the API builds, how StopEvents become live and timetable departures, the stop lookup,
 * and that failed answers give empty or null results with toasts.
 */
package transit.vrs

import android.app.Application
import android.os.Looper
import app.navigation.ToolbarContext
import app.publictransport.RangeFilter
import de.elmenex.messeapp.core.publictransport.model.Stop
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** The departures API's rules: what the departures request asks for, how the operator's answer becomes departures, and its errors. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VrsPublicTransportApiTest {

    /**
     * Request bodies in call order; JUnit makes a new instance per test, so each test sees only
     * its own requests.
     */
    private val requests = mutableListOf<String>()

    /** The app's API on a client whose network gives [status] and [xml] for every request. */
    private fun api(xml: String, status: Int = 200): VrsPublicTransportApi {
        // The body is read with !!, so every request the API sends through this client must carry
        // a body.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(xml.toResponseBody("text/xml".toMediaType())).build()
        }.build()
        val context = ToolbarContext().apply { context = RuntimeEnvironment.getApplication() }
        return VrsPublicTransportApi(client, context)
    }

    @Test
    fun liveDeparturesKeepTheirScheduleApartAndTimetableOnesAreScheduleOnly() {
        val answer = """<?xml version="1.0" encoding="UTF-8"?><Response><StopTimetable>
            <StopEvent ID="live" ActualData="true">
              <DepartureTime>2022-01-17T10:07:00+01:00</DepartureTime>
              <DepartureTimeScheduled BoardingActivity="true">2022-01-17T10:05:00+01:00</DepartureTimeScheduled>
              <VehicleJourney><Line ID="l3"/><Direction>Airport</Direction><Product>LightRail</Product></VehicleJourney></StopEvent>
            <StopEvent ID="plan">
              <DepartureTime BoardingActivity="false">2022-01-17T10:20:00+01:00</DepartureTime>
              <VehicleJourney><Line ID="l9"/><Direction>Zoo</Direction><Product>Bus</Product></VehicleJourney></StopEvent>
            <Lines><Line ID="l3"><Number>3</Number><Product>LightRail</Product></Line></Lines>
            </StopTimetable></Response>"""
        // Upper bound 30 minutes becomes 30 × 60 = 1800 seconds in Size; the lower bound 5 appears
        // as NumOfStopEvents.
        val range = RangeFilter().apply { upperBound = 30; lowerBound = 5 }

        // Destructuring a list takes its first two elements, so fewer than two departures would
        // throw here.
        val (live, plan) = api(answer).getDepartures(Stop("41", "Messe/Deutz"), Date(0), range)

        // the range's upper bound is minutes, the operator's interval seconds
        assertTrue(requests.single(), "<Size>1800</Size>" in requests.single() && "<NumOfStopEvents>5</NumOfStopEvents>" in requests.single())
        // 10:07 at +01:00 is 09:07 UTC on 17 January 2022, which is 1642410420000 ms.
        assertEquals(Date(1642410420000), live.departure!!.dateTime)
        assertEquals(Date(1642410300000), live.scheduledDeparture!!.dateTime)
        // a time without BoardingActivity allows boarding
        assertEquals(true, live.departure!!.boardingPossible)
        assertEquals("3" to "Airport", live.journey.line.name to live.journey.direction)
        // Plan has no ActualData, so its only DepartureTime becomes the scheduled time and the
        // live departure stays null.
        assertNull(plan.departure)
        // 10:20+01:00 is 09:20 UTC, 1642411200000 ms.
        assertEquals(Date(1642411200000), plan.scheduledDeparture!!.dateTime)
        assertEquals(false, plan.scheduledDeparture!!.boardingPossible)
        // line l9 is not among the answer's lines
        assertEquals("unknown", plan.journey.line.name)
    }

    @Test
    fun theStopIsNamedByItsFullNameAndAFailedAnswerGivesNothingAndTellsThePerson() {
        val stopAnswer = """<Response><ObjectInfo><Stop><ASSID>41</ASSID><Name Type="Short">Deutz</Name>
            <Name>Köln Messe/Deutz</Name></Stop></ObjectInfo></Response>"""
        assertEquals(Stop("41", "Köln Messe/Deutz"), api(stopAnswer).findStation("41"))

        // A 503 status gives an empty list, and a null range is accepted.
        assertEquals(emptyList<Any>(), api("", status = 503).getDepartures(Stop("41", "x"), Date(0), null))
        assertNull(api("<Response><ObjectInfo/></Response>").findStation("99"))
        // Toasts are posted to the main looper, so it is run until idle before they are counted.
        shadowOf(Looper.getMainLooper()).idle()
        // The count covers every toast shown during this test, across all three calls.
        assertEquals(3, ShadowToast.shownToastCount())
    }
}
