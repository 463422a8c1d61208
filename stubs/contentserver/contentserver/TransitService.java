// Stand-in for the public transport operator's XML service (see ContentServer), which the app
// asks for a stop's name and its next departures: it answers from a timetable made as input
// (data/transit/timetable.json: stops, and lines with a direction, a service interval and the
// minutes each stop lies from the line's start) by computing the departures after the asked time.
package contentserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

final class TransitService {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    private final JsonNode timetable;
    private final ZoneId zone;

    TransitService(File dir) throws IOException {
        final File file = new File(dir, "timetable.json");
        timetable = file.isFile() ? new ObjectMapper().readTree(file) : new ObjectMapper().createObjectNode();
        zone = ZoneId.of(timetable.path("timeZone").asText("Europe/Berlin"));
    }

    Reply handle(HttpExchange exchange) throws Exception {
        if (!"POST".equals(exchange.getRequestMethod())) return Reply.status(405);
        final Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody());
        final String stopId = text(request, "ASSID");
        final JsonNode stop = stop(stopId);
        final StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Response>");
        if (request.getElementsByTagName("ObjectInfo").getLength() > 0) {
            xml.append("<ObjectInfo>");
            if (stop != null) {
                xml.append("<Stop><ASSID>").append(escape(stopId)).append("</ASSID><Name>")
                        .append(escape(stop.path("name").asText())).append("</Name><Name Type=\"Short\">")
                        .append(escape(stop.path("shortName").asText(stop.path("name").asText()))).append("</Name></Stop>");
            }
            xml.append("</ObjectInfo>");
        } else if (request.getElementsByTagName("StopTimetable").getLength() > 0) {
            final ZonedDateTime from = OffsetDateTime.parse(text(request, "SearchTime"), TIME).atZoneSameInstant(zone);
            final String size = text(request, "Size");
            final String count = text(request, "NumOfStopEvents");
            stopTimetable(xml, stopId, from, size.isEmpty() ? null : Duration.ofSeconds(Long.parseLong(size)),
                    count.isEmpty() ? 20 : Integer.parseInt(count));
        }
        xml.append("</Response>\n");
        return new Reply(200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The departures at the stop from the time on: within the interval if one is asked, at most count of them. */
    private void stopTimetable(StringBuilder xml, String stopId, ZonedDateTime from, Duration interval, int count) {
        final List<Object[]> departures = new ArrayList<>();
        final Map<String, JsonNode> usedLines = new LinkedHashMap<>();
        for (JsonNode line : timetable.path("lines")) {
            final JsonNode offset = line.path("stops").get(stopId);
            if (offset == null) continue;
            final LocalTime first = LocalTime.parse(line.path("first").asText());
            final LocalTime last = LocalTime.parse(line.path("last").asText());
            final int every = line.path("every").asInt(10);
            for (LocalDate day = from.toLocalDate().minusDays(1); !day.isAfter(from.toLocalDate().plusDays(1)); day = day.plusDays(1)) {
                // A last departure before the first one is the service's last run after midnight.
                final ZonedDateTime end = (last.isBefore(first) ? day.plusDays(1) : day).atTime(last).atZone(zone);
                for (ZonedDateTime start = day.atTime(first).atZone(zone); !start.isAfter(end); start = start.plusMinutes(every)) {
                    final ZonedDateTime at = start.plusMinutes(offset.asInt());
                    if (!at.isBefore(from) && (interval == null || !at.isAfter(from.plus(interval)))) {
                        departures.add(new Object[]{at, line});
                    }
                }
            }
        }
        departures.sort(Comparator.comparing(d -> (ZonedDateTime) d[0]));
        xml.append("<StopTimetable>");
        for (Object[] departure : departures.subList(0, Math.min(count, departures.size()))) {
            final ZonedDateTime at = (ZonedDateTime) departure[0];
            final JsonNode line = (JsonNode) departure[1];
            usedLines.put(line.path("id").asText(), line);
            final String time = TIME.format(at);
            xml.append("<StopEvent ID=\"").append(escape(line.path("id").asText())).append('-').append(at.toEpochSecond())
                    .append("\" ActualData=\"false\"><ArrivalTime BoardingActivity=\"true\">").append(time)
                    .append("</ArrivalTime><DepartureTime BoardingActivity=\"true\">").append(time)
                    .append("</DepartureTime><VehicleJourney><Line ID=\"").append(escape(line.path("id").asText()))
                    .append("\"/><Direction>").append(escape(line.path("direction").asText()))
                    .append("</Direction><Product>").append(escape(line.path("product").asText()))
                    .append("</Product></VehicleJourney></StopEvent>");
        }
        xml.append("<Lines>");
        for (JsonNode line : usedLines.values()) {
            xml.append("<Line ID=\"").append(escape(line.path("id").asText())).append("\"><Number>")
                    .append(escape(line.path("number").asText())).append("</Number><Product>")
                    .append(escape(line.path("product").asText())).append("</Product></Line>");
        }
        xml.append("</Lines></StopTimetable>");
    }

    private JsonNode stop(String id) {
        for (JsonNode stop : timetable.path("stops")) {
            if (stop.path("id").asText().equals(id)) return stop;
        }
        return null;
    }

    private static String text(Document document, String tag) {
        return document.getElementsByTagName(tag).getLength() == 0 ? ""
                : document.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
