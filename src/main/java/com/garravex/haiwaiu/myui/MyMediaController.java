/*
 * A touch-driven overlay for a VideoView. It inflates the controller layout and wires the
 * play/pause, seek, volume, mute, rotate and exit controls, then reacts to the VideoView's
 * prepared, completion and buffering callbacks. Callers must pass the player to setVideoView and
 * call setActivity before loading a URI with setVideo or using the orientation buttons. onStart
 * and onStop register and unregister a receiver that keeps the volume bar and mute icon in step
 * with the system volume. One static Handler runs the 100 ms position polling and the show/hide
 * slide animations, which each touch reschedules.
 */
package com.garravex.haiwaiu.myui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.utils.CommentUtil;

/**
 * 
 * 手机端播放器控制器
 *
 */
public class MyMediaController extends FrameLayout {

	private VideoView videoView;
	private ImageView controller_mute_iv;
	private ImageView controller_switch_screen_iv;
	private ImageView controller_play_iv;
	private SeekBar controller_position_sb;
	private SeekBar controller_volume_sb;
	private TextView controller_total_time;
	private TextView controller_passed_time;
	private LinearLayout controller_top;
	private LinearLayout controller_bottom;
	private AudioManager audioManager;
	private ImageView controller_exit_iv;

	private LinearLayout controller_loading_container;
	private LinearLayout controller_buffering_container;

	public MyMediaController(Context context) {
		this(context, null);
	}

