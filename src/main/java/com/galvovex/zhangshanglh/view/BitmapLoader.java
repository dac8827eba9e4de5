/*
 * Queues requests to decode raw resource images and works through them on a background thread.
 * enqueue adds a LoadRequest to a shared list and starts a worker thread only when none is marked
 * running. run takes requests in arrival order until the list is empty. Each request with a
 * positive resource id and a non-null view is decoded in two passes, scaled down to a pixel cap.
 * The result goes to the request's handler as a Message whose what is the request's code, carrying
 * a BitmapData parcelable under the key "bitmap".
 */
package com.galvovex.zhangshanglh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes raw bitmap resources on a background thread and posts the result
 * to the requester's handler.
 */
public class BitmapLoader implements Runnable {
	/**
	 * Pending requests in arrival order; also the lock object for adding, for removing and for the
	 * running check.
	 */
	private List<LoadRequest> requests = new ArrayList<LoadRequest>();
	/**
	 * Static, so shared by every instance; it is set when a worker is started and cleared by the
	 * worker when it finds the list empty.
	 */
	private static boolean running = false;
	private static BitmapLoader instance = null;
	/**
	 * Holds the most recently decoded bitmap, overwritten by every decode.
	 */
	private Bitmap bitmap;
	
	private BitmapLoader() {
	}
	
	/**
	 * Creates the shared instance on the first call; later calls return the same object.
	 */
	public static BitmapLoader getInstance() {
		if (instance == null) {
			instance = new BitmapLoader();
		}
		return instance;
	}
	
	public void enqueue(Context context, Handler handler, int path, int what,
			ImageView view) {
		LoadRequest msg = new LoadRequest();
		
		msg.context = context;
		msg.handler = handler;
		msg.path = path;
		msg.what = what;
		msg.view = view;
		
		synchronized (requests) {
			requests.add(msg);
			
			// A new worker starts only while no worker is marked running; a running worker
			// keeps draining the list, so later requests join its queue.
			if (!running) {
				running = true;
				new Thread(this).start();
			}
		}
	}

	/**
	 * Handles one request per iteration and holds the lock only while taking it, so decoding does
	 * not block enqueue.
	 */
	public void run() {
		running = true;
		
		while (true) {
			LoadRequest msg = null;
			
			synchronized (requests) {
				// Clearing running inside the same lock as the empty check means a request added
				// afterwards finds running false and starts a new worker.
				if (requests.size() == 0) {
					running = false;
					break;
				}
				msg = requests.remove(0);
			}
			
			if (msg != null) {

				// Requests with a non-positive resource id, such as the default -1, or with no
				// view are dropped without a message.
				if (msg.path > 0) {
					Message message = new Message();
					message.what = msg.what;

					if (msg.view != null) {
						BitmapData bitmapData = new BitmapData(decodeBitmap(msg,
								msg.path), msg.view);
						message.getData().putParcelable("bitmap", bitmapData);
						msg.handler.sendMessage(message);
					}

				}
			}
		}
	}
	
	private Bitmap decodeBitmap(LoadRequest msg, int path) {
		InputStream is = msg.context.getResources().openRawResource(path);
		BitmapFactory.Options opt = new BitmapFactory.Options();

		// The first pass reads only the image size into outWidth and outHeight; it consumes the
		// stream, so the stream is closed and reopened for the real decode.
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, opt);
		closeQuietly(is);
		is = msg.context.getResources().openRawResource(path);
		// Caps the decode at about 800 x 768 = 614400 pixels.
		opt.inSampleSize = computeSampleSize(opt, -1, 800 * 768);
		opt.inJustDecodeBounds = false;
		// RGB_565 stores 2 bytes per pixel and has no alpha channel.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		return bitmap = BitmapFactory.decodeStream(is, null, opt);
	}

	private static void closeQuietly(InputStream is) {
		try {
			is.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Rounds the initial factor up to a power of two when it is at most 8, and otherwise up to a
	 * multiple of 8; e.g. 3 becomes 4 and 10 becomes 16.
	 */
	public static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize = computeInitialSampleSize(options, minSideLength,
				maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * The lower bound keeps the pixel count within maxNumOfPixels, and the upper bound keeps both
	 * sides at least minSideLength; -1 disables either. E.g. a 2000x1500 image with a cap of
	 * 614400 gives ceil(sqrt(4.88)) = 3, and with no side limit that 3 is returned.
	 */
	private static int computeInitialSampleSize(
			BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128
				: (int) Math.min(Math.floor(w / minSideLength),
						Math.floor(h / minSideLength));

		// When the two limits conflict, the pixel cap wins.
		if (upperBound < lowerBound) {
			return lowerBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	/**
	 * Fields copied from enqueue's arguments; path is a raw resource id, and what becomes the
	 * message code.
	 */
	public static class LoadRequest {
		public Context context;
		public Handler handler;
		public int path = -1;
		public int what;
		public ImageView view;
	}
}
