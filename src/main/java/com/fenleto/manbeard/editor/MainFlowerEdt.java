/*
 * Shows a base photo and lets the user layer image stickers, asset-backed sticker views and text
 * boxes over it inside the layout fl, then flattens fl into one bitmap for the save screen.
 * Selection lives in shared fields: selectedSticker drives the opacity bar and the color strip,
 * mstickerView holds the sticker view in edit mode, and selectview holds the chosen text box.
 * Stickers and text picked in other screens come back through onActivityResult by request code,
 * which reads values those screens left in static Utils fields. The text layer flTextManager is
 * created only in fl's first pre-draw pass, so text can be added only after that pass. A
 * bright-screen wake lock is held while the screen is in the foreground.
 */
package com.fenleto.manbeard.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Ads.Inter_Ads;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.stickertext.DragTextView;
import com.stickertext.IEditImageInfo;
import com.stickertext.TextManagerListener;
import com.stickerview.ImageSticker;
import com.stickerview.StickerViews;
import com.tech.crop.view.Utility_ex;

import customgallery.ImagePickerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import photoart.media.MediaGalleryController;

import tech.flower.sticker.view.StickerImageView;
import tech.flower.sticker.view.StickerTextView;

/**
 * Receives the DragTextView callbacks (tap, delete, resize, size limit) and routes them to the
 * text box held in selectview.
 */
public class MainFlowerEdt extends Activity implements TextManagerListener {

	/**
	 * Request code whose result is read as a media-store image URI and then handed to CroperView.
	 */
	public static final int RESULT_FROM_GALLERY = 98;
	/**
	 * Static handle to the running instance, assigned in onCreate.
	 */
	public static MainFlowerEdt act;
	protected static final int RESULT_LOAD_IMAGE = 0;
	MediaGalleryController c;
	AbsoluteLayout absolute;
	int drawScreenWidth, drawScreenHeight;
	ImageView one, two, three, four, five, six;
	/**
	 * The 25 swatch thumbnails for color_adapter; a click at list position i tints with
	 * colorcode[i], so this array and colorcode must keep the same length and order.
	 */
	int[] imgarr = new int[] { R.drawable.thumb_1, R.drawable.thumb_2,
			R.drawable.thumb_3, R.drawable.thumb_4, R.drawable.thumb_5,
			R.drawable.thumb_6, R.drawable.thumb_7, R.drawable.thumb_8,
			R.drawable.thumb_9, R.drawable.thumb_10, R.drawable.thumb_11,
			R.drawable.thumb_12, R.drawable.thumb_13, R.drawable.thumb_14,
			R.drawable.thumb_15, R.drawable.thumb_16, R.drawable.thumb_17,
			R.drawable.thumb_18, R.drawable.thumb_19, R.drawable.thumb_20,
			R.drawable.thumb_21, R.drawable.thumb_22, R.drawable.thumb_23,
			R.drawable.thumb_24, R.drawable.thumb_25, };

	String[] colorcode = { "#f44336", "#e91e63", "#363f45", "#9b23af",
			"#6639b6", "#2095f2", "#00bbd3", "#009587", "#00bbd3", "#4bae4f",
			"#8ac249", "#ccdb38", "#fec006", "#fe9700", "#aa5747", "#5f7c8a",
			"#03a9f4", "#673ab7", "#28324e", "#571c56", "#2a7980", "#382514",
			"#fd7400", "#be1103", "#fcae88" };

	/**
	 * Filled with the names under the assets folder "crown"; it stays null if that listing throws.
	 */
	String[] StickerFolder;

	/**
	 * The text box that resize, delete and edit results act on; null when no text box is selected.
	 */
	DragTextView selectview = null;
	/**
	 * Every text box made by add_text, in the order it was added.
	 */
	ArrayList<DragTextView> dList = new ArrayList<DragTextView>();
	IEditImageInfo iEditInfo = new IEditImageInfo();
	PowerManager.WakeLock mWakeLock;

	Bitmap croppedImage;
	Bitmap image;

	/**
	 * Request codes for the add-text and edit-text results, both handled in onActivityResult.
	 */
	public static int RESULT_FROM_ADDTEXT = 222, Result_from_edittxt = 333;
	float opacity;
	Context c1;
	private File mFileTemp;
	Uri mImageUri;
	static boolean portrait;
	int w;
	int h;
	ImageButton BtnTattoo,addtext;
	SeekBar slider_view_seek_bar;
	LinearLayout Include_sliderview;
	ImageView color_ok;
	ImageView iv;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	Animation Anim;
	/**
	 * The last opacity-bar progress, from 0 to 255.
	 */
	int alpha;
	int screenWidth, screenHeight;

