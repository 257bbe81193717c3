package com.briridex.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.mediarouter.app.MediaRouteButton;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import b.p.a.C;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;
import com.briridex.ui.textview.RobotoTextViewRegular;
import com.briridex.video.ui.PlayPauseButton;

import d.e.a.a.I;
import d.e.a.a.K;
import d.e.a.a.b.l;
import d.e.a.a.b.n;
import d.e.a.a.f_2;
import d.e.a.a.h_2;
import d.e.a.a.i.B;
import d.e.a.a.i.e.b_2;
import d.e.a.a.i.o;
import d.e.a.a.i.x;
import d.e.a.a.i.z;
import d.e.a.a.i_2;
import d.e.a.a.j_2;
import d.e.a.a.m.d_2;
import d.e.a.a.m.j;
import d.e.a.a.m_2;
import d.e.a.a.n.D;
import d.e.a.a.n.e_2;
import d.e.a.a.y;
import d.e.a.c.a.a.a.g_2;
import app.analytics.FirebaseTracker;
import app.analytics.NstatClient;
import app.player.AdaptivePlayer;
import app.player.ControlsVisibilityRunnable;
import app.player.PlayerRequestListener;
import app.player.ProgressUpdater;
import app.player.HideControlsRunnable;
import app.player.ViewIds;
import app.player.AnimIds;
import app.player.DrawableIds;
import app.player.LayoutIds;
import app.player.ShowControlsTask;
import app.player.ToggleControlsRunnable;
import app.player.UpdateIconsRunnable;
import app.player.VideoUrlTask;
import app.player.PlaybackTimerTask;
import app.player.BufferEmptyTask;
import app.player.CompleteTask;
import app.player.PlaybackStartTask;
import app.player.OrientationWatcher;
import app.player.PlayPauseListener;
import app.player.PlayerCallback;
import app.player.StartedRunnable;
import app.player.StoppedRunnable;
import app.player.MainLayoutClickListener;
import app.player.HdOffTask;
import app.player.HdOnTask;
import app.player.http.HttpDataSourceFactory;
import app.player.listeners.AdListener;
import app.player.listeners.PlaybackCallback;
import app.player.listeners.PlayerListener;
import app.player.actions.ActivityHolder;
import app.player.actions.PlayNextVideoTask;
import app.player.actions.OrientationChangeTask;
import app.player.actions.QualityToggleTask;
import app.player.actions.ShareVideoTask;
import app.player.actions.SwitchLandscapeTask;
import app.player.actions.PortraitSwitchTask;
import app.player.actions.PlayerStartTask;
import app.player.actions.PlaylistAdvanceTask;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import okhttp3.OkHttpClient;

public class Player extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, SurfaceHolder.Callback, l, j_2.a_2 {
  public SimpleExoPlayerView playerView;
  public I exoPlayer;
  public d.e.a.a.m.e_2.a_2 dataSourceFactory;
  public AdaptivePlayer adaptivePlayer;

