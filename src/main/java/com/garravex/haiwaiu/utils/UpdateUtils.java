/*
 * Checks the server for a newer app build, offers it in a dialog, and drives the download and
 * install. checkForUpdate posts to the version endpoint, and when the server's version name
 * differs from the installed one, showUpdateDialog offers a download that shows the progress
 * dialog and starts DownLoadService. Progress arrives as broadcasts on the receiver registered in
 * the constructor. At 100, the APK's package and signatures are checked before the installer is
 * launched.
 */
package com.garravex.haiwaiu.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.garravex.haiwaiu.mybean.ApkUpdate;
import com.garravex.haiwaiu.mybean.ApkUpdateList;
import com.garravex.haiwaiu.service.DownLoadService;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;

public class UpdateUtils {
	private Context mContext;
	private final ProgressDialog mProgressDialog;
	private final ProgressReceiver progressReceiver;

	public UpdateUtils(Context mContext) {
		this.mContext = mContext;
		IntentFilter filter = new IntentFilter();
		filter.addAction("myprogressupdate");
		progressReceiver = new ProgressReceiver();
		// The receiver stays registered until stopProgressReceiver runs; unregisterReceiver throws
		// if the receiver is not registered, so call it exactly once per instance.
		mContext.registerReceiver(progressReceiver, filter);
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setMessage("正在下载");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(true);
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});
		mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
	}

	/**
	 * 获取本地版本号
	 * 
	 * @param context
	 * @return
	 */
	public int getVerCode(Context context) {
		// Returns -1 when the lookup fails; the info comes from the argument's package manager but
		// uses mContext's package name.
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("版本号获取异常", e.getMessage());
		}
		return verCode;
	}

	/**
	 * 获取本地版本名称
	 * 
	 * @param context
	 * @return
	 */
	public String getVerName(Context context) {
		// Falls back to an empty string on failure, which differs from any non-empty server
		// version, so checkForUpdate would then offer the update.
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("版本名称获取异常", e.getMessage());
		}
		return verName;

	}

	public void initdata() {
		OkHttpClient mOkHttpClient = OkHttpManager.getInstance();
		// An empty form still makes the request a POST, just one with no parameters.
		RequestBody formBody = new FormEncodingBuilder().build();
		final Request request = new Request.Builder()
				.url(HttpConstant.updateAPK).post(formBody).build();
		mOkHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onResponse(Response response) throws IOException {
				if (response.isSuccessful()) {
					String json = response.body().string();
					Log.d("UpdateUtils", json);
					Gson gson = new Gson();
					ApkUpdateList apkUpdateList = gson.fromJson(json,
							ApkUpdateList.class);
					Log.d("demo1", "apkUpdateList:" + apkUpdateList);
				}
			}

			@Override
			public void onFailure(Request request, IOException e) {
				Log.i("999", "" + request + e);
			}
		});
	}

	/**
	 * 检查更新
	 */
	public void checkForUpdate() {
		OkHttpClientManager.doPostHttpAsyn(HttpConstant.updateAPK,
				new OkHttpClientManager.ResultCallback<ApkUpdateList>() {

					@Override
					public void onError(Request request, Exception e) {
					}

					@Override
					public void onResponse(ApkUpdateList response) {
						// A resultCode of -1 is treated as having no update information; any other
						// code goes on to read data.
						if (response.resultCode!=-1) {
							ApkUpdate data = response.data;
							long deployTime = data.getDeployTime();
							data.getIsMust();
							data.getPhoneType();
							String version = data.getVersion();
							final String versionUrl = data.getVersionUrl();
							final String versionPro = data.getVersionPro();
							String verName = getVerName(mContext);
							// Plain string inequality, not ordering: an installed 2.1 against a
							// server 2.0 also differs and still shows the dialog.
							if (!verName.equals(version)) {
								showUpdateDialog(deployTime, versionUrl,
										versionPro);
							}
						}

					}
				});
	}

	/**
	 * 弹出更新对话框
	 * 
	 * @param deployTime
	 * @param versionUrl
	 * @param versionPro
	 */
	public void showUpdateDialog(long deployTime, final String versionUrl,
			String versionPro) {

		// deployTime is passed to format boxed as a Long, which SimpleDateFormat reads as
		// milliseconds since the epoch and renders in the device's default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String time = format.format(deployTime);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("版本更新");
		builder.setMessage(time + "\n" + versionPro);
		builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downLoadApk(versionUrl);
			}
		});
		builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		});
		builder.show();
	}

	/**
	 * 下载apk文件
	 * 
	 * @param versionUrl
	 */
	private void downLoadApk(String versionUrl) {
		// The dialog is shown before the service starts, so progress broadcasts that arrive early
		// have a visible bar to update.
		mProgressDialog.show();

		Intent intent = new Intent(mContext, DownLoadService.class);
		intent.putExtra("downloadUrl", versionUrl);
        mContext.startService(intent);
	}

	class ProgressReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing update extra reads as 0, -1 signals failure and 100 completion; other
			// values go to the bar, whose default maximum is 100.
			int update = intent.getIntExtra("update", 0);
			Log.d("onReceive", "" + update);
			mProgressDialog.setProgress(update);
			if (update == -1) {// 下载失败
				mProgressDialog.dismiss();
			}
			if (update == 100) {
				mProgressDialog.dismiss();
				String fileName = "haiwaiu.apk";
				// The receiver expects haiwaiu.apk in the app's private files directory, so the
				// download must be written under exactly this name and folder.
				String dest = mContext.getFilesDir() + "/";
				File file = new File(dest, fileName);
				if (!isSignedLikeThisApp(file)) {
					Log.e("installAPK", "package check failed: " + file);
					return;
				}
				Uri data = Uri.fromFile(file);
				installAPK(data);

			}
		}
	};

	/**
	 * 校验下载的APK与当前应用包名及签名一致
	 */
	private boolean isSignedLikeThisApp(File apk) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		// Rejects archives that cannot be parsed, carry no signatures, or declare a package name
		// other than this app's.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !mContext.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals needs the same number of signatures in the same order, each equal to
			// its counterpart; an APK signed with one different certificate returns false.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 解绑广播接收器
	 */
	public void stopProgressReceiver() {
		mContext.unregisterReceiver(progressReceiver);
	}

	/**
	 * 安装APK
	 */
	private void installAPK(Uri apk) {
		Log.d("installAPK", apk.toString());
		Intent intents = new Intent();
		// setData below clears the type set here, so setDataAndType is the call that leaves both
		// the file URI and the package-archive type in place.
		intents.setAction("android.intent.action.VIEW");
		intents.addCategory("android.intent.category.DEFAULT");
		intents.setType("application/vnd.android.package-archive");
		intents.setData(apk);
		intents.setDataAndType(apk, "application/vnd.android.package-archive");
		// 一定要加上这句
		intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Starting an activity from a context that may not be an Activity needs the new-task flag
		// set above, or startActivity throws.
		mContext.startActivity(intents);

	}
}
