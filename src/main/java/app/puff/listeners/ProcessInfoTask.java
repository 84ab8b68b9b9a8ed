/*
 * Runs in the background for the scan screen. doInBackground stores the value returned by
 * TaskManagerService.getRunningAppProcessInfo on the activity's runningAppCount field and returns
 * null. As a result, onPostExecute receives null and only casts it.
 */
package app.puff.listeners;

import android.os.AsyncTask;

import com.ixvenex.antivirus.ad.baike.TaskManagerService;
import com.ixvenex.antivirus.fast.PuffScanBaseActivity;

import java.util.List;

public final class ProcessInfoTask extends AsyncTask {
	public final PuffScanBaseActivity activity;

	public ProcessInfoTask(PuffScanBaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final Object doInBackground(Object[] args) {
		Integer[] params = (Integer[]) args;
		PuffScanBaseActivity activity = this.activity;
		activity.runningAppCount = TaskManagerService.getRunningAppProcessInfo(activity.appContext);
		return null;
	}

	@Override
	public final void onPostExecute(Object result) {
		List processList = (List) result;
	}

	@Override
	public final void onPreExecute() {
		super.onPreExecute();
	}
}
