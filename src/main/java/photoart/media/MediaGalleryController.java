/*
 * Reads every image row that MediaStore lists on external storage and groups the file paths by
 * album name. Because albums is a LinkedHashMap, the albums keep the order in which each first
 * appears and the paths keep the cursor's order. Each call clears the map and fills it again.
 */
package photoart.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The device's photos from MediaStore: file paths grouped by album name, in the order MediaStore
 * gives them.
 */
public class MediaGalleryController {
	public final LinkedHashMap<String, ArrayList<String>> albums = new LinkedHashMap<String, ArrayList<String>>();

	public void loadGalleryPhotosAlbums(Context context) {
		albums.clear();
		String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				columns, null, null, null);
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			String album = cursor.getString(1);
			if (!albums.containsKey(album)) {
				albums.put(album, new ArrayList<String>());
			}
			albums.get(album).add(cursor.getString(0));
		}
		cursor.close();
	}
}
