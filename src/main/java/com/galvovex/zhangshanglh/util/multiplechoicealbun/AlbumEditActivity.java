/*
 * Keeps an editable list of up to nine chosen image paths shown in a grid, where a trailing
 * "camera_default" entry serves as the add slot. onCreate seeds the list with that placeholder,
 * hands the same list to ImageGridAdapter, then merges a single path and a path list from the
 * launching intent. Tapping an image starts ImageDelActivity for result 300. onActivityResult also
 * handles a camera photo (100) and a returned path list (200), and each branch that changes the
 * list drops the old placeholder, edits the list, re-appends the placeholder while under nine
 * entries and calls notifyDataSetChanged. The publish listener joins the real paths into a toast.
 */
package com.galvovex.zhangshanglh.util.multiplechoicealbun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.adapter.ImageGridAdapter;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.image.BitmapLoader;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.image.ImageSaver;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;

public class AlbumEditActivity extends AppCompatActivity{
	/**
	 * Backs the grid and is the same list object the adapter holds, so every change here is shown
	 * after notifyDataSetChanged.
	 */
	private ArrayList<String> imagePaths;
	private ImageGridAdapter adapter;
	private GridView gridView;
	private Context context;
	private ArrayList<String> dataList;
	private EditText editText;
	/**
	 * The URI that the request-100 result decodes into a bitmap.
	 */
	private Uri cameraUri;

	private void initGridAdapter() {
		// The list starts with just the placeholder, so an empty album shows only the add slot.
		imagePaths.add("camera_default");
		adapter = new ImageGridAdapter(this,imagePaths);
		gridView.setAdapter(adapter);
	}

	private void initItemClickListener() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Opens the delete preview for a real image or for any entry that is not last; the
				// trailing placeholder is ignored unless the list holds 10 entries. Example: [a,
				// b, camera_default] opens for positions 0 and 1 but not for 2.
				if ((!imagePaths.get(position).contains("default"))
						|| (position != imagePaths.size() - 1 || (imagePaths
						.size() - 1 == 9))) {
					Intent intent = new Intent(context,
							ImageDelActivity.class);
					intent.putExtra("position", position);
					intent.putExtra("path", imagePaths.get(position));
					// Request 300 is matched in onActivityResult, where the returned position is
					// removed.
					startActivityForResult(intent, 300);
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_album_edit);
		gridView = (GridView) findViewById(R.id.album_edit_gridview);
		editText = (EditText) findViewById(R.id.album_edit_text);
		context = this;
		imagePaths = new ArrayList<String>();
		initGridAdapter();
		initItemClickListener();
		editText.getText().toString();

		Intent getImgs = this.getIntent();
		Bundle bundle = getImgs.getExtras();
		String path = bundle.getString("path");
		dataList = (ArrayList<String>) bundle.getSerializable("dataList");
		// A single path from the caller replaces the placeholder, which is re-added after it only
		// while the list stays under 9 entries.
		if (path != null) {
			imagePaths.remove("camera_default");
			imagePaths.add(path);
			if (imagePaths.size() < 9) {
				imagePaths.add("camera_default");
			}
			adapter.notifyDataSetChanged();
		}
		// Passed paths are appended without a limit check; only the placeholder respects the
		// 9-entry cap, so for example 9 incoming paths leave no add slot.
		if (dataList != null) {
			imagePaths.remove("camera_default");
			for (int i = 0; i < dataList.size(); i++) {
				String s = dataList.get(i);
				imagePaths.add(s);
			}
			if (imagePaths.size() < 9) {
				imagePaths.add("camera_default");
			}
			adapter.notifyDataSetChanged();
		}

	}


	private View.OnClickListener back = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};

	private View.OnClickListener publish = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			StringBuilder str = new StringBuilder();
			// Size 1 means only the placeholder is left, so empty text with no image is refused
			// with a toast.
			if (TextUtils.isEmpty(editText.getText().toString())&& imagePaths.size() == 1) {
				ToastUtils.showShort(context, getString(R.string.not_content_upload));
			} else {
				// Joins every real path with no separator, skipping the placeholder, which becomes
				// an empty string; [/a.jpg, camera_default] gives "/a.jpg".
				for (int i = 0; i < imagePaths.size(); i++) {
					String img = imagePaths.get(i);
					if (img.contains("camera_default")) {
						img = img.replace("camera_default", "");
					}
					if (!TextUtils.isEmpty(img)) {
						str.append(img);
					}
				}
				ToastUtils.showShort(context, str.toString());
			}
		}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {


		return super.onKeyDown(keyCode, event);
	}


	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 100:

					// Without mounted external storage the result is dropped, and the method
					// returns before the super call.
					if (!Environment.getExternalStorageState()
							.equals(Environment.MEDIA_MOUNTED)) {
						return;
					}
					// Decodes the captured image bounded by 400 by 400 and saves it with the
					// current time in milliseconds as its name.
					Bitmap mBitmap = BitmapLoader.decodeUri(this, cameraUri, 400, 400);
					String imgPath = ImageSaver.saveBitmap(mBitmap, ""
							+ System.currentTimeMillis());

					// Each entry containing "default" triggers removal of the last entry, which
					// relies on the placeholder being kept at the end.
					for (int i = 0; i < imagePaths.size(); i++) {
						String path = imagePaths.get(i);
						if (path.contains("default")) {
							imagePaths.remove(imagePaths.size() - 1);
						}
					}
					imagePaths.add(imgPath);
					if (imagePaths.size() < 9) {
						imagePaths.add("camera_default");
					}
					adapter.notifyDataSetChanged();

					break;
				case 200:

					// Same merge as in onCreate: the placeholder is dropped, the returned paths
					// are appended, then the placeholder is restored while below 9 entries.
					Bundle bundle2 = data.getExtras();
					dataList = (ArrayList<String>) bundle2
							.getSerializable("dataList");
					if (dataList != null) {
						imagePaths.remove("camera_default");
						for (int i = 0; i < dataList.size(); i++) {
							String s = dataList.get(i);
							imagePaths.add(s);
						}
						if (imagePaths.size() < 9) {
							imagePaths.add("camera_default");
						}
						adapter.notifyDataSetChanged();
					}

					break;

				case 300:
					try {
						// A missing extra yields -1, which makes remove throw; the catch below
						// logs it and leaves the list unchanged.
						int position = data.getIntExtra("position", -1);
						imagePaths.remove(position);
						if (imagePaths.size() < 9) {
							// A fresh placeholder is appended, and the loop removes the older one
							// when it sits just before the end. Example: removing position 0 from
							// [a, b, camera_default] gives [b, camera_default, camera_default],
							// then index 1 is removed, leaving [b, camera_default]. With 9 real
							// images there is no older placeholder, so only the new one stays.
							imagePaths.add(imagePaths.size(), "camera_default");
							for (int i = 0; i < imagePaths.size(); i++) {
								String path = imagePaths.get(i);
								if (path.contains("default") && i != imagePaths.size() - 1) {
									imagePaths.remove(imagePaths.size() - 2);
								}
							}
						}
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