  /**
   * Each check-and-cast is in its own try block. A mismatch in one block is logged and does not
   * stop the other two from running.
   */
  @Override public void a(i_2 iExoPlaybackException) {
    try {
      C.d(iExoPlaybackException.a == 1);
      Exception e = (Exception) iExoPlaybackException.b;
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      C.d(iExoPlaybackException.a == 2);
      RuntimeException e = (RuntimeException) iExoPlaybackException.b;
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      C.d(iExoPlaybackException.a == 0);
      IOException e = (IOException) iExoPlaybackException.b;
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The seeking flag tells onStopTrackingTouch to restart progress updates. The analytics event is
   * logged only when a listener is set, and that listener must be an ActivityHolder.
   */
  @Override public void onStartTrackingTouch(SeekBar seekBar) {
    seeking = true;

    if (listener != null) {

      IzleseneApplication application = ((IzleseneApplication) ((ActivityHolder) listener).activity.getApplicationContext());
      FirebaseTracker mAnalyticsHelper = application.getAnalyticsHelper();
      d.e.b.b.A.a_2 builder = d.e.b.b.A.a();
      builder.a("content_type", "player");
      builder.a("item_id", "seek");

      mAnalyticsHelper.logEvent("select_content", builder.a());
    }
  }

  @Override public void a(int i) {
    d.e.a.a.B.a(this, i);
  }

  @Override public void b(int i) {
    d.e.a.a.B.b(this, i);
  }

  @Override public void b(boolean b) {
    d.e.a.a.B.b(this, b);
  }

  @Override public void a(K timeline, Object o, int i) {
    d.e.a.a.B.a(this, timeline, o, i);
  }

  @Override public void a(TrackGroupArray trackGroups, d.e.a.a.k.j trackSelections) {

  }

  /**
   * playWhenReady here mirrors the loading callback's argument, not the value passed to prepare().
   */
  @Override public void a(boolean isLoading) {
    playWhenReady = isLoading;
  }

  @Override public void a() {
    d.e.a.a.B.a(this);
  }

  @Override public void a(y parameters) {
    d.e.a.a.B.a(this, parameters);
  }

  /**
   * Seek to a specified position in milliseconds.
   *
   * @param sec The seek position.
   */
  public void seekTo(int sec) {
    // buffering is set first, so the state callback does not report the rebuffer caused by this
    // seek as a buffer-empty event. Any failure, such as exoPlayer being null, is logged and
    // ignored.
    try {
      buffering = true;
      I player = this.exoPlayer;
      player.x();
      player.l.g();
      m_2 exoPlayerImpl = player.b_4;
      exoPlayerImpl.a(exoPlayerImpl.i(), sec);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * State changes arrive here. The "ended" flag has two jobs. prepare() sets it, so it means
   * "prepared but not yet started". State 4 sets it again, so completion is handled only once per
   * playback.
   */
  @Override public void a(boolean playWhenReady, int playbackState) {

    // 1 idle, 2 buffering, 3 ready, 4 ended
    if (playbackState != 1) {
      if (playbackState != 2) {
        if (playbackState != 3) {
          // This branch is skipped while a quality switch is in progress. Otherwise, re-preparing
          // the other stream would report completion and advance the playlist.
          if (playbackState == 4 && !ended && !qualitySwitching) {
            ended = true;

            //Analytics
            if (nstat != null && !ad) {
              new CompleteTask(this).execute();
            }

            if (listener != null) {
              PlayerListener listener = this.listener;
              ActivityHolder holder = (ActivityHolder) listener;
              holder.activity.runOnUiThread(new PlaylistAdvanceTask(holder));
            }
          }
        } else {

          buffering = false;

          // This block runs only on the first READY after prepare() or after an end. Later READY
          // states, such as those after rebuffering, only clear the buffering flag.
          if (ended) {

            // The start analytics and the listener callback fire once per video. They are
            // suppressed during a quality switch, which re-prepares the same content.
            if (!qualitySwitching && !playStarted) {
              playStarted = true;
              //Analytics
              if (nstat != null && !ad) {
                new PlaybackStartTask(this).execute();
              }

              if (listener != null) {
                PlayerListener listener = this.listener;
                ActivityHolder holder = (ActivityHolder) listener;
                holder.activity.runOnUiThread(new PlayerStartTask(holder));
              }
            }

            if (progressHandler != null && progressRunnable != null) {
              try {
                progressHandler.post(progressRunnable);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }

            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // A fresh Timer is needed every time. cancelCallbacks() cancels the previous one, and
            // a cancelled java.util.Timer cannot schedule new tasks. The task runs every 100 ms.
            progressTimer = new Timer();

            progressTimer.scheduleAtFixedRate(new PlaybackTimerTask(this), 0, 100);

            // Clearing the flag here re-arms the completion branch for state 4.
            ended = false;
          }
        }
      } else if (wasPlaying && !qualitySwitching && !buffering) {

        if (nstat != null && !ad) {
          new BufferEmptyTask(this).execute();
        }
      } else {
        buffering = true;
      }
    }
  }

  public Handler controlsHandler;
  public Timer controlsTimer;
  public Timer progressTimer;

  public Runnable hideRunnable = new HideControlsRunnable(this);
  public Runnable progressRunnable = new ProgressUpdater(this);

  public boolean seeking = false;
  public ImageView terminateButton;
  public ImageView nextButton;
  public ImageView screenChangeButton;
  public ImageView thumbnailView;
  public ImageView hdButton;

  public long startTime;
  public StreamType streamType;
  public Uri contentUri;

  public boolean pauseroll = false;

  public static final CookieManager cookieManager = new CookieManager();

  static {
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
  }

  public HashMap<String, String> videoObjects = new HashMap<String, String>();
  public HashMap<String, String> paramsVideoObjects = new HashMap<String, String>();

  public FrameLayout playerControlsLayout;
  public String streamUrl;
  public String streamUrlHighDefinition;

  public boolean fullscreen = false;
  public boolean highDefinition = false;
  public boolean fullscreenStateLocked = false;

  public Animation fadeIn;
  public Animation fadeOut;
  public NstatClient nstat;
  public PlayerListener listener;
  public Activity activity;

  public boolean locked = false;

  public RobotoTextViewRegular currentTimeText;
  public RobotoTextViewRegular videoLengthText;
  public PlayPauseButton playPauseButton;

  public boolean ended = false;
  public boolean playWhenReady = false;
  public SeekBarCompat seekBar;

  public boolean autoControlEnabled = true;
  public boolean ad = false;
  public FrameLayout mainLayout;

  public Handler progressHandler;

  public boolean adStarted = false;
  public boolean prepared = false;
  public boolean contentStarted = false;
  public boolean backgrounded = false;
  public boolean listenerAttached = false;
  public boolean qualitySwitching = false;

  public String userAgent;

  public boolean orientationLocked = false;

  public boolean playStarted = false;
  public boolean wasPlaying = false;
  public boolean buffering = false;
  public String qualityLabel;

  public boolean orientationEnabled = false;

  public FrameLayout loadingLayout;
  public SpinKitView loadingSpinner;
  public Handler mainHandler;
  public OrientationEventListener orientationListener;

  public static final j allocator = new j(1000000L, 2000, e_2.a);
  public boolean terminateVisible = true;
  public boolean looping = false;
  public g_2 interactionHelper;

  public Player(Context context) {
    super(context);
    inflateLayout(context);
  }

  public Player(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateLayout(context);
  }

  public Player(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflateLayout(context);
  }

  public Player(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inflateLayout(context);
  }

  /**
   * This must run before prepare(), which uses activity, userAgent, dataSourceFactory and
   * mainHandler. mainHandler is created here, so it is bound to the calling thread's looper.
   */
  public void initialize(Activity activity, String userAgent) {
    this.activity = activity;

    this.userAgent = D.a(activity, userAgent);
    this.dataSourceFactory = createDataSourceFactory(true);

    this.orientationListener = new OrientationWatcher(this, activity, activity);

    mainHandler = new Handler();

    // The cookie manager is static and becomes the process-wide default. It is installed only if
    // it is not already the default, so repeated calls do not replace it. The policy accepts only
    // cookies from the host that served the response.
    CookieHandler handler = CookieHandler.getDefault();
    if (handler != cookieManager) {
      CookieHandler.setDefault(cookieManager);
    }
  }

  public static boolean isAutoControlEnabled(Player player) {
    return player.autoControlEnabled;
  }

  public static Timer getControlsTimer(Player player) {
    return player.controlsTimer;
  }

  public static boolean isAdStarted(Player player) {
    return player.adStarted;
  }

  public static boolean isPrepared(Player player) {
    return player.prepared;
  }

  public static boolean isContentStarted(Player player) {
    return player.contentStarted;
  }

  public static boolean isBackgrounded(Player player) {
    return player.backgrounded;
  }

  public static boolean isBuffering(Player player) {
    return player.buffering;
  }

  public static RobotoTextViewRegular getVideoLengthText(Player player) {
    return player.videoLengthText;
  }

  public static Handler getProgressHandler(Player player) {
    return player.progressHandler;
  }

  public static boolean isQualitySwitching(Player player) {
    return player.qualitySwitching;
  }

  public static boolean isWasPlaying(Player player) {
    return player.wasPlaying;
  }

  public static String getQualityLabel(Player player) {
    return player.qualityLabel;
  }

  public static boolean isLockedOf(Player player) {
    return player.locked;
  }

  public static boolean isFullscreenStateLocked(Player player) {
    return player.fullscreenStateLocked;
  }

  public static PlayerListener getListenerOf(Player player) {
    return player.listener;
  }

  public static OrientationEventListener getOrientationListener(Player player) {
    return player.orientationListener;
  }

  public static g_2 getInteractionHelper(Player player) {
    return player.interactionHelper;
  }

  public static Handler setControlsHandler(Player player, Handler handler) {
    player.controlsHandler = handler;
    return handler;
  }

  public static Timer setControlsTimer(Player player, Timer timer) {
    player.controlsTimer = timer;
    return timer;
  }

  public static boolean isSeeking(Player player) {
    return player.seeking;
  }

  public static boolean setOrientationLocked(Player player, boolean orientationLocked) {
    player.orientationLocked = orientationLocked;
    return orientationLocked;
  }

  public static I getExoPlayer(Player player) {
    return player.exoPlayer;
  }

  public static boolean setFullscreen(Player player, boolean fullscreen) {
    player.fullscreen = fullscreen;
    return fullscreen;
  }

  public static Activity getActivityOf(Player player) {
    return player.activity;
  }

  public static boolean setPlayWhenReady(Player player, boolean playWhenReady) {
    player.playWhenReady = playWhenReady;
    return playWhenReady;
  }

  public static void doNothing(Player player) {
  }

  public static boolean setAdStarted(Player player, boolean adStarted) {
    player.adStarted = adStarted;
    return adStarted;
  }

  public static boolean isOrientationLocked(Player player) {
    return player.orientationLocked;
  }

  public static boolean setPrepared(Player player, boolean prepared) {
    player.prepared = prepared;
    return prepared;
  }

  public static NstatClient getNstatOf(Player player) {
    return player.nstat;
  }

  public static boolean setContentStarted(Player player, boolean contentStarted) {
    player.contentStarted = contentStarted;
    return contentStarted;
  }

  public static boolean isAd(Player player) {
    return player.ad;
  }

  public static boolean setBackgrounded(Player player, boolean backgrounded) {
    player.backgrounded = backgrounded;
    return backgrounded;
  }

  public static StreamType getStreamTypeOf(Player player) {
    return player.streamType;
  }

  public static boolean setQualitySwitching(Player player, boolean qualitySwitching) {
    player.qualitySwitching = qualitySwitching;
    return qualitySwitching;
  }

  public static ImageView getThumbnailView(Player player) {
    return player.thumbnailView;
  }

  public static boolean setWasPlaying(Player player, boolean wasPlaying) {
    player.wasPlaying = wasPlaying;
    return wasPlaying;
  }

  public static Animation getFadeIn(Player player) {
    return player.fadeIn;
  }

  public static boolean setLocked(Player player, boolean locked) {
    player.locked = locked;
    return locked;
  }

  public static FrameLayout getLoadingLayout(Player player) {
    return player.loadingLayout;
  }

  public static boolean setFullscreenStateLocked(Player player, boolean fullscreenStateLocked) {
    player.fullscreenStateLocked = fullscreenStateLocked;
    return fullscreenStateLocked;
  }

  public static Animation getFadeOut(Player player) {
    return player.fadeOut;
  }

  public static RobotoTextViewRegular getCurrentTimeText(Player player) {
    return player.currentTimeText;
  }

  public static ImageView getHdButton(Player player) {
    return player.hdButton;
  }

  public static String getStreamUrlHighDefinitionOf(Player player) {
    return player.streamUrlHighDefinition;
  }

  public static boolean isHighDefinitionOf(Player player) {
    return player.highDefinition;
  }

  public static ImageView getScreenChangeButton(Player player) {
    return player.screenChangeButton;
  }

  public static FrameLayout getPlayerControlsLayout(Player player) {
    return player.playerControlsLayout;
  }

  public static boolean isFullscreenOf(Player player) {
    return player.fullscreen;
  }

  public static Handler getControlsHandler(Player player) {
    return player.controlsHandler;
  }

  public static Runnable getHideRunnable(Player player) {
    return player.hideRunnable;
  }

  public static boolean isTerminateVisible(Player player) {
    return player.terminateVisible;
  }

  public static ImageView getTerminateButton(Player player) {
    return player.terminateButton;
  }

  public static SeekBarCompat getSeekBar(Player player) {
    return player.seekBar;
  }

  public static long getStartTime(Player player) {
    return player.startTime;
  }

  public static boolean isPlayWhenReadyOf(Player player) {
    return player.playWhenReady;
  }

  //Notifiable Methods
  public void notifyStarted() {
    // The UI update and the landscape switch are posted separately to the UI thread. The switch
    // happens only when a listener is set, and that listener must be an ActivityHolder.
    activity.runOnUiThread(new StartedRunnable(this));
    if (listener != null) {
      PlayerListener listener = this.listener;
      ActivityHolder holder = (ActivityHolder) listener;
      holder.activity.runOnUiThread(new SwitchLandscapeTask(holder));
    }
  }

  public void notifyStopped() {
    activity.runOnUiThread(new StoppedRunnable(this));
    if (listener != null) {
      PlayerListener listener = this.listener;
      ActivityHolder holder = (ActivityHolder) listener;
      holder.activity.runOnUiThread(new PortraitSwitchTask(holder));
    }
  }

  //Player Methods
  public void play() {
    prepare(true);
  }

  /**
   * Volume 0 mutes and 1 restores full volume. This requires a prepared player.
   */
  public void setMute(boolean muted) {
    if (muted) {
      this.exoPlayer.a(0.0f);
    } else {
      this.exoPlayer.a(1.0f);
    }
  }

  /**
   * This builds a new player instance for every call and tears down the previous one. Both play()
   * and toggleQuality() come through here.
   */
  public void prepare(boolean playWhenReady) {
    // Setting ended to true makes the next READY state run the one-time start logic in the state
    // callback.
    ended = true;
    this.playWhenReady = false;
    orientationLocked = false;

    if (controlsTimer != null) {
      controlsTimer.cancel();
    }

    // During a quality switch, the start time, analytics URL event and start flags are kept. This
    // way the switch counts as the same viewing and not a new one.
    if (!qualitySwitching) {
      startTime = Calendar.getInstance().getTimeInMillis();

      if (nstat != null && !ad) {
        new VideoUrlTask(this).execute();
      }

      wasPlaying = false;
      playStarted = false;
      adStarted = false;
      prepared = false;
      contentStarted = false;
    }

    // A paused button means the controls may be hidden, so a synthetic touch brings them back
    // while loading.
    if (!playPauseButton.isPlaying()) {
      wakeControls();
    }

    // The old player is paused and rewound before it is released below, so it stops producing
    // output before the replacement is attached.
    if (this.exoPlayer != null) {
      pause();
      resetPlayer();
      seekTo(0);
    }

    // Create a default TrackSelector
    d.e.a.a.k.a_2.a_3 videoTrackSelectionFactory = new d.e.a.a.k.a_2.a_3(allocator);
    DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

    adaptivePlayer = new AdaptivePlayer(trackSelector);

    // The callback is assigned before the player is built, so the track selector wrapper is ready
    // when it is registered as a listener below.
    adaptivePlayer.callback = playbackCallback;

    // Create the player
    if (this.exoPlayer != null) {
      this.exoPlayer.x();
      this.exoPlayer.b_4.g.remove(adaptivePlayer);
      this.exoPlayer.b();
    }

    f_2 loadControl = new f_2();

    h_2 renderersFactory = new h_2(this.activity);
    Looper eventLooper = D.a();
    d.e.a.a.a.a_2.a_3 analyticsCollector = new d.e.a.a.a.a_2.a_3();
    d_2 drmSessionManager = C.c();
    this.exoPlayer = new I(this.activity, renderersFactory, trackSelector, loadControl, null, drmSessionManager, analyticsCollector, eventLooper);

    this.exoPlayer.x();
    this.exoPlayer.b_4.g.add(this);

    this.exoPlayer.a(adaptivePlayer);

    // Only the built-in collector is kept in each listener set, and then the current
    // adaptivePlayer is added. Without this, listeners would pile up across repeated prepares.
    this.exoPlayer.j_3.retainAll(Collections.singleton(this.exoPlayer.l));
    if (adaptivePlayer != null) {
      this.exoPlayer.j_3.add(adaptivePlayer);
    }

    this.exoPlayer.i.retainAll(Collections.singleton(this.exoPlayer.l));
    if (adaptivePlayer != null) {
      this.exoPlayer.i.add(adaptivePlayer);
    }

    // The view must be bound to the new instance. Otherwise it keeps rendering from the released
    // player.
    playerView.setPlayer(this.exoPlayer);

    this.exoPlayer.b(playWhenReady);

    I player = this.exoPlayer;
    Uri uri = contentUri;

    // Prepare the player with the source matching the stream type
    o mediaSource;

    try {
      int type;

      // TextUtils.isEmpty(null) is always true, so the type is always detected from the URI's last
      // path segment. If that segment is null, the exception sends control to the fallback below.
      String path = D.h(TextUtils.isEmpty(null) ? uri.getLastPathSegment() : "." + (String) null);
      if (path.endsWith(".mpd")) {
        type = TYPE_DASH;
      } else if (path.endsWith(".m3u8")) {
        type = TYPE_HLS;
      } else if (path.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
        type = TYPE_SS;
      } else {
        type = TYPE_OTHER;
      }

      if (type != TYPE_DASH) {
        if (type != TYPE_SS) {
          if (type != TYPE_HLS) {
            if (type == TYPE_OTHER) {
              streamType = StreamType.MP4;

              // During a quality switch, toggleQuality() has already set the label ("480" or
              // "720"), so it is not reset here.
              if (!qualitySwitching) {
                qualityLabel = "480";
              }

              mediaSource = new x(uri, dataSourceFactory, new d.e.a.a.e.f_2(), mainHandler, adaptivePlayer);
              if (looping) {
                // When looping is on, every source type is wrapped the same way, so it repeats
                // after ending.
                mediaSource = new z(mediaSource);
              }
            } else {
              throw new IllegalStateException("Unsupported type: " + type);
            }
          } else {
            streamType = StreamType.HLS;
            qualityLabel = "0";
            mediaSource = new d.e.a.a.i.d.l(uri, this.dataSourceFactory, mainHandler, adaptivePlayer);

            if (looping) {
              mediaSource = new z(mediaSource);
            }
          }
        } else {
          mediaSource = new d.e.a.a.i.e.e_2(uri, createDataSourceFactory(false), new b_2.a_2(this.dataSourceFactory), mainHandler, adaptivePlayer);

          if (looping) {
            mediaSource = new z(mediaSource);
          }
        }
      } else {
        streamType = StreamType.DASH;
        qualityLabel = "0";
        mediaSource = new d.e.a.a.i.c.g_2(uri, createDataSourceFactory(false), new d.e.a.a.i.c.j.a_2(this.dataSourceFactory), mainHandler, adaptivePlayer);

        if (looping) {
          mediaSource = new z(mediaSource);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();

      // Fall back to the stream type announced in the video objects
      int type = 10;

      if (this.videoObjects.containsKey("dash.url")) {
        type = TYPE_DASH;
      } else if (this.videoObjects.containsKey("mp4.url")) {
        type = TYPE_OTHER;
      }

      if (type != TYPE_DASH) {
        if (type == TYPE_OTHER) {
          streamType = StreamType.MP4;

          if (!qualitySwitching) {
            qualityLabel = "480";
          }

          mediaSource = new x(uri, this.dataSourceFactory, new d.e.a.a.e.f_2(), mainHandler, adaptivePlayer);
        } else {
          throw new IllegalStateException("Unsupported type: " + type);
        }
      } else {
        streamType = StreamType.DASH;
        qualityLabel = "0";

        mediaSource = new d.e.a.a.i.c.g_2(uri, createDataSourceFactory(false), new d.e.a.a.i.c.j.a_2(this.dataSourceFactory), mainHandler, adaptivePlayer);
      }
    }

    // Any earlier source is detached from the collector before the new one is attached, so events
    // from the old source do not reach it.
    player.x();
    B previousSource = player.v;
    if (previousSource != null) {
      d.e.a.a.a.a_2 collector = player.l;
      ((o) previousSource).a(collector);
      player.l.h();
    }
    player.v = mediaSource;
    Handler eventHandler = player.c;
    d.e.a.a.a.a_2 collector = player.l;
    mediaSource.b_4.a(eventHandler, collector);
    n audioFocusManager = player.m;
    boolean playing = player.g();
    int focusState = audioFocusManager.a == null ? 1 : playing ? audioFocusManager.b() : -1;
    player.a(player.g(), focusState);
    m_2 exoPlayerImpl = player.b_4;
    exoPlayerImpl.s = null;
    d.e.a.a.x playbackInfo = exoPlayerImpl.a(true, true, 2);
    exoPlayerImpl.p_2 = true;
    // The pending-operation counter is incremented together with the prepare message that is sent
    // below.
    exoPlayerImpl.o++;
    exoPlayerImpl.e.g.a.obtainMessage(0, 1, 1, mediaSource).sendToTarget();
    exoPlayerImpl.a(playbackInfo, false, 4, 1, false, false);
  }

  public final d.e.a.a.m.e_2.a_2 createDataSourceFactory(boolean forText) {
    return new HttpDataSourceFactory(new OkHttpClient(), userAgent, new PlayerRequestListener(this));
  }

  public void resume() {
    if (this.exoPlayer != null) {
      this.exoPlayer.b(true);
    }
  }

  public void pause() {
    if (this.exoPlayer != null) {
      this.exoPlayer.b(false);
    }
  }

  public void release() {
    if (this.exoPlayer != null) {
      this.exoPlayer.b();
    }
  }

  /**
   * Stops the player and detaches its source from the collector, but keeps the instance, so
   * prepare() can still release it afterwards.
   */
  public void resetPlayer() {
    if (this.exoPlayer != null) {
      this.exoPlayer.x();
      m_2 exoPlayerImpl = this.exoPlayer.b_4;
      d.e.a.a.x playbackInfo = exoPlayerImpl.a(false, false, 1);
      exoPlayerImpl.o++;
      exoPlayerImpl.e.g.a(6, 0, 0).sendToTarget();
      exoPlayerImpl.a(playbackInfo, false, 4, 1, false, false);
      B mediaSource = this.exoPlayer.v;
      if (mediaSource != null) {
        d.e.a.a.a.a_2 collector = this.exoPlayer.l;
        ((o) mediaSource).a(collector);
        this.exoPlayer.l.h();
      }

      this.exoPlayer.m.a();
      this.exoPlayer.w = Collections.emptyList();
    }
  }

  /**
   * Icons are updated only outside fullscreen, and controls visibility is changed only in
   * fullscreen. Both run on the UI thread.
   */
  public void updateLayoutForState(boolean locked) {
    if (!fullscreen) {
      activity.runOnUiThread(new UpdateIconsRunnable(this, locked));
    }
  }

  public void updateControlsVisibility(boolean visible) {
    if (fullscreen) {
      activity.runOnUiThread(new ControlsVisibilityRunnable(this, visible));
    }
  }

  public void setControlsVisible(boolean visibility) {
    if (activity != null)

    {
      activity.runOnUiThread(new ToggleControlsRunnable(this, visibility));
    }
  }

  /**
   * This sends a synthetic ACTION_DOWN at (0,0) on the play/pause button. Its end time is 100 ms
   * after its start.
   */
  public void wakeControls() {
    playPauseButton.dispatchTouchEvent(
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0));
  }

  public void setAd(boolean isAd) {
    ad = isAd;
  }

  public void setAdListener(AdListener listener) {
  }

  public boolean isFullscreen() {
    return fullscreen;
  }

  /**
   * The position is captured before play(). play() re-prepares and seeks to 0, and the seek
   * afterwards restores the position on the other stream.
   */
  public void toggleQuality() {
    pause();
    // This flag must be set before play(). It keeps prepare() and the state callback from treating
    // the switch as a new video. setStreamUrl() clears it.
    qualitySwitching = true;

    loadingLayout.setVisibility(View.VISIBLE);
    // Taps are disabled while loading, and detaching also cancels the pending hide and progress
    // callbacks.
    detachClickListener();
    updateControlsVisibility(false);

    int positionMs = getCurrentPosition();

    if (highDefinition) {
      if (nstat != null && !ad) {
        new HdOffTask(this).execute();
      }

      // Switching down assumes streamUrl is set, and switching up assumes streamUrlHighDefinition
      // is set. Uri.parse throws on null.
      contentUri = Uri.parse(streamUrl);

      qualityLabel = "480";

      hdButton.setImageResource(DrawableIds.ic_hd_passive);
      highDefinition = false;
    } else {
      if (nstat != null && !ad) {
        new HdOnTask(this).execute();
      }

      contentUri = Uri.parse(streamUrlHighDefinition);

      qualityLabel = "720";

      hdButton.setImageResource(DrawableIds.ic_hd_active);

      highDefinition = true;
    }

    play();

    seekTo(positionMs);
  }

  @Override public void onClick(View v) {
    int id = v.getId();

    if (id == ViewIds.imageViewTerminate) {
      if (!locked) {
        if (listener != null) {
          PlayerListener listener = this.listener;
          ActivityHolder holder = (ActivityHolder) listener;
          MainActivity.getDraggableView(holder.activity).z();
        }
      }
    } else if (id == ViewIds.imageViewNext) {
      cancelCallbacks();
      updateControlsVisibility(false);

      if (listener != null) {
        PlayerListener listener = this.listener;
        ActivityHolder holder = (ActivityHolder) listener;
        holder.activity.runOnUiThread(new PlayNextVideoTask(holder));
      }
    } else if (id == ViewIds.imageViewScreenChange) {
      if (listener != null) {
        PlayerListener listener = this.listener;
        ActivityHolder holder = (ActivityHolder) listener;
        holder.activity.runOnUiThread(new OrientationChangeTask(holder));
      }
    } else if (id == ViewIds.imageViewSharePlayer) {
      if (listener != null) {
        PlayerListener listener = this.listener;
        ActivityHolder holder = (ActivityHolder) listener;
        holder.activity.runOnUiThread(new ShareVideoTask(holder));
      }
    } else if (id == ViewIds.imageViewHighDefinition) {
      if (listener != null) {
        PlayerListener listener = this.listener;
        ActivityHolder holder = (ActivityHolder) listener;
        holder.activity.runOnUiThread(new QualityToggleTask(holder));
      }
    }
  }

  public void setLooping(boolean loop) {
    looping = loop;
  }

  public void attachClickListener() {

    // The flag keeps attach and detach idempotent, so repeated calls do not install duplicate
    // listeners or cancel callbacks twice.
    if (!listenerAttached) {
      mainLayout.setOnClickListener(new MainLayoutClickListener(this));
      listenerAttached = true;
    }
  }

  public void detachClickListener() {

    if (listenerAttached) {
      cancelCallbacks();
      mainLayout.setOnClickListener(null);
      listenerAttached = false;
    }
  }

  public void cancelCallbacks() {
    if (controlsHandler != null) {
      controlsHandler.removeCallbacks(hideRunnable);
    }

    // Cancelling the timer makes it unusable. The next READY after a prepare creates a new one.
    if (progressTimer != null) {
      progressTimer.cancel();
      progressTimer.purge();
    }
  }

  public void showMessage(String message, boolean longer) {
    if (activity != null) {
      activity.runOnUiThread(new ShowControlsTask(this, message, longer));
    }
  }

  public void enableOrientation() {
    if (orientationListener != null) {
      orientationListener.enable();
      orientationEnabled = true;
    }
  }

  public void disableOrientation() {
    if (orientationListener != null) {
      orientationListener.disable();
      orientationEnabled = false;
    }
  }

  public boolean isOrientationEnabled() {
    return orientationEnabled;
  }

  /**
   * Every constructor calls this, so all view fields and playbackCallback are set before
   * initialize() or prepare(). The player controller is turned off because this view draws its own
   * controls.
   */
  public void inflateLayout(Context context) {
    LayoutInflater.from(context).inflate(LayoutIds.layout_player, this);

    playerView = (SimpleExoPlayerView) findViewById(ViewIds.simpleExoPlayerView);
    playerView.setUseController(false);

    fadeIn = AnimationUtils.loadAnimation(context, AnimIds.fade_in);
    fadeOut = AnimationUtils.loadAnimation(context, AnimIds.fade_out);

    mainLayout = (FrameLayout) findViewById(ViewIds.frameLayoutMain);

    playerControlsLayout = (FrameLayout) findViewById(ViewIds.frameLayoutPlayerControls);
    FrameLayout otherControlsLayout = (FrameLayout) findViewById(ViewIds.frameLayoutOtherPlayerControls);
    loadingLayout = (FrameLayout) findViewById(ViewIds.frameLayoutLoading);

    RelativeLayout playPauseButtonLayout = (RelativeLayout) findViewById(ViewIds.relativeLayoutPlayPause);

    playPauseButtonLayout.setOnClickListener(this);

    currentTimeText = (RobotoTextViewRegular) findViewById(ViewIds.robotoTextViewRegularCurrentTime);
    videoLengthText = (RobotoTextViewRegular) findViewById(ViewIds.robotoTextViewRegularVideoLength);

    ImageView sharePlayerButton = (ImageView) findViewById(ViewIds.imageViewSharePlayer);
    nextButton = (ImageView) findViewById(ViewIds.imageViewNext);
    terminateButton = (ImageView) findViewById(ViewIds.imageViewTerminate);
    hdButton = (ImageView) findViewById(ViewIds.imageViewHighDefinition);

    screenChangeButton = (ImageView) findViewById(ViewIds.imageViewScreenChange);
    thumbnailView = (ImageView) findViewById(ViewIds.imageViewThumbnailLoading);

    MediaRouteButton mediaRouteButton = (MediaRouteButton) findViewById(ViewIds.mediaRouteButton);

    playPauseButton = (PlayPauseButton) findViewById(ViewIds.playPauseButton);
    playPauseButton.setColor(Color.parseColor("#FFFFFF"));
    playPauseButton.setOnControlStatusChangeListener(new PlayPauseListener(this));

    nextButton.setOnClickListener(this);
    terminateButton.setOnClickListener(this);
    sharePlayerButton.setOnClickListener(this);
    hdButton.setOnClickListener(this);
    screenChangeButton.setOnClickListener(this);
    thumbnailView.setOnClickListener(this);
    seekBar = (SeekBarCompat) findViewById(ViewIds.seekBar);
    seekBar.setPadding(40, 0, 40, 0);
    seekBar.setProgressBackgroundColor(Color.parseColor("#99FFFFFF"));
    seekBar.setOnSeekBarChangeListener(this);

    loadingSpinner = (SpinKitView) findViewById(ViewIds.spinKitViewLoading);
    d.d.a.a.a.c.f_2 drawable = new d.d.a.a.a.c.f_2();
    loadingSpinner.setIndeterminateDrawable(drawable);
    progressHandler = new Handler();
    // This placeholder timer is replaced when playback first becomes ready.
    progressTimer = new Timer();
    playbackCallback = new PlayerCallback(this);
  }

  @Override public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    if (exoPlayer != null) {
      // The seek bar runs from 0 to 100, so the position is that percentage of the duration. For
      // example, a 200000 ms duration at progress 50 gives 100000 ms, shown as "01:40". Hours wrap
      // modulo 24, and the hour field appears only when it is non-zero.
      long positionMs = exoPlayer.getDuration() * bar.getProgress() / 100L;
      int seconds = (int) (positionMs / 1000L) % 60;
      int minutes = (int) (positionMs / 60000L % 60L);
      int hours = (int) (positionMs / 3600000L % 24L);
      if (hours > 0) {
        currentTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes),
            Integer.valueOf(seconds)));
      } else {
        currentTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)));
      }
    }
  }

  @Override public void onStopTrackingTouch(SeekBar bar) {
    // This uses the same percentage-to-millisecond mapping as onProgressChanged, so the label
    // matches the position that is then seeked to.
    long positionMs = getDuration() * bar.getProgress() / 100L;
    int seconds = (int) (positionMs / 1000L) % 60;
    int minutes = (int) (positionMs / 60000L % 60L);
    int hours = (int) (positionMs / 3600000L % 24L);
    if (hours > 0) {
      currentTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes),
          Integer.valueOf(seconds)));
    } else {
      currentTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)));
    }
    seekTo((int) (getDuration() * bar.getProgress() / 100L));
    // The progress runnable is re-posted only if a drag started through onStartTrackingTouch. The
    // flag is cleared afterwards, so a second stop without a start posts nothing.
    if (seeking) {
      progressHandler.post(progressRunnable);
    }
    seeking = false;
  }

  @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override public void surfaceCreated(SurfaceHolder holder) {
  }

  @Override public void surfaceDestroyed(SurfaceHolder holder) {
  }

  public void setCloseButtonResource(int resId) {
    terminateButton.setImageResource(resId);
  }

  public void setTheme(int color) {
    seekBar.setProgressColor(color);
    seekBar.setThumbColor(color);
    loadingSpinner.setColor(color);
  }

  public void setAutoControlEnabled(boolean auto) {
    autoControlEnabled = auto;
  }

  public void setStreamType(StreamType streamType) {
    this.streamType = streamType;
  }

  public StreamType getStreamType() {
    return streamType;
  }

  public boolean isLocked() {
    return locked;
  }

  public String getStreamUrl() {
    return streamUrl;
  }

  /**
   * Setting a new standard URL resets the player to non-HD and ends any quality switch in
   * progress. The new URL becomes the content to play.
   */
  public void setStreamUrl(String streamUrl) {
    qualitySwitching = false;
    highDefinition = false;
    this.streamUrl = streamUrl;
    contentUri = Uri.parse(streamUrl);
  }

  public String getStreamUrlHighDefinition() {
    return streamUrlHighDefinition;
  }

  public void setStreamUrlHighDefinition(String streamUrlHighDefinition) {
    this.streamUrlHighDefinition = streamUrlHighDefinition;
  }

  public boolean isHighDefinition() {
    return highDefinition;
  }

  public NstatClient getNstat() {
    return nstat;
  }

  public void setNstat(NstatClient nstat) {
    this.nstat = nstat;
  }

  public PlayPauseButton getPlayPauseButton() {
    return playPauseButton;
  }

  public long getDuration() {
    if (exoPlayer != null) {
      try {
        return exoPlayer.getDuration();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return 0;
  }

  public void setListener(PlayerListener listener) {
    this.listener = listener;
  }

  public PlayerListener getListener() {
    return listener;
  }

  /**
   * Returns "" when there are no video objects or when the key is absent.
   */
  public String getAdCatId() {
    String adCatId = "";

    if (videoObjects != null) {
      if (videoObjects.containsKey("adcatid")) {
        adCatId = videoObjects.get("adcatid");
      }
    }

    return adCatId;
  }

  public Activity getActivity() {
    return activity;
  }

  public Uri getContentUri() {
    return contentUri;
  }

  public void setImageViewNextVisible(boolean visible) {
    nextButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setImageViewTerminateVisible(boolean visible) {
    terminateVisible = visible;
    terminateButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setVideoObjects(HashMap<String, String> videoObjects) {
    this.videoObjects = videoObjects;
  }

  public HashMap<String, String> getVideoObjects() {
    return videoObjects;
  }

  public void setParamsVideoObjects(HashMap<String, String> videoObject) {
    paramsVideoObjects = videoObject;
  }

  public HashMap<String, String> getParamsVideoObjects() {
    return paramsVideoObjects;
  }

  public boolean isPauseroll() {
    return pauseroll;
  }

  public void setPauseroll(boolean pauseroll) {
    this.pauseroll = pauseroll;
  }

  public enum StreamType {
    DASH, MP4, HLS
  }

  private static final int TYPE_DASH = 0;
  private static final int TYPE_SS = 1;
  private static final int TYPE_HLS = 2;
  private static final int TYPE_OTHER = 3;

  public int getCurrentPosition() {
    int sec = 0;

    try {
      if (exoPlayer != null) {
        sec = Integer.parseInt(String.valueOf(exoPlayer.getCurrentPosition()));
      }
    } catch (NumberFormatException ignored) {
    }

    return sec;
  }

  public String getStreamTypeString() {
    // streamType must be set before this is called, because a switch on a null enum throws
    // NullPointerException. Any value other than DASH or HLS maps to "mp4".
    switch (streamType) {
      case DASH:
        return "dash";
      case HLS:
        return "hls";
    }

    return "mp4";
  }

  public PlaybackCallback playbackCallback;

  /**
   * This is false before the first prepare().
   */
  public boolean isPlaying() {
    return exoPlayer != null && exoPlayer.g() ? true : false;
  }
}
