package app.api;

import java.util.ArrayList;

import app.model.MenuItem;
import app.model.VideoDetails;

/**
 * Api çağrılarından dönecek callbackler için
 */
public abstract class ApiListener {
    /**
     * Video info child docuement listener, video oynatılacağı zaman çağrılır
     *
     * @param serverMessage Server tarafından dönecek mesaj
     * @param error         Bir hata olup olmadığı
     */
    public abstract void onInfoLoaded(String serverMessage, Boolean error, VideoDetails data);

    /**
     * Video bilgisi isteği başarısız olduğunda çağrılır
     */
    public abstract void onInfoError(String serverMessage, Boolean error, String videoId);

    /**
     * Video bilgisi işlenemediğinde çağrılır
     */
    public abstract void onVideoInfoError(String serverMessage, Boolean error, String videoId);

    /**
     * Menü üzerindeki kategorilere ait JSONların yüklenmesi sonrasında çağrılır
     *
     * @param serverMessage Server tarafından dönecek mesaj
     * @param error         Bir hata olup olmadığı
     */
    public void onMenuLoaded(String serverMessage, Boolean error, ArrayList<MenuItem> data) {

    }

    /**
     * Videoların listelenmesi sonrasında çağrılır
     *
     * @param serverMessage Server tarafından dönecek mesaj
     * @param error         Bir hata olup olmadığı
     */
    public abstract void onVideosLoaded(String serverMessage, Boolean error, ArrayList<Object> data);

    /**
     * Arama sonuçları yüklendiğinde çağrılır
     *
     * @param serverMessage Server tarafından dönecek mesaj
     * @param error         Bir hata olup olmadığı
     */
    public void onSearchLoaded(String serverMessage, Boolean error, ArrayList<Object> data) {

    }


    /**
     * Tamamlama datası gelince çalışır
     *
     * @param serverMessage Server tarafından dönecek mesaj
     * @param error         Bir hata olup olmadığı
     */
    public void onCompletionsLoaded(String serverMessage, Boolean error, ArrayList<String> data) {

    }
}
