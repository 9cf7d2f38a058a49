// Stand-in for the conference SDK host (not rebuilt): the SDK's preferences content provider, only its names.
package us.zoom.androidlib.app.preference;

public class ZMBasePreferencesProvider {
    public static final String AUTHORITY = "us.zoom.preferences";
    public static final String AUTHORITIES_KEY = "authorities_key";
    public static final String SP_COLUMN_NAME = "SPCOLUMNNAME";
}
