/*
 * Shows every image in the device media store as a grid of micro thumbnails. onCreate queries only
 * the _ID column, ordered by id, into a static managed cursor and stores that column's index
 * statically. The nested adapter reads both statics, so it works only after onCreate has run. Each
 * cell moves the cursor to its position and loads the thumbnail for that id synchronously.
 */
package temp.app.galleryv2;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import pnd.app2.vault5.R;

/*
 *  an program to display thumbnail of images stored in the external storage card(/sdcard)
 */

public class GalleryHidder extends Activity {

	/**
	 * Static so the static adapter class can read it; it is shared by every instance of the
	 * activity.
	 */
	public static Cursor imageCursor;
	public GridView gridView;
	public static int IMAGE_INDEX;

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.gallery_hidder);
		String[] imageColumns = { MediaStore.Images.Media._ID };

		// get cursor from sdcard/pictures
		imageCursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns, null, null, MediaStore.Images.Media._ID);

		// get colm-index
		IMAGE_INDEX = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);

		// set gridview component
		gridView = findViewById(R.id.gridView1);

		// The adapter receives the application context, so its cells are built with that context
		// rather than with the activity.
		gridView.setAdapter(new ImageAdapter(getApplicationContext()));
	}

	public static class ImageAdapter extends BaseAdapter {

		public Context context;

		public ImageAdapter(Context context) {
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView imageView;
			System.out.println("convertView = " + convertView);
			if (convertView == null) {
				imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setPadding(5, 5, 5, 5);
				// New cells are fixed 100 by 100 pixel squares with 5 pixels of padding, and the
				// image is stretched to fill them.
				imageView.setLayoutParams(new AbsListView.LayoutParams(100, 100));

			} else {
				imageView = (ImageView) convertView;
			}
			// a reused cell is bound to this position's image too
			imageCursor.moveToPosition(position);
			int id = imageCursor.getInt(IMAGE_INDEX); // get image id
			imageView.setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id, MediaStore.Images.Thumbnails.MICRO_KIND, null));

			return imageView;
		}

		public int getCount() {
			return imageCursor.getCount();
		}

		/**
		 * Items and ids are just the position; the cursor row is looked up only in getView.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

	}

}
