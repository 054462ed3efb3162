/*
 * Shows the camera preview on a SurfaceView built in code and, on capture, decodes the photo's
 * bytes into picture_holder. Two things must both be present before the preview can run. The
 * camera comes from onResume or from the permission result. The preview surface comes from
 * surfaceCreated. Both paths call startPreview, and it runs only once camera and previewHolder are
 * both set. onPause stops the preview, releases the camera and nulls the field, so the next
 * onResume opens it again.
 */
package com.app.shootingscore;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Add-picture screen opened from AddSessionActivity.onClickAddPic: the camera preview fills
 * camera_preview, button_capture takes a photo and picture_holder shows it. The camera is opened
 * once the CAMERA permission is granted and released whenever the screen is left.
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback {

	/**
	 * Non-null only between openCamera and onPause; openCamera and the capture button both treat
	 * null as not opened.
	 */
	private Camera camera = null;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed, so startPreview never draws to a
	 * surface that is gone.
	 */
	private SurfaceHolder previewHolder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);

		Utils.overrideFonts(this, findViewById(android.R.id.content));

		// Registering this activity as the holder's callback is what delivers the surface to
		// surfaceCreated.
		SurfaceView preview = new SurfaceView(this);
		preview.getHolder().addCallback(this);
		((FrameLayout) findViewById(R.id.camera_preview)).addView(preview);

		findViewById(R.id.button_capture).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Before the permission is granted, or after onPause, a capture does nothing and
				// picture_holder keeps its old content.
				if (camera == null)
					return;

				// Shutter and raw callbacks are null, so only the third (JPEG) callback runs;
				// BitmapFactory gives null for bytes it cannot decode, which clears the image.
				camera.takePicture(null, null, new Camera.PictureCallback() {

					@Override
					public void onPictureTaken(byte[] data, Camera takenBy) {
						ImageView pictureHolder = (ImageView) findViewById(R.id.picture_holder);
						pictureHolder.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));

						// Taking a picture stops the preview
						startPreview();
					}
				});
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The request code 0 is not checked in onRequestPermissionsResult, which looks only at the
		// first result.
		if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
			openCamera();
		else
			requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty result, as when the request is interrupted, or a denial leaves the camera
		// closed.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			openCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Releasing lets the camera be opened again later; nulling makes openCamera reopen it on
		// the next resume.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void openCamera() {
		// Guards against opening twice when both onResume and the permission result call this;
		// Camera.open returns null on a device without a back camera, which startPreview then
		// ignores.
		if (camera == null) {
			camera = Camera.open();
			startPreview();
		}
	}

	private void startPreview() {
		// Whichever of camera or surface arrives second actually starts the preview.
		if (camera == null || previewHolder == null)
			return;

		try {
			// If setting the display fails, the trace is printed and the preview stays off.
			camera.setPreviewDisplay(previewHolder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		previewHolder = holder;
		startPreview();
	}

	/**
	 * Left empty: size or format changes of the surface are not passed to the camera.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		previewHolder = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu show.
		getMenuInflater().inflate(R.menu.activity_camera, menu);
		return true;
	}
}
