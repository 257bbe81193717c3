/*
 * Wraps an ExoPlayer in a FrameLayout that inflates its own controls, picks a media source for the
 * current URI, and reports playback milestones to analytics and to the hosting activity. A caller
 * runs initialize(), sets the stream URLs and video objects, then play(). play() goes through
 * prepare(), which builds a new ExoPlayer every time and registers this view as its listener.
 * Player events then reach handlePlaybackState(), where the flags ended, playStarted, buffering
 * and qualitySwitching decide whether start, buffer-empty or completion work runs. Taps, seek-bar
 * drags and the timed hiding of the controls are handed to helper runnables on the UI thread, and
 * those helpers read and write this view's fields through the static accessors.
 */
package com.briridex.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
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

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player.Listener;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Ascii;
import com.google.common.collect.ImmutableMap;
import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;
import com.briridex.ui.textview.RobotoTextViewRegular;
import com.briridex.video.ui.PlayPauseButton;

import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import app.analytics.FirebaseTracker;
import app.analytics.NstatClient;
import app.player.PlaybackEventLogger;
import app.player.ControlsVisibilityRunnable;
import app.player.PlayerRequestListener;
import app.player.ProgressUpdater;
import app.player.HideControlsRunnable;
import app.player.ViewIds;
import app.player.AnimIds;
import app.player.DrawableIds;
import app.player.LayoutIds;
import app.player.ShowLoadingTask;
import app.player.HideLoadingRunnable;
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import okhttp3.OkHttpClient;

/**
 * The view is its own click listener, seek-bar listener and ExoPlayer listener. The listener field
 * is always cast to ActivityHolder to reach the host activity, so any listener set here must be
 * one.
 */
public class Player extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, SurfaceHolder.Callback, Listener {
  public PlayerView playerView;
  public ExoPlayer exoPlayer;
  public DataSource.Factory dataSourceFactory;
  public PlaybackEventLogger eventLogger;

