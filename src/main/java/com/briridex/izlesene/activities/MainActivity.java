/*
 * Runs the main screen: a tabbed video list with a search box and a draggable panel sized for 16:9
 * video. onCreate binds the views and wires the listener and task objects from app.player.actions
 * to this instance. It also hands the shared views, the item list, the handler and the pending
 * overlay runnable to the application object, then processes the launch intent, starts a
 * one-second repeating AppReadyWaitTask, plays the splash animation and requests the menu. Those
 * helpers reach back through the public fields and the static accessors at the bottom. playVideo
 * drives each change of video, lifecycle callbacks save and restore the playback position, and
 * back and rotation handling move between search, minimized, maximized and fullscreen states.
 */
package com.briridex.izlesene.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.transition.TransitionInflater;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableMap;
import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.R;
import com.briridex.izlesene.utils.ui.draggablepanel.DraggableView;
import com.briridex.izlesene.utils.ui.recyclerview.SnappingLinearLayoutManager;
import com.briridex.ui.textview.RobotoTextViewMedium;
import com.briridex.video.Player;

import app.player.actions.ActivityCallback;
import app.player.actions.AppReadyWaitTask;
import app.player.actions.BlinkAnimationListener;
import app.player.actions.ActivityHolder;
import app.player.actions.ConsumeTouchListener;
import app.player.actions.DraggableListener;
import app.player.actions.SlideOutAnimationListener;
import app.player.actions.KeyboardVisibilityListener;
import app.player.actions.ListReadyPollTask;
import app.player.actions.NextVideoClickListener;
import app.player.actions.NoOpTask;
import app.player.actions.NotificationClickTask;
import app.player.actions.PassThroughTouchListener;
import app.player.actions.PlayerStopTask;
import app.player.actions.PlaylistItemListener;
import app.player.actions.ScrollStateListener;
import app.player.actions.SearchClickListener;
import app.player.actions.SearchCollapseMainTask;
import app.player.actions.SearchQueryListener;
import app.player.actions.SearchSubmitListener;
import app.player.actions.ShowRecyclerTask;
import com.briridex.mobile.callbacks.SlideInAnimationListener;
import app.player.actions.UnlockOrientationTask;
import app.player.actions.VideoIdTask;
import app.list.adapter.SuggestionAdapter;
import app.list.adapter.VideoAdapter;
import app.list.fragment.VideoListFragment;
import app.model.VideoDetails;
import app.register.RegisterTask;
import app.api.ApiListener;
import app.api.VideoApi;
import com.briridex.mobile.helpers.views.draggable.DraggableEventListener;
import app.ui.decor.SpacingItemDecoration;
import com.briridex.mobile.helpers.views.pager.TabPagerAdapter;
import com.briridex.player.listeners.PlayerEventListener;

