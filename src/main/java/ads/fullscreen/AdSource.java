package ads.fullscreen;

/**
 * Fetches the full-screen player ads from the given URL and reports to its AdListener.
 */
public interface AdSource {
    void fetchAds(String url);
}
