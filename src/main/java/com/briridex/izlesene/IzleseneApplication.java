/*
 * Creates the process-wide services once in onCreate and hands them out through getters. It also
 * keeps shared slots for views, the video list, its adapter and UI state, which other classes fill
 * with the setters and read back. onCreate registers the context with AppContext, builds one
 * OkHttpClient for the stats client, starts the stats config fetch, wraps Firebase Analytics and
 * starts the push SDK with handlers for received and opened notifications. The slots start as
 * null, false or 0 and hold whatever was last set; nothing is notified when they change.
 */
package com.briridex.izlesene;

import android.app.Application;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briridex.izlesene.utils.ui.draggablepanel.DraggableView;
import com.briridex.video.Player;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import app.analytics.FirebaseTracker;
import app.analytics.NstatClient;
import app.api.ApiUrls;
import app.context.AppContext;
import app.list.adapter.VideoAdapter;
import app.notification.NotificationOpenHandler;
import app.notification.NotificationReceiver;
import app.video.core.service.AppHelper;
import sdk.core.preferences.PreferenceStore;

/**
 * The program's start: builds the shared services, and holds the views, list and state that
 * MainActivity hands over for the list and player code.
 */
public class IzleseneApplication extends Application {

    /**
     * Built once in onCreate and never replaced, so their getters return the same instances for
     * the life of the process.
     */
    public OkHttpClient httpClient;
    public PreferenceStore preferences;
    public AppHelper appHelper;
    public NstatClient nstatClient;
    public FirebaseTracker analyticsHelper;

    /**
     * Empty until they are set from outside; readers must expect null before then.
     */
    public DraggableView draggableView;
    public Player player;
    public RecyclerView recyclerView;
    public ArrayList<Object> items;
    public VideoAdapter adapter;
    public TextView titleView;
    public View overlayView;
    public Handler handler;
    public Runnable pendingTask;
    /**
     * Set when a list in mode 0 shows its first page; the splash waits for it.
     */
    public boolean ready = false;
    /**
     * Holds whatever index was last set, 0 until then.
     */
    public int selectedIndex;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setContext(this);
        // The same client goes to NstatClient, so stats requests share its connection pool and
        // dispatcher.
        httpClient = new OkHttpClient();
        preferences = new PreferenceStore(this);
        appHelper = new AppHelper(this);
        nstatClient = new NstatClient(this, httpClient);
        // Asynchronous; stats URLs stay empty until the config has loaded.
        nstatClient.fetchConfig(ApiUrls.eventsUrl());
        analyticsHelper = new FirebaseTracker(FirebaseAnalytics.getInstance(this));
        // Both handlers get this application; init() ends the builder chain and starts the SDK.
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new NotificationReceiver(this))
                .setNotificationOpenedHandler(new NotificationOpenHandler(this))
                .init();
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public PreferenceStore getPreferences() {
        return preferences;
    }

    public AppHelper getAppHelper() {
        return appHelper;
    }

    public NstatClient getNstatClient() {
        return nstatClient;
    }

    public FirebaseTracker getAnalyticsHelper() {
        return analyticsHelper;
    }

    public DraggableView getDraggableView() {
        return draggableView;
    }

    /**
     * The setters only store the reference and notify no one, so readers see the new value on
     * their next get.
     */
    public void setDraggableView(DraggableView draggableView) {
        this.draggableView = draggableView;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public ArrayList<Object> getItems() {
        return items;
    }

    public void setItems(ArrayList<Object> items) {
        this.items = items;
    }

    public VideoAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public View getOverlayView() {
        return overlayView;
    }

    public void setOverlayView(View overlayView) {
        this.overlayView = overlayView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Runnable getPendingTask() {
        return pendingTask;
    }

    public void setPendingTask(Runnable pendingTask) {
        this.pendingTask = pendingTask;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
