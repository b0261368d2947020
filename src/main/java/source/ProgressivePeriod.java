package source;

import extract.SeekMapping;

/**
 * A period of a progressive stream; it takes the seek map its extractor finds.
 */
public final class ProgressivePeriod {
    public SeekMapping seekMap;
    public long durationUs;

    public void applySeekMap(SeekMapping seekMap) {
        this.seekMap = seekMap;
        // Copied now; a later seek map replaces both fields together.
        this.durationUs = seekMap.durationUs;
    }
}
