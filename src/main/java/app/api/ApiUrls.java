/*
 * Builds the video API's endpoint URLs as strings: each method puts the host returned by server()
 * in front of a fixed path and, except registerUrl, appends platform and version query parameters.
 * Because platform and version are public static mutable fields, changing them alters every URL
 * built afterwards.
 */
package app.api;

public class ApiUrls
{
    /**
     * Both fields feed every URL; registerUrl carries platform as a path segment and omits
     * version.
     */
    public static int version = 1;
    public static String platform = "android";

    /**
     * The system property izlesene.server (such as http://127.0.0.1:8080) points every server URL
     * at that host instead of the given one.
     */
    public static String server(String host)
    {
        return System.getProperty("izlesene.server", host);
    }

    public static String eventsUrl()
    {
        return server("https://panel.videoportal.example") + "/json/newapi/videoportal/events?platform=" + ApiUrls.platform + "&version=" + ApiUrls.version;
    }

    public static String registerUrl()
    {
        return server("https://panel.videoportal.example") + "/json/newapi/videoportal/register/" + ApiUrls.platform;
    }

    public static String manifestUrl()
    {
        return server("https://panel.videoportal.example") + "/json/newapi/videoportal/manifest?platform=" + ApiUrls.platform + "&version=" + ApiUrls.version;
    }

    /**
     * The category "home" adds no path segment, so videosUrl("home", 1) ends in
     * /videos?page=1&perPage=20&platform=android&version=1 while videosUrl("news", 2) ends in
     * /videos/news?page=2&perPage=20&...; page size is fixed at 20 and a null category throws
     * NullPointerException.
     */
    public static String videosUrl(String category, int pageNumber) {
        String url = server("https://panel.videoportal.example") + "/json/newapi/videoportal/videos";

        if(!category.equals("home")) {
            url += "/" + category + "?page=" + pageNumber + "&perPage=20&platform=" + platform + "&version=" + version;
        }
        else
        {
            url += "?page=" + pageNumber + "&perPage=20&platform=" + platform + "&version=" + version;
        }
        return url;
    }

    public static String searchUrl(String query) {
        return server("https://panel.videoportal.example") + "/json/newapi/videoportal/search?query=" + query + "&platform=" + platform + "&version=" + version;
    }

    public static String videoUrl(String videoId) {
        return server("https://panel.videoportal.example") + "/json/newapi/videoportal/videos/" + videoId + "?platform=" + platform + "&version=" + version;
    }

    public static String completeUrl(String query)
    {
        return  server("https://panel.videoportal.example") + "/json/newapi/videoportal/complete?query=" + query  + "&platform=" + platform + "&version=" + version;
    }
}
