/*
 * Contract for finding a stop by name and listing its departures for a date, optionally narrowed
 * by a range filter. A lookup may fail with I/O or XPath errors, and a departure listing may also
 * fail with a parse error.
 */
package app.publictransport;

import de.elmenex.messeapp.core.publictransport.model.Stop;
import de.elmenex.messeapp.core.publictransport.model.StopEvent;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import javax.xml.xpath.XPathExpressionException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PublicTransportService {

    @Nullable
    Stop findStation(@NotNull String stationName) throws IOException, XPathExpressionException;

    @NotNull
    List<StopEvent> getDepartures(
            @NotNull Stop stop,
            @NotNull Date date,
            @Nullable RangeFilter filter
    ) throws IOException, ParseException, XPathExpressionException;

}
