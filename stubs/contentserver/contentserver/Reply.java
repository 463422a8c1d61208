// Stand-in for the fair's CDN and backend (see ContentServer): one HTTP answer.
package contentserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {
    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply status(int status) {
        return new Reply(status, null, null);
    }
}
