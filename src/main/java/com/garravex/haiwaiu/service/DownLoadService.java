/*
 * Downloads an APK on a background thread into the app's files directory, showing progress in a
 * custom notification and in broadcasts. onStartCommand passes the "downloadUrl" extra to a new
 * thread running downLoadApk, which builds notification 1 with showCustomView and then streams the
 * response to disk. Progress reaches the main thread as Messages to mHandler, while each read also
 * broadcasts "myprogressupdate" with "update" from 0 to 100, or -1 on failure.
 */
package com.garravex.haiwaiu.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.garravex.haiwaiu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadService extends Service{

    String url="http://img.shop.example/App.apk";

    /**
     * Built by showCustomView and reused by mHandler for each progress update, so showCustomView
     * must run before any message is sent.
     */
    private RemoteViews remoteViews;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    /**
     * Created with no Looper argument while the service is constructed, so it binds to the main
     * looper and handleMessage runs on the UI thread even though messages come from the download
     * thread. what 0 redraws the bar and percentage from arg1, and what 1 removes notification 1.
     */
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    Log.d("se",msg.arg1+"");

                    remoteViews.setProgressBar(R.id.progressbar,100,msg.arg1, false);
                    remoteViews.setTextViewText(R.id.tv_progress,msg.arg1+"%");
                    builder.setContent(remoteViews);
                    notificationManager.notify(1,builder.build());
                    break;
                case 1:
                    notificationManager.cancel(1);
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("UpdateUtils","服务开启");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // The intent is null when the system restarts the service, and then nothing is downloaded.
        if (intent!=null){

            final String downloadUrl=intent.getStringExtra("downloadUrl");

            new Thread(new Runnable() {
                @Override
                public void run() {
                    downLoadApk(downloadUrl);
                }
            }).start();
        }

        return super.onStartCommand(intent, flags, startId);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void downLoadApk(String httpUrl) {
        //使用httpurlconnection来下载
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        showCustomView();
        String fileName = "haiwaiu.apk";
        //下载到应用自己的内部存储目录：只有本应用能写，安装程序能读
        String downloadPath = getFilesDir() + "/";
        File file = new File(downloadPath);
        if (!file.exists()) {
            file.mkdir();
        }
        // Same path that openFileOutput writes to (files directory plus file name), so deleting it
        // on failure removes the partial download.
        File destfile = new File(downloadPath, fileName);
        try {

            URL url = new URL(httpUrl);

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            inputStream = urlConnection.getInputStream();
            // This is -1 when the server sends no length, and the progress formula below then
            // reports 0 until the end of the stream.
            int total = urlConnection.getContentLength();
            fileOutputStream = openFileOutput(fileName, MODE_WORLD_READABLE);
            byte[] buf = new byte[2048];
            int len = 0;
            int downloaded = 0;
            int progress = 0;
            Log.d("cnn", total + "");
            Intent intent = new Intent("myprogressupdate");
            while (true) {

                len = inputStream.read(buf);
                if (len != -1) {
                    fileOutputStream.write(buf, 0, len);
                    downloaded += len;
                }
                Log.d("cnn", len + "");
                //读完才到100，长度未知(total为-1)时读完前为0
                progress = len == -1 ? 100 : total > 0 ? (int) Math.min(99, downloaded * 100L / total) : 0;

                // Only multiples of ten reach the handler, which limits notification redraws. 100
                // is sent as what 1, so the finished download clears the notification. When the
                // length is unknown, progress stays 0 and every read sends a message.
                if (progress%10==0){
                    Message message= new Message();
                    message.what=0;
                    message.arg1=progress;
                    if (progress==100){
                        message.what=1;
                    }
                    mHandler.sendMessage(message);
                }

                intent.putExtra("update", progress);//使用广播传递更新的比例
                sendBroadcast(intent);
                if (len == -1) {
                    break;
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
            //下载失败：删掉半截文件，关掉通知，用-1告诉调用方
            destfile.delete();
            mHandler.sendEmptyMessage(1);
            sendBroadcast(new Intent("myprogressupdate").putExtra("update", -1));
        }

        finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                // Runs after the streams are closed, on success and failure alike.
                stopSelf();
            } catch (IOException e) {
            }
        }

    }
    private void showCustomView() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(getPackageName(), R.layout.update_progressbar);
        builder = new NotificationCompat.Builder(this);
        builder.setContent(remoteViews).setOngoing(true)
                .setSmallIcon(R.drawable.icon_app_logo)
                .setTicker("应用开始下载"); // 设置通知的时候就会弹出notification的信息，notification,就自动消失
        // 设置自定义View上面显示的信息
        remoteViews.setTextViewText(R.id.name, "haiwaiu.apk");
        remoteViews.setTextViewText(R.id.tv_progress, 0 + "%");
        notificationManager.notify(1, builder.build());
    }

}
