package app.torlalio;

/**
 * Class to hold all the Perf library constants.
 */
public final class PerfConstants {

    public static final String LIBRARY_NAME = "FIREPERF";

    /**
     * This is boxed Boolean.FALSE, so it fits wherever a nullable Boolean is expected.
     */
    public static final Boolean DEFAULT_ENABLED = Boolean.FALSE;

    public static final String VERSION_NAME = "19.0.9";

}
