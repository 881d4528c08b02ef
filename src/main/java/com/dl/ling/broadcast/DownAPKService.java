/*
 * Downloads an APK through the system DownloadManager and launches the installer when it finishes.
 * onStartCommand reads apkUrl and verName, deletes any existing LM_<verName>.apk in the public
 * Downloads directory, and calls initDownManager, which enqueues the request and registers a
 * completion receiver once. The receiver compares the broadcast's id with curDownId, installs on
 * success or shows a failure toast, then stops the service, whose onDestroy unregisters it. url
 * and versionName are shared state, and the same file name is rebuilt in three places.
 */
package com.dl.ling.broadcast;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.io.IOException;

public class DownAPKService extends Service {
	private DownloadManager manager;
	private DownloadCompleteReceiver receiver;
	protected static final String TAG = "LLL::";
	protected String url = "";
	private String versionName = "";
	private long curDownId;

	/**
	 * 初始化下载器
	 */
	private void initDownManager() {

		manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

		// 创建下载请求
		Uri uri = Uri.parse(url);
		DownloadManager.Request down = new DownloadManager.Request(uri);

		// 设置允许使用的网络类型，这里是移动网络和wifi都可以
		down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);

		// 漫游时不下载
		down.setAllowedOverRoaming(false);

		MimeTypeMap myMime = MimeTypeMap.getSingleton();
		String mimeString = myMime.getMimeTypeFromExtension(MimeTypeMap
				.getFileExtensionFromUrl(url));
		down.setMimeType(mimeString);

		// 显示系统通知栏
		down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		// 设置该下载在系统DownLoadUI上可见
		down.setVisibleInDownloadsUi(true);
		// 存放到公共下载目录
		down.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
				"LM_" + versionName + ".apk");
		// 设置标题
		down.setTitle("LM_" + versionName);

		// 将下载请求放入队列
		curDownId = manager.enqueue(down);

		// 注册下载广播
		if (receiver == null) {
			// Created and registered only once per service instance; a later start reuses it, and
			// curDownId then holds only the newest download's id.
			receiver = new DownloadCompleteReceiver();
			registerReceiver(receiver, new IntentFilter(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		url = intent.getStringExtra("apkUrl");
		versionName = intent.getStringExtra("verName");
		if (url.equals("")) {
			Toast.makeText(getApplicationContext(), "下载失败，下载地址错误.",
					Toast.LENGTH_SHORT).show();
		}

		File downLoadDir = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
						.getAbsolutePath());

		// Same path the request targets, e.g. verName 2.1 gives Downloads/LM_2.1.apk; deleting it
		// first lets installAPK, which checks this exact name, find the new download.
		File apkFile = new File(downLoadDir.getAbsolutePath(), "LM_"
				+ versionName + ".apk");

		//删除本地存在的Apk重新下载
		if (apkFile != null) {
			if (apkFile.exists()) {
				apkFile.delete();
			}
		}
		
		// Any exception while building or enqueuing the request becomes a failure toast instead of
		// crashing the service.
		try {
			// 调用下载
			initDownManager();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT)
					.show();
		}
		// If the process is killed, the system will not recreate the service to redeliver this
		// start.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// The receiver exists only after initDownManager got past enqueue; unregistering a
		// receiver that was never registered throws.
		if (receiver != null)
			// 注销广播
			unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * 
	 * 接受下载完成后的intent
	 * 
	 */

	class DownloadCompleteReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
				// 获取当前完成任务的ID
				long downId = intent.getLongExtra(
						DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				// 根据ID来判断是否是当前请求的APK下载
				// 判断是否下载成功
				if (downId == curDownId
						&& manager.getUriForDownloadedFile(downId) != null) {
					// 下载成功安装apk
					installAPK(context);
				} else {

					// Any completion whose id differs from curDownId, or whose downloaded-file URI
					// is null, ends here.
					Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
				}

				// Stopping triggers onDestroy, which unregisters this receiver.
				stopSelf();
			}
		}

		/**
		 * Queries the row for this id and returns its local-URI column, or null when the cursor is
		 * null or empty; finally closes the cursor even after returning.
		 */
		public String getDownloadPath(long downloadId) {
			DownloadManager.Query query = new DownloadManager.Query()
					.setFilterById(downloadId);
			Cursor c = manager.query(query);
			if (c != null) {
				try {
					if (c.moveToFirst()) {
						return c.getString(c
								.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
					}
				} finally {
					c.close();
				}
			}
			return null;
		}

		private void installAPK(Context context) {

			File downLoadDir = new File(
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
							.getAbsolutePath());

			File apkFile = new File(downLoadDir.getAbsolutePath(), "LM_"
					+ versionName + ".apk");
			// The path is rebuilt from versionName rather than taken from the download's URI, so
			// it relies on the file being saved under the requested name.
			if (!apkFile.exists()) {
				Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
			} else {
				Intent install = new Intent(Intent.ACTION_VIEW);
				// NEW_TASK is required because the activity is started from a receiver's context
				// rather than an activity.
				install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// 表示该Intent接受一切可以打开Apk文件的程序
				install.addCategory(Intent.CATEGORY_DEFAULT);
				// FileProvider7 attaches the APK file and its package-archive MIME type to the
				// install intent.
				FileProvider7.setIntentDataAndType(context, install,
						"application/vnd.android.package-archive", apkFile,
						true);
				context.startActivity(install);
			}

		}

		/**
		 * Builds a chmod 777 command for the path and runs it through Runtime.exec; an IOException
		 * is only printed.
		 */
		public void setFilePermissions(String filePath) {
			String command = "chmod 777 " + filePath;
			Runtime runtime = Runtime.getRuntime();
			try {
				runtime.exec(command); // 调用Linux命令chmod 777更改文件权限
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
