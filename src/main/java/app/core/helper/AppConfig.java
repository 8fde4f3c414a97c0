/*
 * Each instance reads the system properties when it is created, so a property set beforehand
 * redirects the addresses built from it.
 */
package app.core.helper;

/** The backend's addresses. The base address is the system property mangocash.baseUrl. */
public class AppConfig {
    /**
     * Must stay first, because field initializers run from top to bottom, and the two addresses
     * below would otherwise concatenate null.
     */
    private final String baseUrl = System.getProperty("mangocash.baseUrl", "https://backend.example/api/v1");
    public String dailyBonusUrl = baseUrl + "/dailybonus.php";
    public String addPointsUrl = baseUrl + "/addpoints.php";
    public String fcmAppId = System.getProperty("mangocash.fcmAppId", "");
}
