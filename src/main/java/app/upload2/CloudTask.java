/*
 * Runs one step of a CloudScanner round on its own thread. Modes 0 and 1 build the request into
 * payload, with mode 1 also passing uploadList, and send 1100 through settings if still running.
 * Mode 2 passes the stored payload to g.b and parses what it returns into a new CloudReplyParser.
 */
package app.upload2;

import android.accounts.OperationCanceledException;

import app.ralvorio.CloudReplyParser;
import app.upload.UploadRequestBuilder;

import io.grpc.g;

public final class CloudTask implements Runnable {

	public final int mode;
	public final CloudScanner owner;

	public CloudTask(CloudScanner owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void run() {
		switch(mode) {
		case 0:
			try {
				if(!owner.running) {
					return;
				}
				owner.payload = new UploadRequestBuilder(
						owner, CloudScanner.buildValues(owner),
						null, owner.context).buildRequest();
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			// A stop during the build discards the payload instead of reporting it.
			if(owner.running) {
				owner.settings.sendMessage(owner.settings.obtainMessage(1100));
			} else {
				owner.payload = null;
			}
			break;
		case 1:
			try {
				owner.payload = new UploadRequestBuilder(
						owner, CloudScanner.buildValues(owner),
						owner.uploadList, owner.context).buildRequest();
			} catch(OperationCanceledException e) {
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			if(owner.running) {
				owner.settings.sendMessage(owner.settings.obtainMessage(1100));
			} else {
				owner.payload = null;
			}
			break;
		case 2:
		default:
			try {
				// A null payload throws here and is handled like any other failure.
				byte[] request = owner.payload;
				int sizeKb = request.length / 1024;
				byte[] reply = g.b(request);
				owner.payload = null;
				if(!owner.running) {
					return;
				}
				owner.session = new CloudReplyParser(owner, reply, owner.context, owner.uploadList);
				new String(reply, "utf-8");
				owner.session.applyReply();
			} catch(OperationCanceledException e) {
				owner.running = false;
			} catch(Exception e) {
				owner.running = false;
				e.printStackTrace();
			}

			if(owner.running) {
				owner.settings.sendMessage(owner.settings.obtainMessage(1101));
			} else {
				owner.release();
				owner.reset();
			}
			// The failure path already sent 1205 from reset and cleared the handler, so this only
			// fires after a successful reply.
			if(owner.handler != null) {
				owner.handler.sendEmptyMessage(1205);
			}
			break;
		}
	}

}
