/*
 * Runs one cloud scan round trip. CloudTask builds a request into the shared payload field, and
 * startUpload posts it on an NqHttpThread. The NqHttpListener callbacks time the exchange and hand
 * the reply back to CloudTask, which parses it into session; finishUpload or fail then reports to
 * the scan task and handler. The int state picks the request kind (16 with uploadList, 31 without)
 * and which codes reach the handler. finishUpload and fail end by calling reset, which leaves the
 * object without a context, handler or static instance.
 */
package app.upload2;

import android.accounts.NetworkErrorException;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import app.ralvorio.CloudReplyParser;
import config.AppConstants;
import app.graph.BundleFactory;
import app.stats.CloudPassageStats;

import com.facebook.internal.q0_2;
import com.facebook.internal.y0_2;
import com.facebook.login.s_2;
import com.google.common.reflect.x_2;
import com.ixvenex.android.nqhttp.JallaRenHttpClient;
import com.ixvenex.android.nqhttp.NqHttpListener;
import com.ixvenex.android.nqhttp.NqHttpThread;
import com.ixvenex.antivirus.scan.ScanCallback;
import com.ixvenex.antivirus.scan.ScanListener;
import com.ixvenex.antivirus.scan.ScanTask;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.SharedPrefs;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlinx.coroutines.b0_2;

public final class CloudScanner implements NqHttpListener {

	/**
	 * Cleared by reset; nothing in this class assigns it.
	 */
	public static CloudScanner instance;

	/**
	 * Its d field is cast to the ScanTask that finishUpload and fail notify; a null holder skips
	 * that notification.
	 */
	public x_2 scanHolder = null;

	public Context context = null;

	/**
	 * Receives the 1100 and 1101 messages CloudTask sends after building a request or applying a
	 * reply, and is also handed to the suspect-upload holder.
	 */
	public y0_2 settings = null;
	public JallaRenHttpClient httpClient = null;

	public CloudPassageStats cloudState = null;
	
	/**
	 * Volatile because CloudTask reads it on a worker thread while release and the callbacks clear
	 * it; once false, CloudTask drops its payload instead of going on.
	 */
	public volatile boolean running = false;
	/**
	 * Selects the flow: 16 and 31 are the request kinds startRalvoRio accepts and the only ones
	 * whose timings are recorded; 12, 14 and 15 only change which codes finishUpload and fail
	 * send.
	 */
	public int state;

	public Handler handler;
	public Long startTime;
	/**
	 * Timing step for states 16 and 31: 1 after the request starts, 2 once progress begins, 3
	 * after the whole body is counted, and 0 once the wait time is stored.
	 */
	public int phase;
	/**
	 * Request length in bytes, compared with the progress size to tell when the body has gone out.
	 */
	public int sentBytes;

	public ArrayList uploadList = null;
	public x_2 scanHolder2 = null;

	/**
	 * Holds the built request until startUpload clears it, then the server response until
	 * CloudTask mode 2 reads it.
	 */
	public byte[] payload = null;

	public CloudReplyParser session;

	public String reportUrl = "";
	public String apkName = "";

	public CloudScanner(Context context) {
		this.context = context.getApplicationContext();
		this.httpClient = new JallaRenHttpClient(this.context, this);
		this.cloudState = new CloudPassageStats(this.context);
		this.settings = new y0_2(this, 1);
	}

	/**
	 * Gathers device fields for the request; IMEI and IMSI always go out as empty strings, and
	 * isRootPower comes from isRooted.
	 */
	public static ContentValues buildValues(CloudScanner scanner) {
		ContentValues ret = new ContentValues();
		ret.put("IMEI", "");
		ret.put("IMSI", "");
		ret.put("UID", q0_2.c(scanner.context));
		// True when the secure setting reads 1; absent, it reads 0.
		ret.put("isAllowInstallOther", Settings.Secure.getInt(scanner.context.getContentResolver(), "install_non_market_apps", 0) != 0);
		ret.put("isRootPower", isRooted());
		return ret;
	}

