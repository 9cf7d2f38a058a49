package app.conf.events;

/**
 * Process-wide settings of the embedded conference layer.
 */
public class AppContextProvider {

    public static AppContextProvider instance;

    /** When set, third-party sign-in callbacks are handled only if ThirdPartUtil enables them. */
    public boolean restrictThirdParty;

    public static AppContextProvider getInstance() {
        return instance;
    }
}
