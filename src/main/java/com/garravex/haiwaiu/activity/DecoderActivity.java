package com.garravex.haiwaiu.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.camera.open.DefaultOpenCameraInterface;
import com.garravex.haiwaiu.camera.open.OpenCameraInterface;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * The QR code scanner that the home header's scan button opens: it shows the camera's preview,
 * reads QR codes from the preview frames, shows the text of the first one it reads and closes.
 * The camera is opened when the screen shows and released when it leaves.
 */
public class DecoderActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/** How long the decoded text stays on screen before the scanner closes. */
	private static final long SHOW_RESULT_MILLIS = 1500;

	private final OpenCameraInterface openCameraInterface = new DefaultOpenCameraInterface();
	private final QRCodeReader reader = new QRCodeReader();
	private final Handler handler = new Handler();
	private SurfaceHolder surfaceHolder;
	private Camera camera;
	private TextView decoder_result;
	private boolean decoded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_decoder);
		decoder_result = (TextView) findViewById(R.id.decoder_result);
		((SurfaceView) findViewById(R.id.decoder_preview)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			camera = openCameraInterface.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera == null) {
			Toast.makeText(this, "无法打开摄像头", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		camera.setPreviewCallback(this);
		startPreview();
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	private void startPreview() {
		if (camera == null || surfaceHolder == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(surfaceHolder);
		} catch (IOException e) {
			return;
		}
		camera.startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
	}

	/**
	 * Reads the frame's brightness (the Y plane of the preview's NV21 data) for a QR code.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (decoded) {
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		Result result;
		try {
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return;
		}
		decoded = true;
		decoder_result.setText(result.getText());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, SHOW_RESULT_MILLIS);
	}
}
