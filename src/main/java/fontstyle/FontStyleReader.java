package fontstyle;

/**
 * Reads the style of a font entry.
 */
public interface FontStyleReader {
    /**
     * entry is untyped; each implementation decides which entry class it reads.
     */
    int getWeight(Object entry);

    boolean isItalic(Object entry);
}
