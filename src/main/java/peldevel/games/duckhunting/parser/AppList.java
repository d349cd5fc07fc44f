package peldevel.games.duckhunting.parser;

/**
 * One app of the app-list server's reply: its name and the link that opens it.
 */
public class AppList {
    /**
     * Set once in the constructor and never changed afterwards.
     */
    private final String appName;
    private final String appUrl;

    public AppList(String appName, String appUrl) {
        this.appName = appName;
        this.appUrl = appUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
