/*
 * Fetches a label and icon for one junk list row and puts them into the given ImageView and
 * TextView. doInBackground takes a path or a package name as its first argument, builds a result
 * array and stores it in the shared cache under that key, and onPostExecute reads the same array
 * layout back. For APK files the array holds the label and then the icon; for cache files, slot 0
 * holds the app icon.
 */
package app.junk.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.data.NqFile$FileType;
import com.ixvenex.antivirus.util.BackgroundTask;

import java.io.File;
import java.util.HashMap;

public final class AppIconLoadTask extends BackgroundTask {
	public final ImageView iconView;
	public final TextView nameView;
	public final Context context;
	public final HashMap cache;
	public final NqFile$FileType fileType;
	public PackageManager packageManager;

	public AppIconLoadTask(ImageView imageView, TextView textView, Context context, HashMap cache, NqFile$FileType fileType) {
		
		this.iconView = imageView;
		this.nameView = textView;
		this.context = context;
		this.cache = cache;
		this.fileType = fileType;
	}

	// Loads the label and icon of an APK file, or the icon of an installed package.
	@Override
	public Object doInBackground(Object[] varargs) {
		// The arguments must really be a String array, and its first element is an APK path or a
		// package name depending on fileType; a null there produces no result.
		String[] varargsString = (String[])varargs;
		Object[] returnObj = null;
		if (varargsString[0] == null) {
			return null;
		}

		if (fileType == NqFile$FileType.APKFILE) {
			String apkPath = varargsString[0];
			File f = new File(apkPath);
			returnObj = new Object[2];
			PackageInfo pkgInfo = null;
			PackageManager pm = null;
			try {
				pm = context.getPackageManager();
				pkgInfo = pm.getPackageArchiveInfo(apkPath, 0);
				// Pointing both source paths at the archive lets the package manager load the
				// label and icon from an APK file that is not installed.
				pkgInfo.applicationInfo.sourceDir = apkPath;
				pkgInfo.applicationInfo.publicSourceDir = apkPath;
				CharSequence app_name = pkgInfo.applicationInfo.loadLabel(pm);
				if (app_name != null) {
					returnObj[0] = app_name.toString();
				} else {
					returnObj[0] = pkgInfo.applicationInfo.packageName;
				}
				if (pkgInfo.applicationInfo.loadIcon(pm) != null) {
					returnObj[1] = pkgInfo.applicationInfo.loadIcon(pm);
				} else {
					returnObj[1] = null;
				}
			} catch (Exception e) {
				// Any failure falls back to the file name without its last extension: game.apk
				// gives game, while a name with no dot, or one ending in a dot, is kept whole.
				String fileName = f.getName();
				int end = fileName.lastIndexOf('.');
				if (end > -1 && (end < (fileName.length() - 1))) {
					returnObj[0] = fileName.substring(0, end);
				} else {
					returnObj[0] = fileName;
				}
				returnObj[1] = null;
			}
			cache.put(apkPath, returnObj);
		} else if (fileType == NqFile$FileType.CACHEFILE){
			String packageName = varargsString[0];
			Object[] iconResult = new Object[3];
			packageManager = context.getPackageManager();
			try {
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);
				iconResult[0] = applicationInfo.loadIcon(packageManager);
				cache.put(packageName, iconResult);
				returnObj = iconResult;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		return returnObj;
	}

	@Override
	public void onPostExecute(Object objectResult) {
		Object[] results = (Object[])objectResult;

		// Results are applied only when they are not null, and in both file types the generic APK
		// drawable replaces a missing icon.
		if (results == null && iconView == null && nameView == null) {
			return;
		}
		if (results != null) {
			if (fileType == NqFile$FileType.APKFILE) {
				Drawable iconImg = (Drawable) results[1];
				if (iconImg != null) {
					iconView.setBackground(iconImg);
				} else {
					iconView.setBackgroundResource(R.drawable.mime_type_apk);
				}
				String appLabel = (String) results[0];
				if (appLabel != null) {
					nameView.setText(appLabel);
				} else {
					nameView.setText("");
				}
			} else if (fileType == NqFile$FileType.CACHEFILE) {
				Drawable iconImg = (Drawable) results[0];
				if (iconImg != null) {
					iconView.setBackground(iconImg);
				} else {
					iconView.setBackgroundResource(R.drawable.mime_type_apk);
				}
			}
		}
	}

	@Override
	public void onPreExecute() {
	}
}
