/*
 * Looks up stops and departures on an XML timetable server and turns the replies into Stop and
 * StopEvent models. Each public call builds an XML request string, sends it through postXml as a
 * blocking POST with the injected OkHttp client, and reads the reply text with XPath. For
 * departures, the Line elements are first indexed by ID, so that each StopEvent's journey can look
 * up its line by reference. Failures go through showError, which logs and shows a toast on the
 * main thread, while callers get null or an empty list.
 */
package transit.vrs

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import app.extensions.ifAllNotNull
import app.navigation.ToolbarContext
import app.publictransport.PublicTransportService
import app.publictransport.RangeFilter

import de.elmenex.imm.R
import de.elmenex.messeapp.core.publictransport.model.Journey
import de.elmenex.messeapp.core.publictransport.model.Line
import de.elmenex.messeapp.core.publictransport.model.ProductType
import de.elmenex.messeapp.core.publictransport.model.Stop
import de.elmenex.messeapp.core.publictransport.model.StopEvent
import de.elmenex.messeapp.core.publictransport.model.Time

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

import javax.inject.Inject
import javax.inject.Named
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory

import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.InputSource

class VrsPublicTransportApi @Inject constructor(
		@param:Named("KoelnPublicTransportHttpClient") private val httpClient: OkHttpClient,
		private val contextProvider: ToolbarContext,
) : PublicTransportService {

	// The system property points the app at another server (the start command and the tests set it).
	private val baseUrl = System.getProperty("publicTransportUrl") ?: "https://api.vrs.de/vrs/cgi/service/ass"
	private val xmlMediaType = "text/xml".toMediaTypeOrNull()
	private val xPath = XPathFactory.newInstance().newXPath()
	/**
	 * XXX prints and reads zone offsets such as +01:00 or Z. The same formatter writes request
	 * times and parses reply times.
	 */
	private val dateTimePattern = "yyyy-MM-dd'T'HH:mm:ssXXX"
	private val dateFormatter = SimpleDateFormat(dateTimePattern, Locale.ENGLISH)

	/**
	 * Names must match exactly, including case. Any other value, such as "bus", falls back to
	 * UNKNWON.
	 */
	private fun parseProductType(productType: String) =
		when (productType) {
			"RegionalTrains" -> ProductType.REGIONAL_TRAIN
			"LongDistanceTrains" -> ProductType.LONG_DISTANCE_TRAIN
			"SuburbanTrains" -> ProductType.SUBURBAN_TRAIN
			"Bus" -> ProductType.BUS
			"CommunityBus" -> ProductType.COMMUNITY_BUS
			"Underground" -> ProductType.SUBWAY
			"LightRail" -> ProductType.LIGHT_RAIL
			"Boat" -> ProductType.FERRY
			"OnDemandServices" -> ProductType.ON_DEMAND_SERVICE
			"RailReplacementServices" -> ProductType.RAIL_REPLACEMENT_SERVICES
			else -> ProductType.UNKNWON
		}

	/**
	 * execute() blocks the calling thread until the reply arrives, and network errors from it
	 * reach the caller as exceptions. Because use is inline, the early return null still closes
	 * the response.
	 */
	private fun postXml(xml: String): String? {
		val request = Request.Builder()
			.url(baseUrl)
			.post(xml.toRequestBody(xmlMediaType))
			.build()
		val response = httpClient.newCall(request).execute()
		return response.use {
			val body = response.body
			if (!response.isSuccessful || body == null) {
				showError("error while fetching xml")
				return null
			}
			body.string()
		}
	}

	/**
	 * Only the first VehicleJourney of the event counts. A Line ID that is missing or empty, a
	 * missing Direction, or a line ID that is not in allLines gives the placeholder journey. A
	 * missing Product only leaves productType null.
	 */
	private fun parseJourney(element: Element, allLines: Map<String, Line>): Journey {
		(element.getElementsByTagName("VehicleJourney")?.item(0) as? Element)?.let { journeyElement ->
			val lineId = (journeyElement.getElementsByTagName("Line")?.item(0) as? Element)?.getAttribute("ID")?.takeIf { it.isNotEmpty() }
			val direction = (journeyElement.getElementsByTagName("Direction")?.item(0) as? Element)?.textContent
			val productType = (journeyElement.getElementsByTagName("Product")?.item(0) as? Element)?.textContent?.let { parseProductType(it) }
			if (lineId != null && direction != null) {
				val line = allLines[lineId]
				if (line != null) {
					return Journey(line, direction, productType)
				}
			}
		}
		Log.e("PublicTransportApi", "error parsing journey")
		return Journey(Line("unknown", ProductType.UNKNWON), "unknown")
	}

	/**
	 * Lines are collected before events, because parseJourney resolves line IDs against allLines.
	 * If an ID appears twice, the later Line replaces the earlier one.
	 */
	private fun parseStopEvents(stopEventNodes: NodeList, lineNodes: NodeList): List<StopEvent> {
		val allLines = LinkedHashMap<String, Line>()
		val stopEvents = ArrayList<StopEvent>()
		for (i in 0 until lineNodes.length) {
			(lineNodes.item(i) as? Element)?.also { element ->
				val id = element.getAttribute("ID")?.takeIf { it.isNotEmpty() }
				val number = element.getElementsByTagName("Number")?.item(0)?.textContent
				val productType = element.getElementsByTagName("Product")?.item(0)?.textContent
				// ifAllNotNull builds the ID–line pair from the three values. When it yields null,
				// the line is skipped, so journeys that point to it end up as placeholders.
				val tripData = ifAllNotNull(id, number, productType) { lineId, lineNumber, product ->
					lineId to Line(lineNumber, parseProductType(product))
				}
				tripData?.let { (id, line) ->
					allLines[id] = line
				}
			}
		}
		for (i in 0 until stopEventNodes.length) {
			(stopEventNodes.item(i) as? Element)?.let { element ->
				val id = element.getAttribute("ID")
				// getAttribute returns "" when the attribute is absent, so a missing ActualData
				// counts as scheduled-only data.
				val isActual = element.getAttribute("ActualData").equals("true", ignoreCase = true)
				val arrival = parseTime(element, "ArrivalTime")
				val departure = parseTime(element, "DepartureTime")
				val scheduledArrival = parseTime(element, "ArrivalTimeScheduled")
				val scheduledDeparture = parseTime(element, "DepartureTimeScheduled")
				val journey = parseJourney(element, allLines)
				// Without live data the plain times are the scheduled ones
				stopEvents += StopEvent(id, journey,
					if (isActual) arrival else null,
					if (isActual) departure else null,
					if (isActual) scheduledArrival else arrival,
					if (isActual) scheduledDeparture else departure
				)
			}
		}
		return stopEvents
	}

	/**
	 * Returns null when the tag is absent, and a ParseException escapes on text that does not fit
	 * the pattern. BoardingActivity that is missing or empty counts as true, and any value other
	 * than "true" counts as false.
	 */
	private fun parseTime(element: Element, tag: String): Time? {
		return (element.getElementsByTagName(tag)?.item(0) as? Element)?.let { node ->
			val withBoarding = node.getAttribute("BoardingActivity")?.takeIf { it.isNotEmpty() }?.equals("true", ignoreCase = true) ?: true
			val date = dateFormatter.parse(node.textContent)
			Time(date, withBoarding)
		}
	}

	/**
	 * Posting to the main looper lets this be called from the background thread that runs the
	 * blocking requests.
	 */
	private fun showError(message: String) {
		Log.e("PublicTransportApi", message)
		Handler(Looper.getMainLooper()).post {
			Toast.makeText(contextProvider.context, R.string.pt_toast_connection_problem, Toast.LENGTH_LONG).show()
		}
	}

	/**
	 * "&" must be replaced first. Otherwise "<" would become "&lt;" and then "&amp;lt;".
	 */
	private fun String.escapeXml(): String =
		replace("&", "&amp;")
			.replace("<", "&lt;")
			.replace(">", "&gt;")
			.replace("\"", "&quot;")
			.replace("'", "&apos;")

	override fun findStation(id: String): Stop? {
		val xml = """
			<?xml version="1.0" encoding="UTF-8"?>
			<Request>
				<ObjectInfo>
					<ObjectSearch>
						<Classes>
							<Stop>
								<ASSID>${id.escapeXml()}</ASSID>
							</Stop>
						</Classes>
					</ObjectSearch>
				</ObjectInfo>
			</Request>
		""".trimIndent()
		val response = postXml(xml)
		// If postXml failed, stops is null, so the ASSID check below reports a second error.
		val stops = response?.let { xPath.evaluate("//Stop", InputSource(StringReader(it)), XPathConstants.NODESET) as NodeList }
		val stop = stops?.item(0) as? Element
		val assId = stop?.getElementsByTagName("ASSID")?.item(0)?.textContent
		if (assId == null) {
			showError("no assId-tag found in response")
			return null
		}
		// The relative path "Name" matches only direct Name children of the stop, and among those
		// it skips any that carry a Type attribute.
		val name = (xPath.evaluate("Name[not(@Type)]", stop, XPathConstants.NODE) as? Node)?.textContent
		if (name == null) {
			showError("no name-tag found for stop in response")
			return null
		}
		return Stop(assId, name)
	}

	override fun getDepartures(stop: Stop, startTime: Date, rangeFilter: RangeFilter?): List<StopEvent> {
		// Example: upperBound 2 and lowerBound 5 give <Size>120</Size> and
		// <NumOfStopEvents>5</NumOfStopEvents>. A null bound leaves its element out, and if both
		// are null, SearchInterval is empty.
		val size = if (rangeFilter?.upperBound != null) "<Size>${rangeFilter.upperBound!! * 60}</Size>\n" else ""
		val numOfStopEvents = if (rangeFilter?.lowerBound != null) "<NumOfStopEvents>${rangeFilter.lowerBound}</NumOfStopEvents>" else ""
		val searchInterval = "$size$numOfStopEvents"
		val xml = """
			<?xml version="1.0" encoding="UTF-8"?>
			<Request>
				<StopTimetable>
					<Location>
						<Classes>
							<Stop>
								<ASSID>${stop.id.escapeXml()}</ASSID>
							</Stop>
						</Classes>
					</Location>
					<SearchTime SearchDirection="Departure">${dateFormatter.format(startTime)}</SearchTime>
					<SearchInterval>
						${searchInterval.trim()}
					</SearchInterval>
					<SupplementalPayment>false</SupplementalPayment>
				</StopTimetable>
			</Request>
		""".trimIndent()
		val response = postXml(xml)
		// postXml has usually shown an error already, so this adds another log entry and toast.
		if (response == null) {
			showError("empty response")
			return emptyList()
		}
		// The reply is parsed once for each query. //Line also matches Line references inside
		// journeys; the Number/Product filter in parseStopEvents decides whether those enter the
		// map.
		val stopEvents = xPath.evaluate("//StopEvent", InputSource(StringReader(response)), XPathConstants.NODESET) as NodeList
		val lines = xPath.evaluate("//Line", InputSource(StringReader(response)), XPathConstants.NODESET) as NodeList
		return parseStopEvents(stopEvents, lines)
	}

	companion object
}
