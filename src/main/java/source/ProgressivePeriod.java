package source;

import java.util.Collections;
import java.util.Map;

import extract.SeekMapping;

/**
 * A period of a progressive stream; it takes the seek map its extractor finds.
 */
public final class ProgressivePeriod {
    public static final Map<String, String> DEFAULT_HEADERS = Collections.emptyMap();
    public SeekMapping seekMap;
    public long durationUs;

    public void applySeekMap(SeekMapping seekMap) {
        this.seekMap = seekMap;
        this.durationUs = seekMap.durationUs;
    }
}
