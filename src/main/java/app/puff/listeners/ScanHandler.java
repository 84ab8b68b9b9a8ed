/*
 * Drives the scan screen's progress display and its list of scanned apps. It holds the scan
 * activity weakly and ignores any message that arrives after the activity is gone. A tick either
 * updates the shown stage or, once paused, stops the scan and shows the result. Package and
 * next-item messages fill the visible list in pages of five. Ticks feed those messages through the
 * activity's uiHandler.
 */
package app.puff.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.scan.ui.ScanResult;
import checker.PackageChecker;
import com.ixvenex.antivirus.fast.PuffScanBaseActivity;
import com.ixvenex.antivirus.util.NQSPFManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ScanHandler extends Handler {
	/**
	 * Weak, so queued messages do not keep a finished activity alive.
	 */
	public final WeakReference activityRef;

	public ScanHandler(PuffScanBaseActivity activity) {
		super();
		activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(Message message) {
		PuffScanBaseActivity activity = (PuffScanBaseActivity) activityRef.get();
		if (activity != null) {
			// 1: progress tick, 2: a scanned package, 4: show the next pending item
			if (message.what == 1) {
				if (!activity.isPaused) {
					if (!activity.scanFinished) {
						// n is the total that progress is measured against. When n is 0 the stage
						// is set to 0, which also avoids a division by zero.
						int n = 0 + activity.nextThreshold;
						int localCount = activity.localSafeCount;

						if (!activity.isScanComplete) {
							if (n > 0) {
								// Integer percentage. For example, localCount 30 with n 120 gives
								// 25.
								int progress = localCount * 100 / n;
								if (activity.isCloudScanning) {
									// During cloud scanning the stage moves only on every other
									// tick, adds a growing offset and is shown only below 98. For
									// example, progress 40 with offset 5 shows 45, and the offset
									// becomes 6.
									if (activity.pendingCount % 2 == 0) {
										int stage = progress + activity.randomOffset++;
										if (stage < 98) {
											activity.setScanStage(stage);
										}
									}
								} else {
									activity.setScanStage(progress);
								}
								++activity.pendingCount;
							} else {
								activity.setScanStage(0);
							}
						} else {
							// On completion ticking is paused and the stage pinned at 100, so the
							// next tick takes the paused branch below.
							activity.isPaused = true;
							activity.setScanStage(100);
						}

						if (activity.isCloudScanning) {
							if (!activity.settings.getBoolean(NQSPFManager.EnumJallaRen.isDisplayMetricsbelow540, Boolean.FALSE)) {
								activity.uiHandler.sendEmptyMessage(4);
							}
							++activity.lastIndex;
						} else if (activity.currentPackage != null && activity.currentPackage.length() > 1) {
							Bundle extras = new Bundle();
							extras.putBoolean("isVirus", false);
							extras.putString("pkgname", activity.currentPackage);
							Message uiMessage = activity.uiHandler.obtainMessage();
							uiMessage.what = 2;
							uiMessage.setData(extras);
							uiMessage.sendToTarget();
						}
					}
				} else {
					if (activity.scanFinished) {
						// The shared scanner is static, so it is cleared under the class-wide
						// lock.
						synchronized (PuffScanBaseActivity.scannerLock) {
							PuffScanBaseActivity.sharedScanner = null;
						}
						return;
					}

					if (activity.isStopped) {
						activity.isCloudScanning = false;
						return;
					}

					// isStopped is set before the stop work, so any later paused tick returns
					// early and this sequence runs at most once per activity.
					activity.isCloudScanning = false;
					activity.isStopped = true;
					if (activity.scanTimer != null) {
						activity.scanTimer.cancel();
					}

					com.facebook.ads.internal.dynamicloading.a_2 finishTask = new com.facebook.ads.internal.dynamicloading.a_2(this, activity);
					finishTask.start();

					if (activity.scanFinished) {
						synchronized (PuffScanBaseActivity.scannerLock) {
							PuffScanBaseActivity.sharedScanner = null;
						}
					} else {
						activity.showScanResult(false);
					}
				}
			} else if (message.what == 2) {
				// allowScan limits the view switcher setup to the first package message.
				if (activity.allowScan) {
					if (!activity.settings.getBoolean(NQSPFManager.EnumJallaRen.isDisplayMetricsbelow540, Boolean.FALSE)) {
						activity.viewSwitcher.setFactory(new SlideViewFactory(activity));
						activity.showNextScanPage();
					}
					activity.allowScan = false;
				}

				Bundle extras = message.getData();
				boolean isVirus = extras.getBoolean("isVirus");
				String pkgName = extras.getString("pkgname");

				ScanResult item = new ScanResult();
				item.virus = isVirus;
				item.packageName = pkgName;
				// The app's own package is never listed. Duplicates are found by a
				// case-insensitive compare against pendingItems.
				if (pkgName != null && !pkgName.equalsIgnoreCase("com.ixvenex.antivirus")) {
					ArrayList scanned = activity.pendingItems;
					boolean notInList = true;
					for (int i = 0; i < scanned.size(); i++) {
						ScanResult existing = (ScanResult) scanned.get(i);
						if (pkgName.equalsIgnoreCase(existing.packageName)) {
							notInList = false;
							break;
						}
					}
					// A package sent as clean is checked again with PackageChecker. One sent as a
					// virus stays a virus.
					if (!isVirus) {
						item.virus = PackageChecker.isVirusPackage(activity.appContext, pkgName);
					}

					AppIconAdapter adapter = activity.resultAdapter;
					ArrayList listData = activity.cachedItems;
					// The item is added to both lists and to the adapter only when the adapter
					// exists and the package is new. The page count is recomputed either way.
					if (adapter != null && notInList) {
						listData.add(item);
						scanned.add(item);
						activity.resultAdapter.addItem(item);
					}
					// This is the ceiling of size divided by five; for example, 11 items give 3
					// pages. A new page is shown each time the size reaches a multiple of five.
					activity.pageCount = listData.size() % 5 == 0 ? listData.size() / 5 : listData.size() / 5 + 1;
					if (listData.size() >= 1 && listData.size() % 5 == 0) {
						activity.showNextScanPage();
					}
				}
			} else if (message.what == 4) {
				if (activity.resultAdapter != null) {
					// lastIndex steps through pendingItems and skips virus items. Past the end it
					// is set back to 1.
					if (activity.lastIndex < activity.pendingItems.size()) {
						ScanResult item = (ScanResult) activity.pendingItems.get(activity.lastIndex);
						if (!item.virus) {
							activity.cachedItems.add(item);
							activity.resultAdapter.addItem(item);
						}
					} else {
						activity.lastIndex = 1;
					}
					activity.pageCount = activity.cachedItems.size() % 5 == 0 ? activity.cachedItems.size() / 5 : activity.cachedItems.size() / 5 + 1;
					if (activity.cachedItems.size() >= 1 && activity.cachedItems.size() % 5 == 0) {
						activity.showNextScanPage();
					}
				}
			}
		}
	}
}