	String applicationname;
	/**
	 * The StickerViews made by addStickerView, in the order they were added; onTop moves an entry
	 * to the end and onDeleteClick removes it.
	 */
	private ArrayList<View> mViews = new ArrayList<View>();
	View slider_my_view, mainview, colorv, hairview;
	ImageSticker mCurrentSticker;
	HorizontalListView color_list;
	color_adapter adpt;
	/**
	 * gallery_pressed is set when the photo-picker button is used.
	 */
	public boolean adloaded = true, gallery_pressed = false;
	public Bitmap bit, bit1, clrbit;
	ImageSticker selectedSticker;
	/**
	 * The editing surface. It is the parent of every sticker and of the text layer, and the save
	 * button captures it as the output image.
	 */
	RelativeLayout fl;
	Drawable d = null;
	StickerViews mstickerView;
	
	 /**
	  * Both lists are created empty in onCreate.
	  */
	 public ArrayList<Bitmap> BitArray = null; 
	 public ArrayList<Bitmap> BitmapArray = null; 
	
	ArrayList<StickerViews> stickerList = new ArrayList<StickerViews>();

	/**
	 * Request code for a crop result; its data must carry the cropped file path under
	 * CroperView.IMAGE_PATH.
	 */
	private int REQ_CROP_IMAGE = 786;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on and runs full screen for as long as the editor is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_tattoo_ediitor);
		// Starts MediaGalleryController loading the device's photo albums before the layout is
		// wired up.
		loadMedia();
		TextView txtview_tittle = findViewById(R.id.main_editor_txt);
		Typeface tfD = Typeface.createFromAsset(getAssets(),
				"AvenirLTStd-Medium.otf");
		txtview_tittle.setTypeface(tfD);
		BitmapArray = new ArrayList<Bitmap>();
		BitArray = new ArrayList<Bitmap>();
		act = this;
		c1 = this;
		applicationname = getResources().getString(R.string.app_name);
		mainview = findViewById(R.id.main);
		slider_my_view = findViewById(R.id.sliderview);
		fl = findViewById(R.id.fl_Editor);
		colorv = findViewById(R.id.colorView);
		// The display size in pixels is also published through Utils.width and Utils.height for
		// other classes.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		h = metrics.heightPixels;
		w = metrics.widthPixels;
		Utils.width = w;
		Utils.height = h;
		color_list = findViewById(R.id.color_list);
		// The color strip stays hidden until the color button is pressed with a sticker selected.
		colorv.setVisibility(View.GONE);
		// Must run after color_list is found, because FindViewByID attaches the color list's item
		// listener.
		FindViewByID();
		hairview = findViewById(R.id.hairview);
		
		one = findViewById(R.id.i11);
		two = findViewById(R.id.i22);
		three = findViewById(R.id.i33);
		four = findViewById(R.id.i44);
		five = findViewById(R.id.i55);
		six = findViewById(R.id.i66);
		
			// A tap on an empty part of the canvas clears every selection border, ends edit mode
			// on sticker views and closes the opacity bar.
			fl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					closeAll();
					if (selectview != null)// text sticker
					{
						selectview.HideBorderView();
					}
					if (mCurrentView != null) {
						mCurrentView.setInEdit(false);
					}
					if (mstickerView != null) {
						mstickerView.setInEdit(false);
					}
					Utils.preventTwoClick(v);
				}
			});

		// Clears the static lists that HideAllBorder walks, so stickers from an earlier editor
		// session are not kept in them.
		Utils.Stricker_list.clear();
		Utils.seekbar_progress.clear();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		w = dm.widthPixels;
		h = dm.heightPixels - 44;

		// Acquired here; onPause releases the lock and onResume acquires it again. It is not
		// reference counted, so one release frees it however often it was acquired.
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
				"My Tag");
		mWakeLock.setReferenceCounted(false);
		mWakeLock.acquire();

		// Uses shared external storage when it is mounted and the app's private files folder
		// otherwise; imagesetPreview builds mImageUri from this file.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		Utils.positions = 0;
		// Needs iv from FindViewByID and mFileTemp from just above.
		imagesetPreview();
		
		// Sizes fl to the photo view's current size so overlays line up with the image, then opens
		// FlowerViewAct; its choice returns as TATTOO_CODE.
		one.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
				fl.setLayoutParams(params);
				
				Intent intent = new Intent (getApplicationContext(), FlowerViewAct.class);
				startActivityForResult(intent, TATTOO_CODE );
				Utils.preventTwoClick(v);
			}
		});

		// Adds the bundled sticker p1 straight away. Buttons three to six repeat these steps with
		// p2 to p5.
		two.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
				fl.setLayoutParams(params);
				
				 bit = BitmapFactory.decodeResource(getResources(), R.drawable.p1);
			       
			        ImageSticker sticker = new ImageSticker(getApplicationContext(), bit);
			        // This overload only records mCurrentSticker. selectedSticker is what the
			        // opacity and color controls act on, and stickerOperations adds the sticker to
			        // Utils.Stricker_list and clears the selection when it is deleted.
			        setCurrentSticker(sticker);
			        
			        selectedSticker=sticker;
			        
			        stickerOperations(sticker);
			        
			        fl.addView(sticker);
			        // Tapping a sticker calls disableAll on every ImageSticker child of fl, then
			        // shows this sticker's controls and makes it the target of the opacity and
			        // color controls.
			        sticker.setOnClickListener(new View.OnClickListener() {
			            
			            public void onClick(View v) {
			            	disableAll();
			            	
			                sticker.visiball();
			                
			                selectedSticker=sticker;
			            }
			        });
			        
			        Utils.preventTwoClick(v);
			}
		});

		// Same steps as button two, using p2.
		three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
				fl.setLayoutParams(params);
				
				 bit = BitmapFactory.decodeResource(getResources(), R.drawable.p2);
			       
				 ImageSticker sticker = new ImageSticker(getApplicationContext(), bit);
			        setCurrentSticker(sticker);
			        
			        selectedSticker=sticker;
			        
			        stickerOperations(sticker);
			        
			        fl.addView(sticker);
			        sticker.setOnClickListener(new View.OnClickListener() {
			            
			            public void onClick(View v) {
			            	disableAll();
			            	
			                sticker.visiball();
			                
			                selectedSticker=sticker;
			            }
			        });
			        Utils.preventTwoClick(v);
			}
		});

		// Same steps as button two, using p3.
		four.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
				fl.setLayoutParams(params);
				
				 bit = BitmapFactory.decodeResource(getResources(), R.drawable.p3);
			       
				 ImageSticker sticker = new ImageSticker(getApplicationContext(), bit);
			        setCurrentSticker(sticker);
			        
			        selectedSticker=sticker;
			        
			        stickerOperations(sticker);
			        
			        fl.addView(sticker);
			        sticker.setOnClickListener(new View.OnClickListener() {
			            
			            public void onClick(View v) {
			            	disableAll();
			            	
			                sticker.visiball();
			                
			                selectedSticker=sticker;
			            }
			        });
			        Utils.preventTwoClick(v);
			}
		});

		// Same steps as button two, using p4.
		five.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
				fl.setLayoutParams(params);
				
				 bit = BitmapFactory.decodeResource(getResources(), R.drawable.p4);
			       
				 ImageSticker sticker = new ImageSticker(getApplicationContext(), bit);
			        setCurrentSticker(sticker);
			        
			        selectedSticker=sticker;
			        
			        stickerOperations(sticker);
			        
			        fl.addView(sticker);
			        sticker.setOnClickListener(new View.OnClickListener() {
			            
			            public void onClick(View v) {
			            	disableAll();
			            	
			                sticker.visiball();
			                
			                selectedSticker=sticker;
			            }
			        });
			        Utils.preventTwoClick(v);
			}
		});

		// Same steps as button two, using p5.
		six.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
				fl.setLayoutParams(params);
				
				 bit = BitmapFactory.decodeResource(getResources(), R.drawable.p5);
			       
				 ImageSticker sticker = new ImageSticker(getApplicationContext(), bit);
			        setCurrentSticker(sticker);
			        
			        selectedSticker=sticker;
			        
			        stickerOperations(sticker);
			        
			        fl.addView(sticker);
			        sticker.setOnClickListener(new View.OnClickListener() {
			            
			            public void onClick(View v) {
			            	disableAll();
			            	
			                sticker.visiball();
			                
			                selectedSticker=sticker;
			            }
			        });
			        Utils.preventTwoClick(v);
			}
		});

		// Runs once, when fl has a measured size. The listener removes itself first, builds the
		// text layer at fl's size and restores the saved text; returning true lets the frame draw.
		fl.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {

					@Override
					public boolean onPreDraw() {
						fl.getViewTreeObserver().removeOnPreDrawListener(this);

						drawScreenWidth = fl.getWidth();
						drawScreenHeight = fl.getHeight();
						absolute = new AbsoluteLayout(getApplicationContext());

						addTextManagerView(drawScreenWidth, drawScreenHeight);
						setTextPreviewInfo();
						return true;
					}
				});

		try {
			// Lists the sticker assets; an IOException leaves StickerFolder unset.
			StickerFolder = getAssets().list("crown");
	          
		} catch (IOException e) {
		}
		
	}

	/**
	 * Binds the sticker button on every focus change; setOnClickListener replaces the earlier
	 * listener, so only one stays attached.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ImageButton button = findViewById(R.id.btntatto);

		// show the sticker strip and hide the other panels
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hairview.setVisibility(View.VISIBLE);
				slider_my_view.setVisibility(View.GONE);
				colorv.setVisibility(View.GONE);
				Utils.preventTwoClick(v);
			}
		});

	}
	
	/**
	 * Back asks for confirmation through showdialog instead of closing the screen.
	 */
	public void onBackPressed() {
		showdialog();
	}

	/**
	 * "Yes" returns to MainActivity and finishes this screen, and "no" only dismisses the sheet;
	 * touching outside the sheet does not close it.
	 */
	public void showdialog() {
		final BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.TransparentDialog);
		dialog.setContentView(R.layout.exit_bottom_sheet);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		final LinearLayout yes = dialog.findViewById(R.id.exit_vvv);
		final LinearLayout no = dialog.findViewById(R.id.not_v);
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent i = new Intent(MainFlowerEdt.this, MainActivity.class);
				startActivity(i);
				finish();
			}
		});
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Looks up the toolbar views and wires their listeners. Several listeners use fields (fl,
	 * mainview, hairview) that onCreate assigns only after this method returns; they are read when
	 * a button is clicked, not here.
	 */
	private void FindViewByID() {

		iv = findViewById(R.id.imageView1);
		ImageView btnBack = findViewById(R.id.btnBack);
		ImageView btnSave = findViewById(R.id.btnSave);
		BtnTattoo = findViewById(R.id.btntatto);
		
		ImageButton btncolor = findViewById(R.id.Btncolor);
		ImageButton btnTrans = findViewById(R.id.btnTrans);
		ImageButton btnpickimage = findViewById(R.id.BtnPickImage);
		slider_view_seek_bar = findViewById(R.id.slider_view_seek_bar);
		addtext = findViewById(R.id.btntext);
		slider_view_seek_bar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						alpha = progress;
						// Progress runs from 0 to 255, because btnTrans sets the max, and maps to
						// opacity 0..1. For example, 128 becomes about 0.502. The bar is only
						// shown when selectedSticker is non-null.
						selectedSticker.setOpacity(alpha / 255.0F);
					}
				});
		
		// Opens StickerviewAct and resizes fl to the photo first; addStickerView handles the
		// TATTOO_CODE_TEXT result and reads the chosen asset path from Utils.str.
		addtext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
				fl.setLayoutParams(params);
				
				Intent intent = new Intent(getApplicationContext(), StickerviewAct.class);
				startActivityForResult(intent, TATTOO_CODE_TEXT);
				Utils.preventTwoClick(v);
			}
		});

		Include_sliderview = findViewById(R.id.sliderview);

		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
				Utils.preventTwoClick(v);
			}
		});

		// The capture happens inside the Inter_Ads.loadgFull callback. All selection borders and
		// edit handles are hidden first so they do not appear in the saved image.
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				Inter_Ads.loadgFull(MainFlowerEdt.this, new Inter_Ads.MyListener() {
					@Override
					public void callback() {
						disableAll();
						if (selectview != null) {
							selectview.HideBorderView();
						}
						if (mstickerView != null) {
							mstickerView.setInEdit(false);
						}
						if (mCurrentView != null) {
							mCurrentView.setInEdit(false);
						}
						fl.setDrawingCacheEnabled(true);
						// The flattened canvas goes to SaveActivity through the static
						// Utility_ex.bitmap, not through the intent.
						Bitmap bitmap1 = Bitmap.createBitmap(fl.getDrawingCache());
						fl.setDrawingCacheEnabled(false);
						Utility_ex.bitmap = bitmap1;
						// A color click stores its list position in Utils.colopo, from 0 to 24;
						// 100 lies outside that range.
						Utils.colopo = 100;
						Utils.fono = 100;
						Intent i = new Intent(MainFlowerEdt.this, SaveActivity.class);
						startActivity(i);
						Utils.preventTwoClick(v);
					}
				});

			}
		});

		// Opens the opacity bar preloaded with the selected sticker's opacity. For example,
		// opacity 0.5 gives progress (int)127.5 = 127. With nothing selected it only shows a
		// toast.
		btnTrans.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (selectedSticker!=null) {
					opacity = selectedSticker.getOpacity();
					slider_view_seek_bar.setMax(255);
					slider_view_seek_bar.setProgress((int) (opacity * 255));
					mainview.setVisibility(View.VISIBLE);
					slider_my_view.setVisibility(View.VISIBLE);
					hairview.setVisibility(View.GONE);
					colorv.setVisibility(View.GONE);
				} else {
					hairview.setVisibility(View.GONE);
					colorv.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(),
							"Please Select Beard!", Toast.LENGTH_LONG).show();
				}
				Utils.preventTwoClick(v);
			}
		});

		// Opens the photo picker with request code 1905. On return, onActivityResult reloads the
		// base photo from Utility_ex.bits whatever the result code is.
		btnpickimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gallery_pressed = true;
				Intent intent = new Intent(getApplicationContext(), ImagePickerActivity.class);
				startActivityForResult(intent, 1905);
				Utils.gallery = false;
				Utils.b6 = true;
				Utils.camera = false;
				Utils.preventTwoClick(v);
			}
		});

		// Builds a new color_adapter each time the strip opens. The strip appears only when a
		// sticker is selected.
		btncolor.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (selectedSticker!=null) {
					Utils.colopo = 100;
					Utils.fono = 100;
					colorv.setVisibility(View.VISIBLE);
					hairview.setVisibility(View.GONE);
					slider_my_view.setVisibility(View.GONE);
					adpt = new color_adapter(getApplicationContext(), imgarr);
					color_list.setAdapter(adpt);
				}else {
					hairview.setVisibility(View.GONE);
					slider_my_view.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(),
							"Please Select Beard!", Toast.LENGTH_LONG).show();
				}
				Utils.preventTwoClick(v);
			}
		});

		

		// Utils.colopo is updated even when no sticker is selected. With a sticker, position 1
		// tints it with colorcode[1], "#e91e63".
		color_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Utils.colopo = position;
				adpt.notifyDataSetChanged();
				if (selectedSticker!=null) {
					Utils.pos = position;

					selectedSticker.applyColorFilter(colorcode[Utils.pos]);
				} else {
					Toast.makeText(getApplicationContext(),
							"Please Select Beard!", Toast.LENGTH_LONG).show();
				}
				Utils.preventTwoClick(view);

			}
		});

	}
	/**
	 * A BitmapDrawable gives back its own bitmap. Any other drawable is drawn into a new ARGB_8888
	 * bitmap at its intrinsic width and height.
	 */
	private Bitmap convertDrawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable)drawable).getBitmap();
		}

		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bitmap;
	}
	

	public void imagesetPreview() {

		croppedImage = MainActivity.selectedImage;

		iv.setImageBitmap(Utility_ex.bits);

		MainActivity.isFirstActivity = false;
		mImageUri = Uri.parse("file://" + mFileTemp.getAbsolutePath());

	}

	/**
	 * Include_sliderview and slider_my_view are both found by R.id.sliderview, so this closes the
	 * opacity bar.
	 */
	public void Strip_2_close() {
		Include_sliderview.setVisibility(View.GONE);
	}
	/**
	 * Hides the borders of every sticker and text view in the static Utils lists, resets
	 * Utils.view_id to 0 and closes the opacity bar.
	 */
	private void closeAll() {
		HideAllBorder();

		Utils.view_id = 0;
		

		Strip_2_close();
	}

	/**
	 * Sorts results by request code. The 1905 check stands apart from the else-if chain and
	 * ignores resultCode, so the base photo is reloaded on any return from the picker.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (requestCode == 1905) {
			iv.setImageBitmap(Utility_ex.bits);
		}

		if (requestCode == RESULT_FROM_GALLERY && resultCode == RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			// Reads the file path from the media store's DATA column, then passes both path and
			// URI to CroperView through static fields and closes this editor.
			Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			Utility_ex.pth = cursor.getString(columnIndex);
			Utility_ex.image=selectedImage;
			cursor.close();

			Intent in=new Intent(MainFlowerEdt.this,CroperView.class);
			in.putExtra("isFromMain",true);
			in.putExtra("camera","gallery");
			startActivity(in);
			finish();

		}     
		else if (resultCode == RESULT_OK && requestCode == REQ_CROP_IMAGE) {
			final String resultPath = data.getStringExtra(CroperView.IMAGE_PATH);
			if (resultPath == null) {
				return;
			}
			// Decodes the cropped file and keeps an RGB_565 copy, which stores 2 bytes per pixel.
			image = BitmapFactory.decodeFile(resultPath).copy(Bitmap.Config.RGB_565, false);
			iv.setImageBitmap(image);
		}
		else if (resultCode == RESULT_OK && requestCode == TATTOO_CODE) {

			// counter alternates with each sticker result: 1 after the first, 0 after the second,
			// 1 after the third.
			counter++;
			if (counter == 2) {
				counter = 0;
			}

			if (Utils.SelectedTattooName != null && Utils.SelectedTattooName.length() > 0) {
				if (Utils.SelectedTattooName.startsWith("assets://")) {
					InputStream is = null;
					try {
						String s = Utils.SelectedTattooName.replace("assets://crown/", "");
						is = getAssets().open("crown/" + s);
						d = Drawable.createFromStream(is, null);
						is.close();
						addMySticker(convertDrawableToBitmap(d));
						Utils.SelectedTattooName = null;
					} catch (IOException e) {
						e.printStackTrace();
					}

				} else {
					// The download runs off the UI thread, which may not use the network.
					final String url = Utils.SelectedTattooName;
					// The bitmap is fetched on a new thread and added on the UI thread, because
					// views may only change on the UI thread.
					new Thread(new Runnable() {
						public void run() {
							final Bitmap downloaded = getBitmapFromURL(url);
							runOnUiThread(new Runnable() {
								public void run() {
									addMySticker(downloaded);
								}
							});
						}
					}).start();
				}

			}

		}

		else if (resultCode == RESULT_OK && requestCode == TATTOO_CODE_TEXT) {
			addStickerView();
		}
		else if (resultCode == RESULT_OK && requestCode == RESULT_FROM_ADDTEXT) {
			// Utils.savedtxt holds the text typed in the add-text screen.
			add_text(Utils.savedtxt);
			Utils.textadded=true;
		}
		else if (resultCode == RESULT_OK && requestCode == Result_from_edittxt) {
			Utils.textadded=true;
			String edittext = Utils.savedtxt;
			if (selectview != null) {
				selectview.SetTextString(edittext);
				selectview.SetTextColor(Utils.fontcolorcode);
				// The font name "default" keeps the text box's current typeface; any other value
				// is loaded as an asset font path.
				if (!Utils.fontname.equals("default")) {
					Typeface face = Typeface.createFromAsset(
							getApplicationContext().getAssets(),
							Utils.fontname);
					selectview.SetTextFontStyle(face);
				}
			}
		}


		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Makes a sticker view from the asset path in Utils.str, adds it full size over fl, appends it
	 * to mViews and puts it in edit mode. Utils.str is set to "" once the asset has loaded.
	 */
	private void addStickerView() {

		final StickerViews stickerView = new StickerViews(this);
		
		InputStream is;
		try {
			if (Utils.str!=null) {
				is = getAssets().open(Utils.str);
				stickerView.setBitmap(convertDrawableToBitmap(Drawable
						.createFromStream(is, null)));
				is.close();
				Utils.str="";
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		stickerView.setOperationListener(new StickerViews.OperationListener() {
			@Override
			public void onDeleteClick() {
				// Deleting a sticker view removes it from both mViews and fl.
				mViews.remove(stickerView);
		
				fl.removeView(stickerView);
			}

			@Override
			public void onEdit(StickerViews mstickerView) {
				// mstickerView is non-null here because addStickerView makes every new view
				// current as it adds it.
				MainFlowerEdt.this.mstickerView.setInEdit(false);
				MainFlowerEdt.this.mstickerView = mstickerView;
				MainFlowerEdt.this.mstickerView.setInEdit(true);
			}

			@Override
			public void onTop(StickerViews stickerView) {
				// Moves the view to the end of mViews. Only the list order changes; the child
				// order of fl is untouched.
				int position = mViews.indexOf(stickerView);
				if (position == mViews.size() - 1) {
					return;
				}
				StickerViews stickerTemp = (StickerViews) mViews.remove(position);
				mViews.add(mViews.size(), stickerTemp);
			}
		});
		
		// MATCH_PARENT makes the sticker view cover all of fl, so it can be dragged anywhere on
		// the canvas.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		fl.addView(stickerView, layoutParams);
		mViews.add(stickerView);
		setCurrentSticker(stickerView);

	}

	/**
	 * Turns off edit mode on the previous sticker view before turning it on for the new one. Among
	 * views set through this method, only the last one is left in edit mode.
	 */
	private void setCurrentSticker(StickerViews stickerView) {
		if (mstickerView != null) {
			mstickerView.setInEdit(false);
		}
		mstickerView = stickerView;
		mstickerView.setInEdit(true);
	}


	/**
	 * Opens the URL, decodes the response and scales the result to 400 by 400 pixels without
	 * filtering, whatever its shape. It returns null on IOException and must run off the UI
	 * thread.
	 */
	private Bitmap getBitmapFromURL(String strURL) {
		try {
			URL url = new URL(strURL);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
			return Bitmap.createScaledBitmap(myBitmap, 400, 400, false);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Request codes for the sticker picker (FlowerViewAct) and the sticker-view picker
	 * (StickerviewAct).
	 */
	private static final int TATTOO_CODE = 5656, TATTOO_CODE_TEXT = 6565;

	/**
	 * Goes through the static Utils lists, not fl's children, so only stickers and text registered
	 * in those lists are reached.
	 */
	private void HideAllBorder() {
		for (StickerImageView iv : Utils.Stricker_list) {
			iv.hideButtonAndBorder();
		}
		for (StickerTextView tiv : Utils.Stricker_text_list) {
			tiv.hideButtonAndBorder();
		}
	}

	int counter = 0;

	/**
	 * Copies the whole of src into dst through file channels, overwriting dst.
	 */
	public void copy(File src, File dst) throws IOException {
		FileInputStream inStream = new FileInputStream(src);
		FileOutputStream outStream = new FileOutputStream(dst);
		FileChannel inChannel = inStream.getChannel();
		FileChannel outChannel = outStream.getChannel();
		inChannel.transferTo(0, inChannel.size(), outChannel);
		inStream.close();
		outStream.close();
	}

	/**
	 * Keeps the controller in c after it starts loading the photo albums.
	 */
	void loadMedia() {
		c = new MediaGalleryController();
		c.loadGalleryPhotosAlbums(getApplicationContext());
	}

	/**
	 * Releases the wake lock before the activity is torn down.
	 */
	@Override
	public void onDestroy() {
		mWakeLock.release();
		super.onDestroy();
		System.gc();
	}

	@Override
	public void onPause() {
		if (null != mWakeLock) {
			mWakeLock.release();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		if (null != mWakeLock) {
			mWakeLock.acquire();
		}
		super.onResume();
	}

	/**
	 * Makes a newly added text box the selection.
	 */
	public void onAddViewListener(DragTextView view) {
		selectview = view;
	}

	// hides the border of every text view except the selected one
	Runnable _uncheckView = new Runnable() {
		@Override
		public void run() {
			// Casts every child of flTextManager to DragTextView. add_text and setTextPreviewInfo
			// add only DragTextViews to this layer, which keeps the cast valid.
			int count = flTextManager.getChildCount();
			for (int i = 0; i < count; i++) {
				DragTextView view = (DragTextView) flTextManager.getChildAt(i);
				if (view != selectview) {
					view.HideBorderView();
				}
			}
		}
	};

	/**
	 * The tapped view sits two levels inside its DragTextView, so the grandparent is the text box.
	 * A new selection gets a border and the others lose theirs; tapping the current selection does
	 * nothing.
	 */
	public void onTapListener(View view) {
		DragTextView drawview = (DragTextView) view.getParent().getParent();
		if (drawview != selectview) {
			selectview = drawview;
			selectview.ShowBorderView(R.drawable.border_textview);
			_uncheckView.run();
		}
	}

	public void onSingleTapOnTextView() {
		if (selectview != null) {
			selectview.ShowBorderView(R.drawable.border_textview);
		}
	}

	public void onDoubleTapOnTextView() {
	}

	/**
	 * Besides removing the selected box, resets the text flag and sets the font color back to
	 * black for the next text.
	 */
	public void onTextDeleteTapListener() {
		if (selectview != null) {

			flTextManager.removeView(selectview);
			selectview = null;

			Utils.textadded=false;
			Utils.fontcolorcode=Color.BLACK;
			
		}
	}

	public void onLayoutParamsTvModified(FrameLayout.LayoutParams params) {
		if (selectview != null) {
			selectview.setLayoutParmasExistView(params);
		}
	}

	public void onTextTopTapListener() {
	}

	/**
	 * Ignores its argument and reports whether the selected text is below 24: a size of 20 gives
	 * true, and 24 or more gives false. selectview must be set.
	 */
	@Override
	public boolean onSizeLessExceed(boolean b) {
		if (selectview.getTextSize() >= 24.0f)
			return false;
		else
			return true;
	}

	/**
	 * Builds a text box with resize, delete and bring-to-top icons and a 24 dp size, applies the
	 * current font color and font, and adds it to the text layer, dList and
	 * Utils.Stricker_text_list.
	 */
	public void add_text(String str) {
		final DragTextView addView = new DragTextView(this,
				str);

		addView.intializeview(R.drawable.icon_resize,
				R.drawable.icon_delete, R.drawable.icon_top_enable,
				R.drawable.border_textview,
				dpToPx(24));
		addView.SetTextColor(Utils.fontcolorcode);
		
		if (!Utils.fontname.equals("default")) {
			final Typeface face = Typeface.createFromAsset(
					getApplicationContext().getAssets(), Utils.fontname);
			addView.SetTextFontStyle(face);
		}

		flTextManager.addView(addView);
		dList.add(addView);
		Utils.Stricker_text_list.add(addView);
		Utils.textadded=true;
	}

	/**
	 * Rounds dp times the screen density. For example, 24 dp at density 2.75 gives 66 px.
	 */
	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getApplicationContext()
				.getResources().getDisplayMetrics();
		return Math.round(dp * displayMetrics.density);
	}

	FrameLayout flTextManager;

	/**
	 * The layer matches fl's measured size and is a child of fl, so stickers added to fl later are
	 * drawn above it.
	 */
	private void addTextManagerView(int drawScreenWidth, int drawScreenHeight) {
		flTextManager = new FrameLayout(this);
		flTextManager.setLayoutParams(new FrameLayout.LayoutParams(
				drawScreenWidth, drawScreenHeight));
		fl.addView(flTextManager);

	}

	/**
	 * Clears the text layer, then rebuilds one box per saved entry with its text, color, position
	 * and rotation. Borders stay hidden and selectview stays null, so no restored box starts
	 * selected.
	 */
	private void setTextPreviewInfo() {

		if (flTextManager != null) {
			flTextManager.removeAllViews();
			if (iEditInfo.textarr != null) {
				final int count = iEditInfo.textarr.size();
				for (int i = 0; i < count; i++) {
					selectview = null;
					final DragTextView addView = new DragTextView(
							this, "Some \nText Here...");
					addView.intializeview(R.drawable.icon_resize,
							R.drawable.icon_delete,
							R.drawable.icon_top_enable,
							R.drawable.border_textview,
							dpToPx(24));
					addView.SetTextString(iEditInfo.textarr.get(i).usertext);
					addView.SetTextColor(iEditInfo.textarr.get(i).usercolor);
					addView.setLayoutParmasExistView(iEditInfo.textarr.get(i).params, iEditInfo.textarr.get(i).paramsRotation);
					flTextManager.addView(addView);
					selectview = null;
					addView.HideBorderView();
				}

			}

		}
	}

	/**
	 * Runs the same steps as the bundled sticker buttons, for a bitmap loaded from an asset or
	 * downloaded.
	 */
	public void addMySticker(Bitmap icon) {
		final ImageSticker sticker = new ImageSticker(getApplicationContext(), icon);
		setCurrentSticker(sticker);
		
		selectedSticker=sticker;

		stickerOperations(sticker);

		fl.addView(sticker);
		sticker.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				disableAll();

				sticker.visiball();

				selectedSticker=sticker;
			}
		});
	}
	

	/**
	 * A deleted sticker clears selectedSticker and closes the opacity bar. After that the opacity and
	 * color buttons show the toast instead of acting on a removed view.
	 */
	public void stickerOperations(final ImageSticker sticker) {
		// Registering the sticker here lets closeAll and HideAllBorder reach it.
		Utils.Stricker_list.add(sticker);
		sticker.setOperationListener(new ImageSticker.OperationListener() {
			@Override
			public void onDeleteClick() {
				selectedSticker=null;
				slider_my_view.setVisibility(View.GONE);
			}
		});
	}
	

	/**
	 * Decodes a named asset into a bitmap and returns null if the asset cannot be opened.
	 */
	public static Bitmap getbitmapfromsticker(Context con, String name) {

		InputStream istr;
		Bitmap bitmap = null;

		try {
			istr = con.getAssets().open(name);
			bitmap = BitmapFactory.decodeStream(istr);

		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;

	}
	
	/**
	 * Reaches only the direct children of fl that are ImageSticker; sticker views and the text
	 * layer are left as they are.
	 */
	public void disableAll() {
		for(int i=0;i<fl.getChildCount();i++)
		{
			if (fl.getChildAt(i) instanceof ImageSticker)
			{
				((ImageSticker)fl.getChildAt(i)).disableAll();
			}
		}
		
	}

	/**
	 * Unlike the StickerViews overload, this only records the sticker and does not change any edit
	 * mode.
	 */
	public void setCurrentSticker(ImageSticker s) {
		mCurrentSticker = s;
	}

	/**
	 * Cleared from edit mode by canvas taps and by save; it is assigned only in setCurrentEdit.
	 */
	private StickerViews mCurrentView;

	/**
	 * Same hand-off as setCurrentSticker(StickerViews): the old view leaves edit mode before the
	 * new one enters it.
	 */
	private void setCurrentEdit(StickerViews stickerView) {
		if (mCurrentView != null) {
			mCurrentView.setInEdit(false);
		}
		mCurrentView = stickerView;
		mCurrentView.setInEdit(true);
	}

}