import app.analytics.FirebaseTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance in the process; it is set once an onCreate passes
     * the reorder-to-front check, and this class never sets it back to false.
     */
    public static boolean started = false;

    /**
     * Height in pixels for the draggable panel's top view, computed in onCreate from the screen
     * width and reused by onConfigurationChanged.
     */
    public int topViewHeight = 0;

    public RelativeLayout splashLayout, draggableTopView, draggableBottomView, tabRelativeLayout, nextVideoCounterLayout;
    public FloatingActionButton floatingButton;
    public ImageView splashInnerImage, splashOuterImage, nextVideoThumbnail;
    public CircleProgressBar progressBar;

    public TabLayout tabLayout;
    public DraggableView draggableView;
    public Player player;
    public View backgroundView;
    public RecyclerView recyclerView, searchRecyclerView;
    public SnappingLinearLayoutManager mainLayoutManager, searchLayoutManager;
    public RelativeLayout parentLayout;
    public ViewPager viewPager;

    public RobotoTextViewMedium titleText, nextVideoTitleText;
    public TextView counterText;
    public SuggestionAdapter searchAdapter;

    public ArrayList<String> searchHistory = new ArrayList<>();

    public View bottomOverlayView;
    public Timer timer;
    public Handler handler;
    public TabPagerAdapter pagerAdapter;

    public VideoAdapter adapter;
    public VideoAdapter.OnVideoAdapterListener adapterListener;
    public SuggestionAdapter.OnSuggestionClickListener searchAdapterListener;
    public SearchView searchView;
    /**
     * Created in onCreate and handed to both the VideoAdapter and the application object; the
     * action classes reach it through getItems.
     */
    public ArrayList<Object> items;
    public Animation slideInAnimation, slideOutAnimation;
    public String currentCategory;
    /**
     * Player position captured in onPause, or -1 when there was no player; onResume only resumes
     * playback when the value is not -1.
     */
    public int savedPosition = -1;

    /**
     * Advanced through nextCountdownProgress and reset through setCountdownProgress; this class
     * never changes it directly.
     */
    public int countdownProgress = 0;
    /**
     * Set by handleIntent when the intent carries a type extra; other classes read and clear it
     * through isFromNotification and setFromNotification.
     */
    public boolean fromNotification = false;
    /**
     * While true, the next VideoResultTask skips its scroll and notification steps and clears it.
     */
    public boolean navigated = false;
    public boolean appReady = false;

    /**
     * One shared instance is needed because Handler.removeCallbacks only cancels posts of the same
     * Runnable object; playVideo relies on that, and the same object is registered with the
     * application as its pending task.
     */
    public Runnable showOverlayRunnable = new ShowRecyclerTask(this);

    public DraggableEventListener draggableListener;
    public PlayerEventListener playerListener;
    public VideoApi videoApi;
    /**
     * Display size in pixels read from the default display in onCreate; onConfigurationChanged
     * does not refresh these values after rotation.
     */
    public int screenWidth, screenHeight;

    public ApiListener apiListener;

    /**
     * Setup order matters: adapters and listeners are built before the views that use them, the
     * player and panel are configured before they are registered with the application object, and
     * handleIntent runs only after tabLayout is bound, so a notification can select a category
     * tab.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // An instance is already running and this one was only reordered to the front
        if(started && getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {

            // Returns before any field is set, so the running instance keeps its state and this
            // duplicate holds only null views.
            finish();

            return;
        }

        started = true;

        // Started on every launch that passes the duplicate check, with the shared helper,
        // preferences and HTTP client taken from the application object.
        new RegisterTask(getApplicationContext(),
                ((IzleseneApplication) getApplicationContext()).getAppHelper(),
                ((IzleseneApplication) getApplicationContext()).getPreferences(),
                ((IzleseneApplication) getApplicationContext()).getHttpClient()).execute();

        // Status bar and navigation bar colors can only be set from API 21 on, so older devices
        // keep their default colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            this.getWindow().setNavigationBarColor(Color.parseColor("#212121"));
            this.getWindow().setStatusBarColor(Color.parseColor("#212121"));
        }

        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Integer division happens before the multiply: a 1080-pixel width gives 1080 / 16 = 67,
        // then 67 * 9 = 603 pixels, slightly under the exact 607.5.
        topViewHeight = (screenWidth / 16) * 9;

        // The slide enter transition is only inflated and applied on API 21 and above; on API 19
        // and 20 the variable stays null and no transition is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Slide transition = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                transition = (Slide) TransitionInflater.from(this).inflateTransition(R.transition.activity_slide);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                getWindow().setEnterTransition(transition);
            }
        }

        // Created on the main thread in onCreate, so every runnable posted to it runs on the UI
        // thread; it is also shared with the application object below.
        handler = new Handler();

        items = new ArrayList<>();

        adapterListener = new PlaylistItemListener(this);
        searchAdapterListener = new SearchSubmitListener(this);

        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_slide_from_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_slide_to_bottom);

        // The listeners are attached once here, and the same Animation objects are reused through
        // getSlideInAnimation and getSlideOutAnimation.
        slideInAnimation.setAnimationListener(new SlideInAnimationListener(this));
        slideOutAnimation.setAnimationListener(new SlideOutAnimationListener(this));

        adapter = new VideoAdapter(this, getLayoutInflater(), items, false);
        searchAdapter = new SuggestionAdapter(this, getLayoutInflater(), searchHistory);
        searchAdapter.clickListener = searchAdapterListener;
        adapter.listener = adapterListener;

        parentLayout = (RelativeLayout) findViewById(R.id.relativeLayoutParent);

        // Registered on the root layout, so KeyboardVisibilityListener is called after each global
        // layout pass of the view tree.
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        draggableView = (DraggableView) findViewById(R.id.draggableView);
        player = (Player) findViewById(R.id.player);
        // The player receives the application's client before initialize and setListener are
        // called on it further down.
        player.setNstat(((IzleseneApplication) getApplicationContext()).getNstatClient());
        backgroundView = findViewById(R.id.viewBackground);

        backgroundView.setOnTouchListener(new ConsumeTouchListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        searchRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewSearch);

        tabRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayoutTab);

        draggableTopView = (RelativeLayout) findViewById(R.id.relativeLayoutDraggableTopView);

        draggableBottomView = (RelativeLayout) findViewById(R.id.relativeLayoutDraggableBottomView);

        splashLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSplash);
        nextVideoCounterLayout = (RelativeLayout) findViewById(R.id.relativeLayoutNextVideoCounter);

        splashLayout.setOnTouchListener(new PassThroughTouchListener(this));

        nextVideoCounterLayout.setOnClickListener(new NextVideoClickListener(this));

        splashInnerImage = (ImageView) findViewById(R.id.imageViewSplashInner);
        splashOuterImage = (ImageView) findViewById(R.id.imageViewSplashOuter);
        nextVideoThumbnail = (ImageView) findViewById(R.id.imageViewNextVideoThumbnail);
        progressBar = findViewById(R.id.circleProgressBar);

        floatingButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        searchView = (SearchView) findViewById(R.id.searchView);

        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        floatingButton.setOnClickListener(new SearchClickListener(this));

        titleText = (RobotoTextViewMedium) findViewById(R.id.robotoTextViewTitle);
        nextVideoTitleText = (RobotoTextViewMedium) findViewById(R.id.robotoTextViewNextVideoTitle);
        counterText = (TextView) findViewById(R.id.robotoTextViewCounter);

        bottomOverlayView = findViewById(R.id.viewOverlayDraggableBottomView);

        // Two separate layout managers are needed because a RecyclerView LayoutManager can be
        // attached to only one RecyclerView at a time.
        mainLayoutManager = new SnappingLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchLayoutManager = new SnappingLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(mainLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(20));
        recyclerView.setAdapter(adapter);

        searchRecyclerView.setLayoutManager(searchLayoutManager);
        searchRecyclerView.addItemDecoration(new SpacingItemDecoration(10));
        searchRecyclerView.setAdapter(searchAdapter);

        // Only this list gets the ScrollStateListener.
        recyclerView.addOnScrollListener(new ScrollStateListener(this));

        playerListener = new ActivityHolder(this);

        player.setTheme(ContextCompat.getColor(this, R.color.colorAccent));
        player.initialize(this, "izlesene");
        player.setListener(playerListener);

        // The panel gets the 16:9 height computed above; onConfigurationChanged applies it again
        // after maximizing in landscape.
        draggableView.setTopViewHeight(topViewHeight);
        draggableView.setClickToMaximizeEnabled(true);

        // Kept in a field because onConfigurationChanged detaches it in landscape and
        // restorePortrait attaches this same instance again.
        draggableListener = new DraggableListener(this);

        draggableView.setDraggableListener(draggableListener);

        videoApi = new VideoApi(getApplicationContext(),
                ((IzleseneApplication) getApplicationContext()).getHttpClient(),
                ((IzleseneApplication) getApplicationContext()).getAppHelper());

        // The listener is assigned before loadMenu is called at the end of onCreate, so that
        // request already has ActivityCallback attached.
        apiListener = new ActivityCallback(this);

        videoApi.listener = apiListener;

        ((IzleseneApplication) getApplicationContext()).setDraggableView(draggableView);
        ((IzleseneApplication) getApplicationContext()).setPlayer(player);
        ((IzleseneApplication) getApplicationContext()).setRecyclerView(recyclerView);
        ((IzleseneApplication) getApplicationContext()).setItems(items);
        ((IzleseneApplication) getApplicationContext()).setAdapter(adapter);
        ((IzleseneApplication) getApplicationContext()).setTitleView(titleText);
        ((IzleseneApplication) getApplicationContext()).setOverlayView(bottomOverlayView);
        ((IzleseneApplication) getApplicationContext()).setHandler(handler);
        ((IzleseneApplication) getApplicationContext()).setPendingTask(showOverlayRunnable);

        // Handles the launch intent once every view is bound; later intents reach handleIntent
        // through onNewIntent.
        handleIntent(getIntent());

        // This Timer is not held in the timer field, so the cancel in onPause does not affect it;
        // its first run is immediate and then it repeats every 1000 ms.
        new Timer().scheduleAtFixedRate(new AppReadyWaitTask(this), 0, 1000);

        Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.animation_fade_in);

        animation.setAnimationListener(new BlinkAnimationListener(this));

        splashInnerImage.startAnimation(animation);

        videoApi.loadMenu();
    }

    @Override
    public void onPause() {
        super.onPause();

        // onCreate leaves timer null, so it is checked before cancel is called.
        if(timer != null)
            timer.cancel();

        if(player != null) {

            if(player.isPlaying())
                player.wakeControls();

            // The position is saved whether or not the player is playing; when there is no player,
            // -1 tells onResume that there is nothing to resume.
            savedPosition = player.getCurrentPosition();

        } else {

            savedPosition = -1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    
        // Resumes only when all four conditions hold: a player, a saved position, a content URI
        // and a visible panel; for example, a closed panel (GONE) skips the resume even with a
        // saved position.
        if(player != null && savedPosition != -1 && player.getContentUri() != null && draggableView.getVisibility() == View.VISIBLE) {
    
            player.play();
            player.seekTo(savedPosition);
    
            savedPosition = 0;
        }
    }
    
    @Override
    public void onDestroy() {
    
        super.onDestroy();

        // Called on the UI thread here, so runOnUiThread runs PlayerStopTask at once, before
        // release below.
        stopPlayback();

        if(player != null) {
    
            // A duplicate instance that finished early has a null player and skips both release
            // and the process exit.
            player.release();

            // Ends the whole process, static state such as started included, so every instance
            // starts fresh on the next launch. A duplicate that finished in onCreate has no player
            // and leaves the running instance alone.
            System.exit(0);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    
        super.onNewIntent(intent);

        // setIntent makes later getIntent calls return this intent; handleIntent is then given it
        // directly.
        setIntent(intent);

        handleIntent(intent);
    }

    @Override
    public void onBackPressed() {

        // Back is handled in priority order: first close search, then minimize a maximized panel
        // in portrait, then leave the locked state, and only otherwise move the task to the back
        // without finishing, so the activity and its player stay alive.
        if (searchView.getVisibility() == View.VISIBLE) {

            searchView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            searchView.setVisibility(View.GONE);

            if(searchRecyclerView.getVisibility() == View.VISIBLE) {

                searchRecyclerView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
                searchRecyclerView.setVisibility(View.GONE);
            }

            // Posted 500 ms later on a new main-thread handler, after the fade-outs started above.
            new Handler().postDelayed(new SearchCollapseMainTask(this), 500);

            tabLayout.setVisibility(View.VISIBLE);

            floatingButton.setImageResource(R.drawable.ic_magnify);
            floatingButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));

            // Only a VideoListFragment on the selected tab is reloaded; empty slots and other
            // fragment types are skipped.
            if(pagerAdapter.getFragment(tabLayout.getSelectedTabPosition()) != null) {

                if(pagerAdapter.getFragment(tabLayout.getSelectedTabPosition()) instanceof VideoListFragment) {
                    ((VideoListFragment) pagerAdapter.getFragment(tabLayout.getSelectedTabPosition())).reload();
                }
            }

        } else if (draggableView.getVisibility() == View.VISIBLE && draggableView.isMaximized() && !player.isLocked() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){

            // Only reached when the panel is shown, maximized and unlocked in portrait; in any
            // other state the later branches decide what happens.
            draggableView.minimize();
    
        } else if(player.isLocked()){

            // A locked player returns to portrait through restorePortrait instead of minimizing.
            restorePortrait();

        } else {

            // Passing true moves the task back even when this activity is not the root of the
            // task; the activity is not finished.
            moveTaskToBack(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Entering landscape with an open panel detaches the drag listener, so no drag callbacks
        // arrive while fullscreen. It then maximizes the panel, applies topViewHeight again and
        // hides the status bar with FLAG_FULLSCREEN. A closed panel leaves the layout unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            if (!draggableView.isClosed()) {
    
                draggableView.setDraggableListener(null);
                draggableView.maximize();
                draggableView.setTopViewHeight(topViewHeight);
    
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                player.notifyStarted();
            }

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            restorePortrait();
        }
    }
    
    /**
     * Undoes the landscape state by attaching the saved drag listener again, maximizing the panel,
     * forcing portrait, clearing FLAG_FULLSCREEN and taking the player out of fullscreen. It is
     * called on rotation back to portrait and when back is pressed while the player is locked, and
     * it posts UnlockOrientationTask 1000 ms later.
     */
    public void restorePortrait() {
    
        draggableView.setDraggableListener(draggableListener);
        draggableView.maximize();
    
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
        player.exitFullscreen();
        player.refreshLayout();
    
        new Handler().postDelayed(new UnlockOrientationTask(this), 1000);
    }
    
    /**
     * Runs PlayerStopTask synchronously when called on the UI thread and queues it there when
     * called from any other thread.
     */
    public final void stopPlayback() {
    
        runOnUiThread(new PlayerStopTask(this));
    }
    
    /**
     * Only intents with a type extra count as notification clicks. For those it sets
     * fromNotification, builds the id, type and event parameters, either starts polling for the
     * list or selects a category tab, and finally starts NotificationClickTask. Any exception is
     * caught and printed, so a malformed intent does not crash the activity.
     */
    public void handleIntent(Intent intent) {
        
        try {

            if (intent != null && intent.getStringExtra("type") != null) {
    
                fromNotification = true;
    
                HashMap<String, String> params = new HashMap<>();
    
                params.put("id", intent.getStringExtra("id"));
                params.put("type", intent.getStringExtra("type"));
                params.put("event", "click");

                // A video notification also records the video extra and starts ListReadyPollTask
                // with the intent; this Timer is not kept in any field.
                if (intent.getStringExtra("type").equals("video")) {
    
                    params.put("video", intent.getStringExtra("video"));
    
                    new Timer().scheduleAtFixedRate(new ListReadyPollTask(this, intent), 0, 1000);
    
                } else if(tabLayout != null){
    
                    // The first tab is the home tab, category tabs follow it
                    switch(intent.getStringExtra("type")) {
        
                        // A type not listed here leaves the current tab selected, but the intent
                        // still reaches NotificationClickTask below.
                        case "music":
                            tabLayout.getTabAt(1).select();
                            break;
                        case "cartoon":
                            tabLayout.getTabAt(2).select();
                            break;
                        case "game":
                            tabLayout.getTabAt(3).select();
                            break;
                        case "news":
                            tabLayout.getTabAt(4).select();
                            break;
                    }
                }
    
                // Runs for both video and category types; params holds id, type and event, plus
                // video for video notifications.
                new NotificationClickTask(this, params, intent).execute();
            }

        } catch(Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Starts playback of a chosen video. It derives the category from the selected tab, logs two
     * analytics events, shows and maximizes the panel if it was hidden, fades out the bottom
     * overlay, puts the player into a loading state with the thumbnail and starts VideoIdTask. Tab
     * positions 0 to 3 map to home, music, cartoon and game; every other position maps to news,
     * including 4 and the -1 returned when no tab is selected.
     */
    public static void playVideo(MainActivity activity, VideoDetails video) {

        switch(activity.tabLayout.getSelectedTabPosition()) {

            case 0:
                activity.currentCategory = "home";
                break;
            case 1:
                activity.currentCategory = "music";
                break;
            case 2:
                activity.currentCategory = "cartoon";
                break;
            case 3:
                activity.currentCategory = "game";
                break;
            default:
                activity.currentCategory = "news";
                break;
        }

        FirebaseTracker analyticsHelper = ((IzleseneApplication) activity.getApplicationContext()).getAnalyticsHelper();
        ImmutableMap.Builder selectBuilder = ImmutableMap.builder();

        // Both item ids embed the video id: for id 42 chosen on the music tab, select_content gets
        // video_42 and view_item gets standard_music_42.
        selectBuilder.put("content_type", "player");
        selectBuilder.put("item_id", "video_"+video.info.get("id"));

        analyticsHelper.logEvent("select_content", selectBuilder.build());

        ImmutableMap.Builder viewBuilder = ImmutableMap.builder();
        viewBuilder.put("content_type", "player");
        viewBuilder.put("item_id", "standard_"+ activity.currentCategory +"_"+video.info.get("id"));

        analyticsHelper.logEvent("view_item", viewBuilder.build());

        activity.titleText.setText(video.info.get("title"));


        if(activity.handler != null) {

            // Cancels a pending showOverlayRunnable, so the overlay does not reappear over the new
            // video.
            activity.handler.removeCallbacks(activity.showOverlayRunnable);
        }

        if (activity.draggableView.getVisibility() == View.GONE) {

            activity.draggableView.setVisibility(View.VISIBLE);
            activity.draggableView.maximize();
        }

        if (activity.bottomOverlayView.getVisibility() == View.VISIBLE) {

            activity.bottomOverlayView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
            activity.bottomOverlayView.setVisibility(View.GONE);
        }

        // The flag is changed before notifyDataSetChanged, so any bind during that refresh sees
        // false.
        video.active = false;

        activity.adapter.notifyDataSetChanged();

        if(activity.player != null) {

            // Auto control is switched off only when the panel is minimized, and before reset is
            // called.
            if(activity.draggableView.isMinimized())
                activity.player.setAutoControlEnabled(false);

            activity.player.reset();

            activity.player.showLoading(video.info.get("thumbnail"), true);
        }

        // Started after the player is reset and showing its loading state, with the activity and
        // the video passed in.
        new VideoIdTask(activity, video).execute();

        new Handler().postDelayed(new NoOpTask(activity), 1000);
    }

    // Static accessors for the listener and task classes in app.player.actions.

    public static VideoAdapter getAdapter(MainActivity activity) { return activity.adapter; }
    public static VideoAdapter.OnVideoAdapterListener getAdapterListener(MainActivity activity) { return activity.adapterListener; }
    public static View getBottomOverlayView(MainActivity activity) { return activity.bottomOverlayView; }
    public static TextView getCounterText(MainActivity activity) { return activity.counterText; }
    public static String getCurrentCategory(MainActivity activity) { return activity.currentCategory; }
    public static RelativeLayout getDraggableBottomView(MainActivity activity) { return activity.draggableBottomView; }
    public static RelativeLayout getDraggableTopView(MainActivity activity) { return activity.draggableTopView; }
    public static DraggableView getDraggableView(MainActivity activity) { return activity.draggableView; }
    public static FloatingActionButton getFloatingButton(MainActivity activity) { return activity.floatingButton; }
    public static Handler getHandler(MainActivity activity) { return activity.handler; }
    public static Runnable getShowOverlayRunnable(MainActivity activity) { return activity.showOverlayRunnable; }
    public static ArrayList<Object> getItems(MainActivity activity) { return activity.items; }
    public static RelativeLayout getNextVideoCounterLayout(MainActivity activity) { return activity.nextVideoCounterLayout; }
    public static ImageView getNextVideoThumbnail(MainActivity activity) { return activity.nextVideoThumbnail; }
    public static RobotoTextViewMedium getNextVideoTitleText(MainActivity activity) { return activity.nextVideoTitleText; }
    public static TabPagerAdapter getPagerAdapter(MainActivity activity) { return activity.pagerAdapter; }
    public static RelativeLayout getParentLayout(MainActivity activity) { return activity.parentLayout; }
    public static Player getPlayer(MainActivity activity) { return activity.player; }
    public static VideoApi getVideoApi(MainActivity activity) { return activity.videoApi; }
    public static CircleProgressBar getProgressBar(MainActivity activity) { return activity.progressBar; }
    public static RecyclerView getRecyclerView(MainActivity activity) { return activity.recyclerView; }
    public static int getScreenHeight(MainActivity activity) { return activity.screenHeight; }
    public static int getScreenWidth(MainActivity activity) { return activity.screenWidth; }
    public static SuggestionAdapter getSearchAdapter(MainActivity activity) { return activity.searchAdapter; }
    public static ArrayList<String> getSearchHistory(MainActivity activity) { return activity.searchHistory; }
    public static RecyclerView getSearchRecyclerView(MainActivity activity) { return activity.searchRecyclerView; }
    public static SearchView getSearchView(MainActivity activity) { return activity.searchView; }
    public static Animation getSlideInAnimation(MainActivity activity) { return activity.slideInAnimation; }
    public static Animation getSlideOutAnimation(MainActivity activity) { return activity.slideOutAnimation; }
    public static ImageView getSplashInnerImage(MainActivity activity) { return activity.splashInnerImage; }
    public static ImageView getSplashOuterImage(MainActivity activity) { return activity.splashOuterImage; }
    public static RelativeLayout getSplashLayout(MainActivity activity) { return activity.splashLayout; }
    public static int getCountdownProgress(MainActivity activity) { return activity.countdownProgress; }
    public static TabLayout getTabLayout(MainActivity activity) { return activity.tabLayout; }
    public static RelativeLayout getTabRelativeLayout(MainActivity activity) { return activity.tabRelativeLayout; }
    public static RobotoTextViewMedium getTitleText(MainActivity activity) { return activity.titleText; }
    public static int getTopViewHeight(MainActivity activity) { return activity.topViewHeight; }
    public static boolean isFromNotification(MainActivity activity) { return activity.fromNotification; }
    public static boolean isNavigated(MainActivity activity) { return activity.navigated; }
    /**
     * Post-increment: returns the current value and then adds one, so starting from 0 the first
     * call returns 0 and leaves the field at 1.
     */
    public static int nextCountdownProgress(MainActivity activity) { return activity.countdownProgress++; }
    public static void setFromNotification(MainActivity activity, boolean value) { activity.fromNotification = value; }
    public static void setNavigated(MainActivity activity, boolean value) { activity.navigated = value; }
    public static void setCountdownProgress(MainActivity activity, int value) { activity.countdownProgress = value; }
}