  /**
   * Each ExoPlaybackException getter throws IllegalStateException unless the error is of that
   * kind. Each call therefore has its own try, so the other two still run. For a source error, the
   * source IOException is printed, and the state exceptions from the renderer and unexpected
   * getters are printed too.
   */
  @Override public void onPlayerError(PlaybackException error) {
    ExoPlaybackException exception = (ExoPlaybackException) error;
    try {
      Exception e = exception.getRendererException();
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      RuntimeException e = exception.getUnexpectedException();
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      IOException e = exception.getSourceException();
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {
    // Set here so that onStopTrackingTouch knows the drag began on the bar and posts the progress
    // updater again.
    seeking = true;

    if (listener != null) {

      // The host activity's application context must be an IzleseneApplication for the analytics
      // helper to be found.
      IzleseneApplication application = ((IzleseneApplication) ((ActivityHolder) listener).activity.getApplicationContext());
      FirebaseTracker analyticsHelper = application.getAnalyticsHelper();
      ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
      builder.put("content_type", "player");
      builder.put("item_id", "seek");

      analyticsHelper.logEvent("select_content", builder.build());
    }
  }

  /**
   * This and the following pass-through callbacks keep the Listener defaults and add no behaviour
   * of their own.
   */
  @Override public void onRepeatModeChanged(int i) {
    Listener.super.onRepeatModeChanged(i);
  }

  @Override public void onPositionDiscontinuity(int i) {
    Listener.super.onPositionDiscontinuity(i);
  }

  @Override public void onShuffleModeEnabledChanged(boolean b) {
    Listener.super.onShuffleModeEnabledChanged(b);
  }

  @Override public void onTimelineChanged(Timeline timeline, int i) {
    Listener.super.onTimelineChanged(timeline, i);
  }

  @Override public void onTracksChanged(Tracks tracks) {

  }

  @Override public void onIsLoadingChanged(boolean isLoading) {
    // Copies the loading flag into the field. The field is separate from ExoPlayer's own
    // play-when-ready value.
    playWhenReady = isLoading;
  }

  @Override public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    Listener.super.onPlaybackParametersChanged(parameters);
  }

  /**
   * Seek to a specified position in milliseconds.
   *
   * @param sec The seek position.
   */
  public void seekTo(int sec) {
    try {
      // Marking buffering first means the BUFFERING state that follows the seek takes the plain
      // branch in handlePlaybackState, so it is not reported as an empty-buffer event. The
      // argument is a position in milliseconds within the current media item.
      buffering = true;
      // If prepare() has not built a player yet, exoPlayer is null and the resulting exception is
      // caught and printed.
      exoPlayer.seekTo(exoPlayer.getCurrentMediaItemIndex(), sec);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * State changes arrive here. The "ended" flag has two jobs. prepare() sets it, so it means
   * "prepared but not yet started". The ended state sets it again, so completion is handled only
   * once per playback. Both state callbacks of the player come here.
   */
  @Override public void onPlaybackStateChanged(int playbackState) {
    // The state changed, so the current play-when-ready value is read from the player to complete
    // the pair.
    handlePlaybackState(exoPlayer.getPlayWhenReady(), playbackState);
  }

  @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    // The reverse case: the new flag arrives with the current state read from the player.
    handlePlaybackState(playWhenReady, exoPlayer.getPlaybackState());
  }

  /**
   * IDLE is ignored. BUFFERING either reports an empty buffer or marks buffering. READY clears
   * buffering and, on the first READY after prepare, starts the progress machinery. ENDED runs the
   * completion work once. The playWhenReady argument is not consulted by any branch.
   */
  public void handlePlaybackState(boolean playWhenReady, int playbackState) {

    if (playbackState != ExoPlayer.STATE_IDLE) {
      if (playbackState != ExoPlayer.STATE_BUFFERING) {
        if (playbackState != ExoPlayer.STATE_READY) {
          // Example: prepare() sets ended to true, the first READY clears it, and ENDED sets it
          // back and fires once; a second ENDED is ignored. An ENDED that arrives during a quality
          // switch never counts as completion.
          if (playbackState == ExoPlayer.STATE_ENDED && !ended && !qualitySwitching) {
            ended = true;

            //Analytics
            if (nstat != null && !ad) {
              new CompleteTask(this).execute();
            }

            if (listener != null) {
              ActivityHolder holder = (ActivityHolder) listener;
              // The move to the next item is left to the host activity, on its own UI thread.
              holder.activity.runOnUiThread(new PlaylistAdvanceTask(holder));
            }
          }
        } else {

          buffering = false;

          // Only the first READY after prepare() enters here. Later READY states after seeks or
          // rebuffers find ended false and only clear buffering.
          if (ended) {

            // During a quality switch, prepare() keeps playStarted as it was. The switch is
            // therefore not reported as a new start, and playStarted stops a second start event
            // for the same video.
            if (!qualitySwitching && !playStarted) {
              playStarted = true;
              //Analytics
              if (nstat != null && !ad) {
                new PlaybackStartTask(this).execute();
              }

              if (listener != null) {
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

            // Keeps the screen awake while the video plays. The activity comes from initialize(),
            // which must have run.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // A fresh Timer is needed every time. The previous one is cancelled here, as
            // cancelCallbacks() may not have run, and a cancelled java.util.Timer cannot schedule
            // new tasks. The task runs every 100 ms.
            if (progressTimer != null) {
              progressTimer.cancel();
            }
            progressTimer = new Timer();

            // Starts at once (delay 0) and repeats every 100 ms on the timer's own background
            // thread, not on the UI thread.
            progressTimer.scheduleAtFixedRate(new PlaybackTimerTask(this), 0, 100);

            // Clearing the flag here re-arms the completion branch for the ended state.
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

  /**
   * Created lazily by refreshLayout on the calling thread's looper. It only carries hideRunnable.
   */
  public Handler controlsHandler;
  public Timer controlsTimer;
  /**
   * Replaced on each first READY and cancelled by cancelCallbacks. A cancelled instance is never
   * scheduled again.
   */
  public Timer progressTimer;

  /**
   * Field initializers run before any constructor body, so both runnables exist before
   * inflateLayout wires the views. removeCallbacks matches by identity, so these same instances
   * must be kept for the later removals to work.
   */
  public Runnable hideRunnable = new HideControlsRunnable(this);
  public Runnable progressRunnable = new ProgressUpdater(this);

  public boolean seeking = false;
  public ImageView terminateButton;
  public ImageView nextButton;
  public ImageView screenChangeButton;
  public ImageView thumbnailView;
  public ImageView hdButton;

  /**
   * Wall-clock time in milliseconds, taken by prepare() only when it is not a quality switch.
   */
  public long startTime;
  public StreamType streamType;
  public Uri contentUri;

  public boolean pauseroll = false;

  /**
   * Static, so every Player shares one cookie store. ACCEPT_ORIGINAL_SERVER accepts only cookies
   * whose domain matches the server that sent them.
   */
  public static final CookieManager cookieManager = new CookieManager();

  static {
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
  }

  /**
   * Per-video values keyed by strings. Of these keys, "dash.url", "mp4.url" and "adcatid" are read
   * in this class.
   */
  public HashMap<String, String> videoObjects = new HashMap<String, String>();
  public HashMap<String, String> paramsVideoObjects = new HashMap<String, String>();

  public FrameLayout playerControlsLayout;
  public String streamUrl;
  public String streamUrlHighDefinition;

  public boolean controlsShown = false;
  /**
   * Flipped by toggleQuality and cleared by setStreamUrl, so each new video starts in standard
   * quality.
   */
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

  /**
   * True from prepare() until the first READY, and again after completion.
   */
  public boolean ended = false;
  public boolean playWhenReady = false;
  public SeekBarCompat seekBar;

  public boolean autoControlEnabled = true;
  /**
   * When true, every analytics task in this class is skipped.
   */
  public boolean ad = false;
  public FrameLayout mainLayout;

  public Handler progressHandler;

  public boolean adStarted = false;
  public boolean prepared = false;
  public boolean contentStarted = false;
  public boolean nextVideoQueued = false;
  public boolean listenerAttached = false;
  /**
   * Set by toggleQuality and cleared by setStreamUrl or the static setter. While it is true,
   * prepare() keeps the per-video flags and start time, and the state handler reports no start,
   * completion or empty buffer.
   */
  public boolean qualitySwitching = false;

  public String userAgent;

  public boolean orientationLocked = false;
  // Armed by OrientationWatcher once the device has turned through landscape.
  public boolean reset = false;

  public boolean playStarted = false;
  /**
   * Reset by prepare() and set from outside through setWasPlaying. It must be true before an empty
   * buffer is reported.
   */
  public boolean wasPlaying = false;
  public boolean buffering = false;
  /**
   * toggleQuality sets "480" or "720". prepare() sets "0" for DASH and HLS sources, and "480" for
   * progressive ones unless a switch is under way.
   */
  public String qualityLabel;

  public boolean orientationEnabled = false;

  public FrameLayout loadingLayout;
  public SpinKitView loadingSpinner;
  public Handler mainHandler;
  public OrientationEventListener orientationListener;

  /**
   * Static, so the bandwidth estimate carries over between prepares and videos. It starts at
   * 1,000,000 bits per second with a sliding window of maximum weight 2000.
   */
  public static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(null).setInitialBitrateEstimate(1000000L).setSlidingWindowMaxWeight(2000).setClock(Clock.DEFAULT).build();
  public boolean terminateVisible = true;
  public boolean looping = false;
  public VideoCastManager castManager;

  public Player(Context context) {
    super(context);
    // Every constructor inflates the same layout. initialize() must still be called before
    // playback.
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
   * This must run before prepare(), which uses activity, userAgent and dataSourceFactory.
   * mainHandler is created here, so it is bound to the calling thread's looper.
   */
  public void initialize(Activity activity, String userAgent) {
    this.activity = activity;

    // ExoPlayer's Util builds a full user-agent string from the given name plus the app version
    // and platform details.
    this.userAgent = Util.getUserAgent(activity, userAgent);
    // Must come after the user agent is set, because the factory captures userAgent when it is
    // built.
    this.dataSourceFactory = createDataSourceFactory(true);

    this.orientationListener = new OrientationWatcher(this, activity, activity);

    mainHandler = new Handler();

    // Installs the shared manager as the process-wide default only when it is not already
    // installed, so later players leave it in place.
    CookieHandler handler = CookieHandler.getDefault();
    if (handler != cookieManager) {
      CookieHandler.setDefault(cookieManager);
    }
  }

  /**
   * The static getters and setters from here on give the helper runnables and tasks access to this
   * view's fields. Each setter returns the value it stored.
   */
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

  public static boolean isNextVideoQueued(Player player) {
    return player.nextVideoQueued;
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

  public static boolean isLocked(Player player) {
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

  public static VideoCastManager getCastManager(Player player) {
    return player.castManager;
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

  public static ExoPlayer getPlayer(Player player) {
    return player.exoPlayer;
  }

  public static boolean setControlsShown(Player player, boolean controlsShown) {
    player.controlsShown = controlsShown;
    return controlsShown;
  }

  public static Activity getActivityOf(Player player) {
    return player.activity;
  }

  public static boolean setPlayWhenReady(Player player, boolean playWhenReady) {
    player.playWhenReady = playWhenReady;
    return playWhenReady;
  }

  public static void startPauseroll(Player player) {
    // No ad SDK is linked, so there is no pauseroll to start.
  }

  public static boolean setAdStarted(Player player, boolean adStarted) {
    player.adStarted = adStarted;
    return adStarted;
  }

  public static boolean isOrientationLocked(Player player) {
    return player.orientationLocked;
  }

  public static boolean setReset(Player player, boolean reset) {
    player.reset = reset;
    return reset;
  }

  public static boolean isReset(Player player) {
    return player.reset;
  }

  public static boolean setPrepared(Player player, boolean prepared) {
    player.prepared = prepared;
    return prepared;
  }

  public static NstatClient getNstatValue(Player player) {
    return player.nstat;
  }

  public static boolean setContentStarted(Player player, boolean contentStarted) {
    player.contentStarted = contentStarted;
    return contentStarted;
  }

  public static boolean isAd(Player player) {
    return player.ad;
  }

  public static boolean setNextVideoQueued(Player player, boolean nextVideoQueued) {
    player.nextVideoQueued = nextVideoQueued;
    return nextVideoQueued;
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

  public static boolean isControlsShownOf(Player player) {
    return player.controlsShown;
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
    // StartedRunnable updates this view, and SwitchLandscapeTask asks the host activity to go
    // landscape. Both are posted to the UI thread.
    activity.runOnUiThread(new StartedRunnable(this));
    if (listener != null) {
      ActivityHolder holder = (ActivityHolder) listener;
      holder.activity.runOnUiThread(new SwitchLandscapeTask(holder));
    }
  }

  public void notifyStopped() {
    // Mirror of notifyStarted: StoppedRunnable for this view and PortraitSwitchTask for the host.
    activity.runOnUiThread(new StoppedRunnable(this));
    if (listener != null) {
      ActivityHolder holder = (ActivityHolder) listener;
      holder.activity.runOnUiThread(new PortraitSwitchTask(holder));
    }
  }

  /**
   * Landscape was forced by the screen change button, so the sensor will not bring portrait back.
   * OrientationWatcher is armed to do it once the device is turned upright.
   */
  public void enterFullscreen() {
    orientationLocked = true;
    enableOrientation();
  }

  public void exitFullscreen() {
    // Clears the lock and turns the orientation sensor off before portrait is requested, so the
    // sensor cannot act against the switch.
    orientationLocked = false;
    disableOrientation();
    notifyStopped();
  }

  //Player Methods
  public void play() {
    // Requests playback as soon as the new source is READY.
    prepare(true);
  }

  /**
   * Needs a player built by prepare(); exoPlayer is null before that.
   */
  public void setMute(boolean muted) {
    if (muted) {
      this.exoPlayer.setVolume(0.0f);
    } else {
      this.exoPlayer.setVolume(1.0f);
    }
  }

  public void prepare(boolean playWhenReady) {
    ended = true;
    // The field is cleared whatever the argument is. The argument itself is passed to ExoPlayer
    // further down.
    this.playWhenReady = false;
    orientationLocked = false;

    if (controlsTimer != null) {
      // A cancelled Timer cannot be reused, so whoever shows the controls again must install a new
      // one through setControlsTimer.
      controlsTimer.cancel();
    }

    // A quality switch counts as the same playback, so the start time, the URL analytics and the
    // per-video flags are left as they were.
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

    if (!playPauseButton.isPlaying()) {
      // A synthetic touch on the play/pause button wakes the controls when nothing is playing.
      wakeControls();
    }

    if (this.exoPlayer != null) {
      // The old player is paused, stopped and rewound before it is released below.
      pause();
      resetPlayer();
      seekTo(0);
    }

    // Create a default TrackSelector
    AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
    // A new track selector is built for each prepare() because it belongs to one player instance.
    DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.activity, videoTrackSelectionFactory);

    // The logger needs the track selector, so it is built after it and registered on the new
    // player.
    eventLogger = new PlaybackEventLogger(trackSelector);

    // The callback is assigned before the player is built, so the event logger is ready when
    // it is registered as a listener below.
    eventLogger.callback = playbackCallback;

    // Create the player
    if (this.exoPlayer != null) {
      this.exoPlayer.removeAnalyticsListener(eventLogger);
      // Release frees the old player's decoders and threads before the field is overwritten.
      this.exoPlayer.release();
    }

    DefaultLoadControl loadControl = new DefaultLoadControl();

    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this.activity);
    // Listener callbacks arrive on this looper: the calling thread's looper if it has one,
    // otherwise the main looper.
    Looper eventLooper = Util.getCurrentOrMainLooper();
    DefaultAnalyticsCollector analyticsCollector = new DefaultAnalyticsCollector(Clock.DEFAULT);
    // The adaptive track selection reads the player's bandwidth meter, so the player gets the
    // meter set up for it.
    this.exoPlayer = new ExoPlayer.Builder(this.activity, renderersFactory, new DefaultMediaSourceFactory(this.activity), trackSelector, loadControl, bandwidthMeter, analyticsCollector).setLooper(eventLooper).build();

    // Routes state changes into handlePlaybackState through the two state callbacks.
    this.exoPlayer.addListener(this);

    this.exoPlayer.addAnalyticsListener(eventLogger);

    // Rendering goes through playerView, which is why the surface callbacks of this class stay
    // empty.
    playerView.setPlayer(this.exoPlayer);

    // Set before the source is prepared, so playback begins on the first READY when the argument
    // is true.
    this.exoPlayer.setPlayWhenReady(playWhenReady);

    ExoPlayer player = this.exoPlayer;
    Uri uri = contentUri;

    // Prepare the player with the source matching the stream type
    MediaSource mediaSource;

    try {
      int type;

      // The type is detected from the URI's last path segment. If that segment is null, the exception
      // sends control to the fallback below.
      String path = Ascii.toLowerCase(uri.getLastPathSegment());
      // The checks go in order on the lower-cased last segment. "video.mpd" gives DASH,
      // "master.m3u8" gives HLS, "movie.ism" or "movie.isml" gives SmoothStreaming, and "clip.mp4"
      // or anything else gives OTHER.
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
              // Progressive download with the default extractors. The stream type is recorded as
              // MP4 for any non-manifest URI.
              streamType = StreamType.MP4;

              if (!qualitySwitching) {
                // During a switch, toggleQuality has already set the label, so it is not
                // overwritten.
                qualityLabel = "480";
              }

              mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
              if (looping) {
                // Looping wraps whichever source was built, so playback restarts rather than
                // reaching ENDED.
                mediaSource = new LoopingMediaSource(mediaSource);
              }
            } else {
              throw new IllegalStateException("Unsupported type: " + type);
            }
          } else {
            streamType = StreamType.HLS;
            qualityLabel = "0";
            mediaSource = new HlsMediaSource.Factory(this.dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));

            if (looping) {
              mediaSource = new LoopingMediaSource(mediaSource);
            }
          }
        } else {
          // Chunks load through the stored factory and the manifest through a newly built one.
          // This branch leaves streamType and qualityLabel as they were.
          mediaSource = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(this.dataSourceFactory), createDataSourceFactory(false)).createMediaSource(MediaItem.fromUri(uri));

          if (looping) {
            mediaSource = new LoopingMediaSource(mediaSource);
          }
        }
      } else {
        streamType = StreamType.DASH;
        qualityLabel = "0";
        // Same split as the SmoothStreaming case: chunk loading and manifest loading use separate
        // data-source factories.
        mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(this.dataSourceFactory), createDataSourceFactory(false)).createMediaSource(MediaItem.fromUri(uri));

        if (looping) {
          mediaSource = new LoopingMediaSource(mediaSource);
        }
      }
    } catch (Exception e) {
      // Reached when type detection or source creation throws, for example when the URI has no
      // last path segment.
      e.printStackTrace();

      // Fall back to the stream type announced in the video objects
      int type = 10;

      // The keys only choose the source type. The URI loaded is still contentUri, and this path
      // applies no looping wrapper.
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

          mediaSource = new ProgressiveMediaSource.Factory(this.dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
        } else {
          throw new IllegalStateException("Unsupported type: " + type);
        }
      } else {
        streamType = StreamType.DASH;
        qualityLabel = "0";

        mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(this.dataSourceFactory), createDataSourceFactory(false)).createMediaSource(MediaItem.fromUri(uri));
      }
    }

    // The new source replaces any earlier one, with the position reset, so events from the old
    // source do not reach the collector.
    player.setMediaSource(mediaSource, true);
    // Loading starts here. The state callbacks then drive the rest through handlePlaybackState.
    player.prepare();
  }

  public final DataSource.Factory createDataSourceFactory(boolean forText) {
    // The flag does not change the result. Each call returns a new factory with its own
    // OkHttpClient, the stored userAgent and a PlayerRequestListener bound to this view.
    return new HttpDataSourceFactory(new OkHttpClient(), userAgent, new PlayerRequestListener(this));
  }

  public void resume() {
    // resume() and pause() do nothing until prepare() has built a player.
    if (this.exoPlayer != null) {
      this.exoPlayer.setPlayWhenReady(true);
    }
  }

  public void pause() {
    if (this.exoPlayer != null) {
      this.exoPlayer.setPlayWhenReady(false);
    }
  }

  public void release() {
    if (this.exoPlayer != null) {
      this.exoPlayer.release();
    }
  }

  /**
   * Stops the player but keeps the instance and its source, so prepare() can still release it
   * afterwards.
   */
  public void resetPlayer() {
    if (this.exoPlayer != null) {
      this.exoPlayer.stop();
    }
  }

  /**
   * The icons are refreshed and the controls shown only while they are hidden, and their visibility
   * is changed only while they are shown. Both run on the UI thread.
   */
  public void updateLayoutForState(boolean animate) {
    if (!controlsShown) {
      activity.runOnUiThread(new UpdateIconsRunnable(this, animate));
    }
  }

  public void updateControlsVisibility(boolean visible) {
    if (controlsShown) {
      activity.runOnUiThread(new ControlsVisibilityRunnable(this, visible));
    }
  }

  public void showControls() {
    // Cancels any pending auto-hide so the controls are not hidden straight after being shown.
    if (controlsHandler != null) {
      controlsHandler.removeCallbacks(hideRunnable);
    }
    updateLayoutForState(true);
  }

  public void hideControls() {
    // The pending auto-hide is dropped because the controls are being hidden now.
    if (controlsHandler != null) {
      controlsHandler.removeCallbacks(hideRunnable);
    }
    updateControlsVisibility(false);
  }

  /**
   * Shows the controls with icons for the current state, and hides them again after 3 seconds.
   */
  public void refreshLayout() {
    showControls();
    if (controlsHandler == null) {
      // Created on the calling thread's looper the first time it is needed.
      controlsHandler = new Handler();
    }
    // showControls removed any earlier hide, so only this one is pending. Repeated calls push the
    // hide back to 3 seconds after the last call.
    controlsHandler.postDelayed(hideRunnable, 3000);
  }

  /**
   * Undoes the detach done on minimize, so taps toggle the controls again.
   */
  public void onMaximize() {
    attachClickListener();
  }

  /**
   * Stops the current video before the next one loads. Taps and pending callbacks are cleared and
   * the controls hidden.
   */
  public void reset() {
    cancelCallbacks();
    detachClickListener();
    hideControls();
    pause();
    resetPlayer();
  }

  public void hideLoading(boolean animate) {
    // Before initialize() there is no activity, and the call does nothing.
    if (activity != null)

    {
      activity.runOnUiThread(new HideLoadingRunnable(this, animate));
    }
  }

  public void wakeControls() {
    // Sends only an ACTION_DOWN at the view's origin, with an event time 100 ms after the down
    // time, so the button reacts as if pressed without any ACTION_UP following.
    playPauseButton.dispatchTouchEvent(
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0));
  }

  public void setAd(boolean isAd) {
    ad = isAd;
  }

  public void setAdListener(AdListener listener) {
  }

  public boolean isControlsShown() {
    return controlsShown;
  }

  public void toggleQuality() {
    pause();
    // Set before play() so that prepare() keeps the per-video state and the handler treats the
    // reload as the same playback.
    qualitySwitching = true;

    loadingLayout.setVisibility(View.VISIBLE);
    detachClickListener();
    updateControlsVisibility(false);

    // The position must be read before play() rebuilds the player, because the new player starts
    // at zero.
    int positionMs = getCurrentPosition();

    if (highDefinition) {
      if (nstat != null && !ad) {
        new HdOffTask(this).execute();
      }

      contentUri = Uri.parse(streamUrl);

      qualityLabel = "480";

      hdButton.setImageResource(DrawableIds.ic_hd_passive);
      highDefinition = false;
    } else {
      if (nstat != null && !ad) {
        new HdOnTask(this).execute();
      }

      // streamUrlHighDefinition must be set before switching up, since Uri.parse throws on null.
      contentUri = Uri.parse(streamUrlHighDefinition);

      qualityLabel = "720";

      hdButton.setImageResource(DrawableIds.ic_hd_active);

      highDefinition = true;
    }

    play();

    // Example: at 42,000 ms with HD on, contentUri becomes streamUrl, the label becomes "480",
    // play() rebuilds the player and seekTo(42000) resumes there.
    seekTo(positionMs);
  }

  @Override public void onClick(View v) {
    // Dispatches on view id. Taps on views whose ids match no branch do nothing.
    int id = v.getId();

    if (id == ViewIds.imageViewTerminate) {
      // While locked, the close button is ignored.
      if (!locked) {
        if (listener != null) {
          ActivityHolder holder = (ActivityHolder) listener;
          MainActivity.getDraggableView(holder.activity).closeToRight();
        }
      }
    } else if (id == ViewIds.imageViewNext) {
      // Pending hides and the progress timer stop before the next video is requested.
      cancelCallbacks();
      updateControlsVisibility(false);

      if (listener != null) {
        ActivityHolder holder = (ActivityHolder) listener;
        holder.activity.runOnUiThread(new PlayNextVideoTask(holder));
      }
    } else if (id == ViewIds.imageViewScreenChange) {
      if (listener != null) {
        ActivityHolder holder = (ActivityHolder) listener;
        holder.activity.runOnUiThread(new OrientationChangeTask(holder));
      }
    } else if (id == ViewIds.imageViewSharePlayer) {
      if (listener != null) {
        ActivityHolder holder = (ActivityHolder) listener;
        holder.activity.runOnUiThread(new ShareVideoTask(holder));
      }
    } else if (id == ViewIds.imageViewHighDefinition) {
      if (listener != null) {
        ActivityHolder holder = (ActivityHolder) listener;
        holder.activity.runOnUiThread(new QualityToggleTask(holder));
      }
    }
  }

  public void setLooping(boolean loop) {
    looping = loop;
  }

  public void attachClickListener() {

    // The flag stops a new click listener from being created on repeated calls.
    if (!listenerAttached) {
      mainLayout.setOnClickListener(new MainLayoutClickListener(this));
      listenerAttached = true;
    }
  }

  public void detachClickListener() {

    if (listenerAttached) {
      // Pending callbacks are cancelled along with the tap listener, so no hide or progress tick
      // fires on a detached view.
      cancelCallbacks();
      mainLayout.setOnClickListener(null);
      listenerAttached = false;
    }
  }

  public void cancelCallbacks() {
    if (controlsHandler != null) {
      controlsHandler.removeCallbacks(hideRunnable);
    }

    if (progressTimer != null) {
      progressTimer.cancel();
      // purge() drops the cancelled tasks from the timer's queue. The timer cannot schedule again,
      // which is why the first READY makes a new one.
      progressTimer.purge();
    }
  }

  public void showLoading(String thumbnailUrl, boolean animate) {
    if (activity != null) {
      activity.runOnUiThread(new ShowLoadingTask(this, thumbnailUrl, animate));
    }
  }

  public void enableOrientation() {
    // The listener exists only after initialize(). Before that the enabled flag stays unchanged.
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

  public void inflateLayout(Context context) {
    LayoutInflater.from(context).inflate(LayoutIds.layout_player, this);

    playerView = (PlayerView) findViewById(ViewIds.simpleExoPlayerView);
    // The built-in ExoPlayer controller is switched off because this layout supplies its own
    // controls.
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
    // Opaque white icon.
    playPauseButton.setColor(Color.parseColor("#FFFFFF"));
    playPauseButton.setOnControlStatusChangeListener(new PlayPauseListener(this));

    nextButton.setOnClickListener(this);
    terminateButton.setOnClickListener(this);
    sharePlayerButton.setOnClickListener(this);
    hdButton.setOnClickListener(this);
    screenChangeButton.setOnClickListener(this);
    thumbnailView.setOnClickListener(this);
    seekBar = (SeekBarCompat) findViewById(ViewIds.seekBar);
    // Padding is in pixels, not dp.
    seekBar.setPadding(40, 0, 40, 0);
    // Translucent white for the part of the bar not yet played.
    seekBar.setProgressBackgroundColor(Color.parseColor("#99FFFFFF"));
    seekBar.setOnSeekBarChangeListener(this);

    loadingSpinner = (SpinKitView) findViewById(ViewIds.spinKitViewLoading);
    ThreeBounce drawable = new ThreeBounce();
    loadingSpinner.setIndeterminateDrawable(drawable);
    // Bound to the constructing thread's looper. The first READY posts progressRunnable to it.
    progressHandler = new Handler();
    progressTimer = new Timer();
    // Created once here, and prepare() hands it to each new event logger.
    playbackCallback = new PlayerCallback(this);
  }

  @Override public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    if (exoPlayer != null) {
      // Progress is treated as a percentage of the duration. For example, 25 on a 600,000 ms video
      // gives 150,000 ms, which is 2 minutes 30 seconds and shown as "02:30".
      long positionMs = exoPlayer.getDuration() * bar.getProgress() / 100L;
      int seconds = (int) (positionMs / 1000L) % 60;
      int minutes = (int) (positionMs / 60000L % 60L);
      // Hours wrap at 24. For example, 3,725,000 ms is shown as "01:02:05"; below one hour the
      // hours field is left out.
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
    // Uses getDuration(), which gives 0 when there is no player, so the text then shows "00:00".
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
    // Seeks to the same percentage position. seekTo marks buffering so the resulting rebuffer is
    // not reported as an empty buffer.
    seekTo((int) (getDuration() * bar.getProgress() / 100L));
    if (seeking) {
      // The updater is posted again only if the drag began through onStartTrackingTouch.
      progressHandler.post(progressRunnable);
    }
    seeking = false;
  }

  /**
   * Nothing is done here. playerView manages its own surface.
   */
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
    // One colour themes the played track, the thumb and the loading spinner.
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

  public void setStreamUrl(String streamUrl) {
    // A new URL starts a new video in standard quality, so any switch state and the HD flag are
    // cleared. The parsed URI is what the next prepare() loads.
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
        // Any exception from the player is printed and 0 is returned.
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

  public String getAdCatId() {
    // Gives "" when the map or key is missing. If the key is present with a null value, null is
    // returned.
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
    /**
     * No value stands for SmoothStreaming. prepare() leaves the previous value in place for such
     * sources.
     */
    DASH, MP4, HLS
  }

  /**
   * Used only for type detection in prepare(). The fallback's sentinel 10 matches none of them.
   */
  private static final int TYPE_DASH = 0;
  private static final int TYPE_SS = 1;
  private static final int TYPE_HLS = 2;
  private static final int TYPE_OTHER = 3;

  public int getCurrentPosition() {
    int sec = 0;

    try {
      if (exoPlayer != null) {
        // The long position is converted to int through its decimal text. Positions past
        // Integer.MAX_VALUE milliseconds, about 24.8 days, throw NumberFormatException, which is
        // caught, and 0 is returned.
        sec = Integer.parseInt(String.valueOf(exoPlayer.getCurrentPosition()));
      }
    } catch (NumberFormatException ignored) {
    }

    return sec;
  }

  public String getStreamTypeString() {
    // Switching on a null enum throws NullPointerException, so streamType must have been set by
    // prepare() or setStreamType.
    switch (streamType) {
      case DASH:
        return "dash";
      case HLS:
        return "hls";
    }

    return "mp4";
  }

  /**
   * Assigned in inflateLayout and passed to every event logger that prepare() creates.
   */
  public PlaybackCallback playbackCallback;

  public boolean isPlaying() {
    // Reports requested play-when-ready, not actual frame progress, so it is true while buffering
    // with playback requested.
    return exoPlayer != null && exoPlayer.getPlayWhenReady();
  }
}