	/**
	 * Runs after a reply is applied and needs a non-null session, since its fields are read first.
	 */
	public static void finishUpload(CloudScanner scanner) {
		scanner.running = false;
		scanner.reportUrl = scanner.session.reportUrl;
		scanner.apkName = scanner.session.needUpload;
		// Lets the scan task merge the cloud verdicts and notifies its callback before any file
		// work.
		if(scanner.scanHolder != null) {
			ScanListener listener = (ScanListener) scanner.scanHolder.d;
			if(listener != null) {
				ScanTask task = (ScanTask) listener;
				task.applyCloudVerdicts();
				ScanCallback l = task.callback;
				if(l != null) {
					l.onScanStarted(0);
					task.callback.onScanCancelled();
				}
			}
		}
		// The wanted list is taken from the session and cleared there, so it is written at most
		// once; a null or empty list means nothing to upload.
		ArrayList info = scanner.session.wantedItems;
		scanner.session.wantedItems = null;

		boolean needUploadState = false;
		if(info != null && info.size() > 0) {
			try {
				writeUploadInfo(scanner.context, info);
				needUploadState = true;
			} catch(Exception e) {
				e.printStackTrace();
			}
		} else {
			// Ensure no stale upload_info.txt remains (no upload required).
			try {
				File f = new File(scanner.context.getFilesDir() + "/" + "upload_info.txt");
				if(f.exists()) {
					f.delete();
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		// The suspect upload starts only when upload_info.txt was written and the reply carried a
		// report URL; the URL is stored in preferences first because the holder reads it back from
		// there.
		boolean enabled = needUploadState;
		if(enabled && !TextUtils.isEmpty(scanner.reportUrl)) {
			Context c = scanner.context;
			NQSPFManager.EnumJallaRen key = NQSPFManager.EnumJallaRen.upload_suspect_2_server_url;
			String value = scanner.reportUrl;
			s_2.D(c).putString(key, value);
			c = scanner.context;
			boolean isWiFi;
			try {
				// getActiveNetworkInfo returns null when there is no network, and the resulting
				// exception is caught, so being offline counts as not on Wi-Fi.
				isWiFi = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
			} catch(Exception e) {
				isWiFi = false;
			}

			// On Wi-Fi, upload the suspect list right away.
			if(isWiFi) {
				if(scanner.scanHolder2 == null) {
					scanner.scanHolder2 = new x_2(scanner.context, scanner.settings);
				}
				x_2 holder = scanner.scanHolder2;
				Context holderContext = (Context) holder.d;
				NQSPFManager.EnumJallaRen urlKey = NQSPFManager.EnumJallaRen.upload_suspect_2_server_url;
				String url = s_2.D(holderContext).getString(urlKey, "");
				// A blank or empty stored URL skips the upload.
				if(url != null && url.trim().length() != 0) {
					try {
						// The uploader is created once per holder, and any running transfer is
						// stopped before a new one starts.
						if(holder.c == null) {
							holder.c = new SuspectUploader((Context) holder.d, holder);
						}
						((SuspectUploader) holder.c).stop();
						((SuspectUploader) holder.c).upload(SuspectUploader.buildUploadUrl((Context) holder.d, url));
					} catch(Exception e) {
						// On any error the uploader is stopped and dropped, so the next attempt
						// builds a fresh one.
						SuspectUploader uploader = (SuspectUploader) holder.c;
						if(uploader != null) {
							uploader.stop();
							holder.c = null;
						}
					}
				}
			}
		}
		// Without a handler there is no one to tell, so the scanner only resets.
		if(scanner.handler == null) {
			scanner.reset();
		} else {
			int state = scanner.state;
			// 12 sends 1202 and 14 sends 1203. 15 sends 1200 with apkIsNeed and reportUrl. 31 and
			// 16 send 1201, and 31 first sets the cloudscanstate flag to true. Any other state
			// resets and throws IllegalStateException.
			if(state == 12) {
				Message message = new Message();
				message.what = 1202;
				scanner.handler.sendMessage(message);
			} else if(state == 14) {
				Message message = new Message();
				message.what = 1203;
				scanner.handler.sendMessage(message);
			} else if(state == 15) {
				Message message = new Message();
				message.what = 1200;
				Bundle bundle = new Bundle();
				bundle.putString("apkIsNeed", scanner.apkName);
				bundle.putString("reportUrl", scanner.reportUrl);
				message.setData(bundle);
				scanner.handler.sendMessage(message);
			} else {
				if(state == 31) {
					s_2.Z(scanner.context, NQSPFManager.EnumJallaRen.cloudscanstate, true);
				} else if(state != 16) {
					scanner.reset();
					throw new IllegalStateException();
				}

				if(scanner.handler != null) {
					Message message = new Message();
					message.what = 1201;
					scanner.handler.sendMessage(message);
				}
			}
			scanner.reset();
		}
	}

	/**
	 * Posts payload to ralvoRioUrl on a new NqHttpThread. Throws if payload is null or the client
	 * is busy. Payload is cleared only after the thread starts.
	 */
	public static void startUpload(CloudScanner scanner) throws Exception {
		if(scanner.payload == null) {
			throw new InvalidParameterException();
		}

		// Only states 31 and 16 start the timing chain that onHttpDownloading and onHttpPosting
		// carry on.
		boolean upReport = false;
		int state = scanner.state;
		if(state == 31 || state == 16) {
			upReport = true;
		}

		if(upReport) {
			scanner.startTime = System.currentTimeMillis();
			scanner.phase = 1;
			scanner.sentBytes = scanner.payload.length;
		}

		// reset and release null the client, so it is rebuilt here when needed.
		if(scanner.httpClient == null) {
			scanner.httpClient = new JallaRenHttpClient(scanner.context, scanner);
		}
		b0_2.u(scanner.context);
		JallaRenHttpClient cli = scanner.httpClient;
		cli.connectTimeout = 10000;
		cli.readTimeout = 5000;
		String url = AppConstants.ralvoRioUrl();
		byte[] data = scanner.payload;
		// Checked before any client field is touched, so a busy client keeps its current request.
		if(cli.running || cli.worker != null) {
			throw new Exception("NqHttpAlreadyRunning");
		}
		cli.clear();
		cli.responseStream = new ByteArrayOutputStream();
		cli.url = url;
		cli.postData = data;
		cli.receivedBytes = 0L;
		cli.sentBytes = 0L;
		cli.worker = new NqHttpThread(cli, 0);
		// If start fails, the worker and running flag are rolled back so a later call is not
		// refused as busy.
		try {
			cli.running = true;
			cli.worker.start();
		} catch(Exception e) {
			cli.worker = null;
			cli.running = false;
			throw e;
		}
		scanner.payload = null;
	}

	/**
	 * True when an su file exists in any of three subfolders of the system root directory.
	 */
	public static boolean isRooted() {
		String sys = Environment.getRootDirectory().getPath().trim() + "/bin/su";
		String vendor = Environment.getRootDirectory().getPath().trim() + "/xbin/su";
		String oem = Environment.getRootDirectory().getPath().trim() + "/sbin/su";
		return new File(sys).exists() || new File(vendor).exists() || new File(oem).exists();
	}

	/**
	 * lastModified returns 0 for a missing file, so a missing path yields the current day in
	 * yyyy-MM-dd form.
	 */
	public static String formatDate(String file) {
		File f = new File(file);
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		if(f.lastModified() > 0L) {
			return format.format(new Date(f.lastModified()));
		}
		return format.format(new Date());
	}

	/**
	 * Null content does nothing; an existing file is overwritten from the start, and errors are
	 * printed rather than thrown.
	 */
	public static void writeFile(String path, byte[] content) {
		if(content == null) {
			return;
		}
		File file = new File(path);
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch(IOException e) {
				e.printStackTrace();
				return;
			}
		}

		try {
			FileOutputStream src = new FileOutputStream(file);
			try {
				src.write(content);
			} finally {
				src.close();
			}
		} catch(FileNotFoundException e1) {
			e1.printStackTrace();
		} catch(IOException e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Returns null when the file does not exist or opening it fails; the buffer is sized from the
	 * file length cast to int.
	 */
	public static byte[] readFile(String path) {
		byte[] buffer = null;

		try {
			File file = new File(path);
			if(!file.exists()) {
				return null;
			}

			BufferedInputStream in = new BufferedInputStream(new FileInputStream(file), 4096);
			try {
				int len = (int)file.length();
				buffer = new byte[len];
				in.read(buffer, 0, len);
			} finally {
				in.close();
			}
		} catch(IOException e) {
			e.printStackTrace();
		}

		return buffer;
	}

	/**
	 * Builds one record per UploadInfo from deviceId, userId, channel, fileName (null becomes
	 * empty) and a digest, using the ### and newline separators given to BundleFactory, then
	 * writes the text to upload_info.txt; an empty list writes an empty file.
	 */
	public static void writeUploadInfo(Context context, ArrayList uploadList) throws IOException {
		String content = "";

		for(UploadInfo ui : (ArrayList<UploadInfo>) uploadList) {
			StringBuilder builder = BundleFactory.newBuilder(content);
			String line = BundleFactory.appendPair(builder, ui.deviceId, "###");
			builder = BundleFactory.newBuilder(line);
			line = BundleFactory.appendPair(builder, ui.userId, "###");
			builder = BundleFactory.newBuilder(line);
			line = BundleFactory.appendPair(builder, ui.channel, "###");
			builder = BundleFactory.newBuilder(line);
			String fileName = ui.fileName;
			if(fileName == null) {
				fileName = "";
			}

			line = BundleFactory.appendPair(builder, fileName, "###");
			String digest;
			// A digest failure leaves that field empty instead of aborting the whole file.
			try {
				digest = com.nostra13.universalimageloader.core.assist.deque.a_2.sha1OfFile(ui.userId);
			} catch(Exception e) {
				e.printStackTrace();
				digest = "";
			}

			content = BundleFactory.concat(line, digest, "\n");
		}

		String dir = context.getFilesDir() + "/" + "upload_info.txt";
		File file = new File(dir);
		// The old file is deleted and recreated, so the write replaces its content rather than
		// extending it.
		if(file.exists()) {
			file.delete();
		}
		file.createNewFile();

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(content.getBytes());
		} finally {
			if(out != null) {
				out.close();
			}
		}
	}

	@Override
	public final void onHttpAllDone(int errorCode, byte[] response) {
		if(errorCode != 0) {
			this.fail();
		} else {
			this.payload = response;
			try {
				this.session = null;
				response.getClass();
				new Thread(new CloudTask(this, 2)).start();
			} catch(Exception e) {
				this.fail();
			}
		}
	}

	@Override
	public final void onHttpConnected() {
	}

	/**
	 * For states 31 and 16, the first call stores the connect time and moves to phase 2, and the
	 * call whose size equals sentBytes stores the send time and moves to phase 3. Example: a
	 * 2048-byte request reported at 1024 then 2048 records the send time at the 2048 call, and
	 * both steps fire in one call if the first size is already 2048.
	 */
	@Override
	public final void onHttpDownloading(long size) {
		int state = this.state;
		if(state == 31 || state == 16) {
			if(this.phase == 1) {
				this.phase = 2;
				Long l = System.currentTimeMillis() - this.startTime;
				CloudPassageStats stats = this.cloudState;
				String elapsed = l.toString();
				((SharedPrefs) stats.prefs).putString(NQSPFManager.EnumCloudPassage.chain_establish_conn_usetime, elapsed);
				this.startTime = System.currentTimeMillis();
			}

			if(this.sentBytes == size && this.phase == 2) {
				Long l = System.currentTimeMillis() - this.startTime;
				CloudPassageStats stats = this.cloudState;
				String elapsed = l.toString();
				((SharedPrefs) stats.prefs).putString(NQSPFManager.EnumCloudPassage.convey_post_usetime, elapsed);
				this.startTime = System.currentTimeMillis();
				this.phase = 3;
			}
		}
	}

	@Override
	public final void onHttpPosting() {
		int state = this.state;
		if((state == 31 || state == 16) && this.phase == 3) {
			this.phase = 0;
			Long l = System.currentTimeMillis() - this.startTime;
			CloudPassageStats stats = this.cloudState;
			String elapsed = l.toString();
			((SharedPrefs) stats.prefs).putString(NQSPFManager.EnumCloudPassage.wait_reply_usetime, elapsed);
		}
	}

	/**
	 * Stops network work and frees the session and its result database but keeps context, handler
	 * and state, so fail can still report afterwards.
	 */
	public final void release() {
		this.running = false;
		if(this.httpClient != null) {
			this.httpClient.cancel();
			this.httpClient = null;
		}
		this.payload = null;
		this.uploadList = null;
		if(this.session != null) {
			if(this.session.resultStore != null) {
				this.session.resultStore.closeDatabase();
				this.session.resultStore = null;
			}
			this.session.items = null;
			this.session.virusItems = null;
			this.session.wantedItems = null;
			this.session = null;
		}
	}

	/**
	 * Sends 1205 to any handler, then clears everything release does plus the stats, holders,
	 * handler, context and static instance.
	 */
	public final void reset() {
		if(this.handler != null) {
			this.handler.sendEmptyMessage(1205);
		}
		if(this.httpClient != null) {
			this.httpClient.cancel();
			this.httpClient = null;
		}
		if(this.session != null) {
			if(this.session.resultStore != null) {
				this.session.resultStore.closeDatabase();
				this.session.resultStore = null;
			}
			
			this.session.items = null;
			this.session.virusItems = null;
			this.session.wantedItems = null;
			this.session = null;
		}
		this.uploadList = null;
		this.scanHolder2 = null;
		this.payload = null;
		this.cloudState = null;
		this.context = null;
		this.handler = null;
		this.scanHolder = null;
		instance = null;
	}

	/**
	 * Reports 4 to the scan task, then sends a code by state: 12 gives 1003, 14 gives 1004, 15
	 * gives 1001, 16 and 31 give 1006, and any other state sends none; every path ends in reset.
	 */
	public final void fail() {
		this.release();
		if(this.scanHolder != null) {
			ScanListener listener = (ScanListener) this.scanHolder.d;
			if(listener != null) {
				((ScanTask) listener).notifyResult(4);
			}
		}

		if(this.handler == null) {
			this.reset();
			return;
		}
		int state = this.state;
		if(state == 12) {
			Message message = new Message();
			message.what = 1003;
			this.handler.sendMessage(message);
		} else {
			if(state != 31) {
				switch(state) {
					case 14: {
						Message message = new Message();
						message.what = 1004;
						this.handler.sendMessage(message);
						this.reset();
						return;
					}

					case 15: {
						Message message = new Message();
						message.what = 1001;
						this.handler.sendMessage(message);
						this.reset();
						return;
					}

					case 16: {
						break;
					}

					default: {
						this.reset();
						return;
					}
				}
			}

			Message message = new Message();
			message.what = 1006;
			this.handler.sendMessage(message);
		}
		this.reset();
	}

	/**
	 * Throws NetworkErrorException when b0_2.A returns false, then starts CloudTask mode 0 for
	 * state 31 and mode 1 for state 16; running must already be true, or mode 0 returns without
	 * building.
	 */
	public final void startRalvoRio() throws NetworkErrorException {
		if(!b0_2.A(this.context)) {
			throw new NetworkErrorException();
		} else {
			int state = this.state;
			if(state != 16) {
				if(state != 31) {
					throw new IllegalStateException();
				} else {
					new Thread(new CloudTask(this, 0)).start();
				}
			} else {
				new Thread(new CloudTask(this, 1)).start();
			}
		}
	}

}