	public MyMediaController(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Being static, this Handler is created once, when the class first initialises. Because no
	 * Looper is passed, it is bound to the Looper of the thread that does that, and all posted
	 * runnables run on that thread.
	 */
	static Handler handler = new Handler();
	/**
	 * Stays null until setActivity is called, so a tap on the rotate or exit button before then
	 * throws a NullPointerException.
	 */
	private Activity activity;

	/**
	 * Instance field initialisers run right after super(), before this method, so the listener
	 * fields and volumeFilter used here are already non-null.
	 */
	private void init() {
		// 视图控件加载
		View.inflate(getContext(), R.layout.controller_layout, this);

		controller_volume_sb = ((SeekBar) findViewById(R.id.controller_volume_sb));
		controller_volume_sb.setOnSeekBarChangeListener(volumeSbListener);

		audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		// The bar's range is the music stream's own volume index range, so one step of progress is
		// one volume step: with max 15, progress 7 is index 7.
		int maxVolume = getMaxVolume();
		controller_volume_sb.setMax(maxVolume);
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		controller_volume_sb.setProgress(currentVolume);

		// 音量变化监听广播
		volumeFilter.addAction("android.media.VOLUME_CHANGED_ACTION");

		controller_mute_iv = (ImageView) findViewById(R.id.controller_mute_iv);
		controller_mute_iv.setOnClickListener(muteOcl);

		controller_switch_screen_iv = (ImageView) findViewById(R.id.controller_switch_screen_iv);
		controller_switch_screen_iv.setOnClickListener(switchscreeListener);

		controller_play_iv = (ImageView) findViewById(R.id.controller_play_iv);
		controller_play_iv.setOnClickListener(playPauseOcl);

		controller_position_sb = (SeekBar) findViewById(R.id.controller_position_sb);
		controller_position_sb.setOnSeekBarChangeListener(positionSbListener);

		controller_passed_time = (TextView) findViewById(R.id.controller_passed_time);
		controller_total_time = (TextView) findViewById(R.id.controller_total_time);

		controller_top = (LinearLayout) findViewById(R.id.controller_top);
		controller_bottom = (LinearLayout) findViewById(R.id.controller_bottom);

		View controller_gesture_view = findViewById(R.id.controller_gesture_view);
		// Returning true consumes every touch on the gesture area so it doesn't reach views
		// beneath. dispatchTouchEvent still sees each event first and drives show/hide.
		controller_gesture_view.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		controller_exit_iv = (ImageView) findViewById(R.id.controller_exit_iv);
		controller_exit_iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only acts in landscape, where it requests portrait. In portrait a tap does
				// nothing.
				if (ISLANDSCAPE) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					ISLANDSCAPE = false;
				}
			}
		});

		controller_loading_container = (LinearLayout) findViewById(R.id.controller_loading_container);
		controller_buffering_container = (LinearLayout) findViewById(R.id.controller_buffering_container);

	}

	/**
	 * Records the orientation this controller last requested, not the device's real orientation.
	 * The rotate and exit buttons both read and update it.
	 */
	boolean ISLANDSCAPE = false;
	/**
	 * 横竖屏切换
	 */
	View.OnClickListener switchscreeListener = new View.OnClickListener() {

		public void onClick(View v) {
			if (ISLANDSCAPE) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				ISLANDSCAPE = false;
			} else {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				ISLANDSCAPE = true;
			}

		}
	};

	private int getMaxVolume() {
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	private int getCurrentVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * Sets the four player listeners on the given VideoView, replacing any it already had. The
	 * layout params assume the VideoView's parent is a RelativeLayout, filling it edge to edge.
	 */
	public void setVideoView(VideoView videoView) {
		this.videoView = videoView;
		/* 视频初始化操作-加载监听 */
		videoView.setOnPreparedListener(preparedListener);
		videoView.setOnCompletionListener(completionListener);
		videoView.setOnErrorListener(errorListener);
		videoView.setOnInfoListener(infoListener);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		videoView.setLayoutParams(lp);

	}

	public void setVideo(Uri uri) {
		this.videoView.setVideoURI(uri);
	}

	/* 音量调节SeekBar监听器 */
	SeekBar.OnSeekBarChangeListener volumeSbListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only user drags change the system volume. The receiver's setProgress calls arrive
			// with fromUser false, so they don't write the volume back.
			if (fromUser) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
			}
		}
	};

	// 缓冲监听器
	MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			// The buffering overlay fades from alpha 0 to 1 over 1000 ms. It is made visible in
			// onAnimationStart so the whole fade is seen.
			if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
				ObjectAnimator oa = ObjectAnimator.ofFloat(controller_buffering_container, "alpha", 0.0f, 1f).setDuration(1000);
				oa.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animation) {
						controller_buffering_container.setVisibility(View.VISIBLE);
					};

				});

				oa.start();

			}
			if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
				// Fades the overlay out over 1000 ms; onAnimationEnd then hides it.
				ObjectAnimator oa = ObjectAnimator.ofFloat(controller_buffering_container, "alpha", 1f, 0f).setDuration(1000);
				oa.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						controller_buffering_container.setVisibility(View.GONE);
					};

				});

				oa.start();
			}

			// Returning true marks every info event as handled, including kinds that aren't
			// buffering.
			return true;
		}
	};

	MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {
			// Playback starts as soon as the media is prepared, and the play icon switches to
			// pause to match.
			mp.start();
			updatePlayIv();
			/* 视频播放进度调整操作、视频总时长展示、定时隐藏播放控制器 */
			controller_position_sb.setMax(videoView.getDuration());
			controller_total_time.setText(CommentUtil.formatTimeForHMS(videoView.getDuration()));
			handler.post(updatePositionRunnanle);

			// The controller bars slide away 2000 ms after playback starts unless a touch cancels
			// this first.
			handler.postDelayed(hideControllersRunnable, 2000);

			controller_loading_container.setVisibility(View.GONE);
		}
	};

	MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Only the icon is reset here. updatePositionRunnanle stops posting itself once
			// isPlaying turns false.
			controller_play_iv.setImageResource(R.drawable.btn_play_selector);
		}
	};

	MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			// Returning false leaves the error unhandled here, so VideoView's own error handling
			// runs.
			return false;
		}
	};

	// 视屏播放暂停切换、进度条更新
	View.OnClickListener playPauseOcl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (videoView.isPlaying()) {
				videoView.pause();

			} else {
				videoView.start();
			}
			// The icon is read back from the player after toggling. Re-posting the position
			// runnable restarts polling after resume; after a pause it runs once and stops.
			updatePlayIv();
			handler.post(updatePositionRunnanle);
		}
	};

	// 静音开关
	View.OnClickListener muteOcl = new View.OnClickListener() {

		// Holds the last non-zero volume saved when muting. It starts at 0, so unmuting before any
		// mute here sets the volume to 0 again. For example, volume 7 is saved on the first tap
		// and set to 0, and a second tap restores 7.
		int volumeBeforeMute;

		@Override
		public void onClick(View v) {

			// The mute icon isn't touched here. volumeReceiver updates both the icon and the bar
			// when the volume-changed broadcast arrives.
			int currentVolume = getCurrentVolume();
			if (currentVolume == 0) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeBeforeMute, 0);
			} else {
				volumeBeforeMute = currentVolume;
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			}

		}
	};

	// 音量变化接收器
	BroadcastReceiver volumeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("MyMediaController", "onre");
			// Reads the current stream volume instead of the intent's extras, so the bar matches
			// the system value whatever caused the change.
			int currentVolume = getCurrentVolume();
			controller_volume_sb.setProgress(currentVolume);// 音量条进度更新

			if (currentVolume == 0) {
				controller_mute_iv.setImageResource(R.drawable.volume_off);
			} else {
				controller_mute_iv.setImageResource(R.drawable.volume_up);
			}
		}
	};

	private IntentFilter volumeFilter = new IntentFilter();

	/**
	 * Registering and unregistering must be paired. Calling onStop without an earlier onStart
	 * makes unregisterReceiver throw IllegalArgumentException.
	 */
	public void onStart() {
		getContext().registerReceiver(volumeReceiver, volumeFilter);
	}

	public void onStop() {
		getContext().unregisterReceiver(volumeReceiver);
	}

	Runnable updatePositionRunnanle = new Runnable() {

		@Override
		public void run() {
			// Polls the position every 100 ms while the video is playing and stops re-posting as
			// soon as it isn't.
			int currentPosition = videoView.getCurrentPosition();
			controller_position_sb.setProgress(currentPosition);
			if (videoView.isPlaying()) {
				handler.postDelayed(this, 100);
			}
		}
	};

	/* 拖动视频播放进度条监听器 */
	SeekBar.OnSeekBarChangeListener positionSbListener = new SeekBar.OnSeekBarChangeListener() {

		// Remembers whether the video was playing when the drag began, so release resumes playback
		// only in that case.
		boolean isPlayingOnDown;

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			Log.e("positionSbListener", "onStopTrackingTouch");
			if (isPlayingOnDown) {
				videoView.start();
			}
			handler.post(updatePositionRunnanle);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			Log.e("positionSbListener", "onStartTrackingTouch");
			isPlayingOnDown = videoView.isPlaying();
			if (isPlayingOnDown) {
				videoView.pause();
			}
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (fromUser) {
				// Seeks on each drag step, not just on release. The elapsed-time label updates for
				// user drags and polling updates alike.
				videoView.seekTo(progress);
			}
			controller_passed_time.setText(CommentUtil.formatTimeForHMS(progress));
		}
	};

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	private void updatePlayIv() {
		if (videoView.isPlaying()) {
			controller_play_iv.setImageResource(R.drawable.btn_pause_selector);
		} else {
			controller_play_iv.setImageResource(R.drawable.btn_play_selector);
		}
	}

	/* 展示播放控制器动画 */
	Runnable showControllersRunnable = new Runnable() {

		@Override
		public void run() {
			// Each bar animates from its current offset back to 0 over 1000 ms, so an interrupted
			// hide reverses from where it stopped.
			ObjectAnimator.ofFloat(controller_top, "translationY", controller_top.getTranslationY(), 0).setDuration(1000).start();

			ObjectAnimator.ofFloat(controller_bottom, "translationY", controller_bottom.getTranslationY(), 0).setDuration(1000).start();
		}
	};

	/* 隐藏播放控制器动画 */
	Runnable hideControllersRunnable = new Runnable() {

		@Override
		public void run() {
			// The top bar moves up by its own height and the bottom bar down by its own. With a
			// 120 px bar, the offsets are -120 and 120.
			ObjectAnimator.ofFloat(controller_top, "translationY", controller_top.getTranslationY(), -controller_top.getHeight()).setDuration(1000).start();

			ObjectAnimator.ofFloat(controller_bottom, "translationY", controller_bottom.getTranslationY(), controller_bottom.getHeight()).setDuration(1000).start();
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Pending show and hide runs are cancelled on every event. ACTION_DOWN shows the bars at
		// once and ACTION_UP schedules a hide 2000 ms later; other actions only cancel. The event
		// is still passed on to the children.
		handler.removeCallbacks(showControllersRunnable);
		handler.removeCallbacks(hideControllersRunnable);

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			Log.e("onInterceptTouchEvent", "出现1");
			handler.post(showControllersRunnable);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			Log.e("onInterceptTouchEvent", "隐藏1");
			handler.postDelayed(hideControllersRunnable, 2000);
		}
		return super.dispatchTouchEvent(ev);
	}
}
