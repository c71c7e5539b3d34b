package customgallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenleto.manbeard.editor.FlowerViewAct;
import com.tech.crop.view.Utility_ex;

import java.util.ArrayList;

import photoart.media.MediaGalleryController;

/**
 * The device's photos, album after album, in the picker grid. A tap decodes the photo into
 * Utility_ex.bits, its path into Utility_ex.pth, and returns RESULT_OK.
 */
public class ImagePickerActivity extends FlowerViewAct {

	@Override
	protected String[] items() {
		MediaGalleryController controller = new MediaGalleryController();
		controller.loadGalleryPhotosAlbums(this);
		ArrayList<String> photos = new ArrayList<String>();
		for (ArrayList<String> album : controller.albums.values()) {
			photos.addAll(album);
		}
		return photos.toArray(new String[0]);
	}

	@Override
	protected Bitmap thumb(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 4;
		return BitmapFactory.decodeFile(path, options);
	}

	@Override
	protected void picked(String path) {
		Utility_ex.pth = path;
		Utility_ex.bits = BitmapFactory.decodeFile(path);
	}
}
