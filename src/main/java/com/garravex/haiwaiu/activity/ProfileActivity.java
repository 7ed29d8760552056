/*
 * Shows and edits the user's profile: avatar, nickname, sex and birthday, all read from SPUtils on
 * start. Nickname and sex come back from ChangePersonActivity through onActivityResult, and the
 * birthday comes from a wheel dialog in setThreeShow; each of these edits sets the shared
 * "isChange" flag. The avatar is chosen through a bottom popup that starts the camera or a content
 * picker, and the resulting file is shown and uploaded at once by sendUerPhotoToServer. When back
 * is pressed with "isChange" set, savedata posts the text fields through sendUerMessage, which
 * copies the server's answer into SPUtils and finishes only on success.
 */
package com.garravex.haiwaiu.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.User;
import com.garravex.haiwaiu.mybean.UserList;
import com.garravex.haiwaiu.threelevellinkage.JudgeDate;
import com.garravex.haiwaiu.threelevellinkage.MyAlertDialog;
import com.garravex.haiwaiu.threelevellinkage.ScreenInfo;
import com.garravex.haiwaiu.threelevellinkage.WheelMain;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ProfileActivity extends BaseActivity implements OnClickListener{

	@Bind(R.id.tv_title)
	TextView tv_title;

	@Bind(R.id.fl_back)
	FrameLayout fl_back;

	@Bind(R.id.rl_change)
	RelativeLayout rl_change;

	@Bind(R.id.rl_changepassword)
	RelativeLayout rl_changepassword;

	@Bind(R.id.rl_name)
	RelativeLayout rl_name;

	@Bind(R.id.rl_sex)
	RelativeLayout rl_sex;

	@Bind(R.id.rl_birth)
	RelativeLayout rl_birth;

	@Bind(R.id.tv_sex)
	TextView tv_sex;

	@Bind(R.id.tv_birth)
	TextView tv_birth;

	@Bind(R.id.personimage)
	ImageView personimage;

	@Bind(R.id.tv_name)
	TextView tv_name;

	/**
	 * Bottom sheet holding the two photo options; it is built once in init and reused for every
	 * tap on rl_change.
	 */
	private PopupWindow popupWindow;
	private TextView tv_takephoto;
	private TextView tv_lookphoto;
	/**
	 * These codes let onActivityResult tell the camera result from the picker result; the name and
	 * sex screens use the literal codes 456 and 123 instead.
	 */
	private static final int REQUESTCODE_TAKE_PHOTO = 789;
	private static final int REQUESTCODE_PICK_PHOTO = 890;

	/**
	 * Last values returned by ChangePersonActivity; savedata reads the TextViews, not these
	 * fields.
	 */
	private String name;
	private int sex;
	private WheelMain wheelMain;
	/**
	 * Parses tv_birth in setThreeShow; its pattern matches the one passed to JudgeDate.isDate
	 * there.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_agreemnt);
		ButterKnife.bind(this);
		init();

	}

	/**
	 * Root view used as the anchor when the popup is shown at the bottom of the screen.
	 */
	private View main;
	/**
	 * Holds the sex label as stored in SPUtils, not the numeric code.
	 */
	private String user_sex;

	/**
	 * Must run after ButterKnife.bind, because it uses the bound views straight away.
	 */
	private void init() {
		// photoUrl is the head picture address stored by sendUerPhotoToServer after an upload, so
		// the avatar shown here is the last one the server returned.
		String photoUrl= SPUtils.getString(this, "photoUrl");
		Glide.with(this)
	    .load(photoUrl)
	    .into(personimage);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int height = metric.heightPixels; // 屏幕高度（像素）

		View popview = LayoutInflater.from(this).inflate(
				R.layout.profile_window, null);
		// The popup spans the full width and a fifth of the screen height, e.g. 384 px on a screen
		// 1920 px tall.
		popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,height/5);
		// Being focusable and outside-touchable with a background drawable lets a touch outside
		// the popup dismiss it, which in turn runs the dismiss listener below.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 监听pop窗口消失事件
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// Undoes the 0.7 dimming that onClick applies when the popup is shown.
				backgroundAlpha(1f);
			}
		});

		main=findViewById(R.id.main);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		tv_takephoto = (TextView) popview.findViewById(R.id.tv_takephoto);
		tv_lookphoto = (TextView) popview.findViewById(R.id.tv_lookphoto);

		tv_title.setText("个人资料");

		// Each stored value replaces the layout's default text only when it is non-empty.
		String user_nick = SPUtils.getString(ProfileActivity.this, "nickName");
		String user_birthday = SPUtils.getString(ProfileActivity.this, "user_birthday");
		 user_sex = SPUtils.getString(ProfileActivity.this, "user_sex");

		 if(!TextUtils.isEmpty(user_nick)){
			 tv_name.setText(user_nick);
		 }
		 if(!TextUtils.isEmpty(user_birthday)){
			 tv_birth.setText(user_birthday);
		 }
		 if(!TextUtils.isEmpty(user_sex)){
			 tv_sex.setText(user_sex);
		 }


		// All of these clicks, the two popup items included, go to the single onClick switch keyed
		// by view id.
		fl_back.setOnClickListener(this);
		rl_change.setOnClickListener(this);
		rl_changepassword.setOnClickListener(this);
		rl_name.setOnClickListener(this);
		rl_sex.setOnClickListener(this);
		rl_birth.setOnClickListener(this);

		tv_takephoto.setOnClickListener(this);
		tv_lookphoto.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.fl_back:
			  // With unsaved edits, back waits for the server save, which finishes the activity
			  // itself on success; without them, the activity closes at once. The slide transition
			  // is requested in both cases.
			  boolean isChaned = SPUtils.getBoolean(ProfileActivity.this, "isChange");
			  if(isChaned){
				  savedata();
			  }else{
				  finish();
			  }

			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;

		case R.id.rl_change://选择头像

			// Shows the photo choices and dims the activity window to 70% opacity until the popup
			// is dismissed.
			popupWindow.showAtLocation(main, Gravity.BOTTOM, 0, 0);
			backgroundAlpha(0.7f);
			break;

		case R.id.rl_name:
			// The "type" extra tells ChangePersonActivity which field to edit; request code 456 is
			// matched with result code 111 in onActivityResult.
			intent = new Intent(this, ChangePersonActivity.class);
			intent.putExtra("type", "name");
			startActivityForResult(intent, 456);
			break;

		case R.id.rl_sex:
			// Request code 123 pairs with result code 222, whose "sex" int extra sets tv_sex.
			intent = new Intent(this, ChangePersonActivity.class);
			intent.putExtra("type", "sex");
			startActivityForResult(intent, 123);
			break;

		case R.id.rl_birth:
			setThreeShow();
			break;

		case R.id.rl_changepassword:
			// The password screen is started without a request code and does not touch the
			// isChange flag.
			intent = new Intent(this, GetBackPassWordActivity.class);
			startActivity(intent);
			break;

		case R.id.tv_takephoto://拍照
			Toast.makeText(ProfileActivity.this, "拍照", Toast.LENGTH_SHORT).show();
			// No output URI is passed, so onActivityResult reads the result from the returned
			// intent's data or from its "data" extra.
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, REQUESTCODE_TAKE_PHOTO);
			popupWindow.dismiss();
			break;

		case R.id.tv_lookphoto://查看相册
			Toast.makeText(ProfileActivity.this, "查看相册", Toast.LENGTH_SHORT).show();
			Intent intent_lookPick = new Intent();
			 intent_lookPick.setType("image/*");
			 intent_lookPick.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent_lookPick, REQUESTCODE_PICK_PHOTO);
			// Dismissing the popup restores the window alpha through the dismiss listener.
			popupWindow.dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * Reads the current TextView contents rather than SPUtils, so it sends exactly what the screen
	 * shows.
	 */
	public void savedata() {
		String sexText = tv_sex.getText().toString().trim();
		String birth = tv_birth.getText().toString().trim();
		// Birthday text containing that character is sent as an empty string instead of a date.
		if(birth.contains("出")){
			birth = "";
		}
		// Maps the sex label back to a code: the male label gives "1", the female label "2", and
		// anything else, the undisclosed label included, gives "0". This is the inverse of the
		// mapping in onActivityResult.
		if(sexText.equals("男")){
			sendUerMessage(SPUtils.getString(ProfileActivity.this, "userId"), tv_name.getText().toString().trim(),"1", birth);
		}else if(sexText.equals("女")){
			sendUerMessage(SPUtils.getString(ProfileActivity.this, "userId"), tv_name.getText().toString().trim(),"2", birth);

		}else{
			sendUerMessage(SPUtils.getString(ProfileActivity.this, "userId"), tv_name.getText().toString().trim(),"0", birth);
		}
	}

	/**
	 * Opens a date wheel dialog seeded with the current birthday; only its confirm button changes
	 * anything.
	 */
	private void setThreeShow() {
		View timepickerview = LayoutInflater.from(ProfileActivity.this)
				.inflate(R.layout.timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo(this);
		wheelMain = new WheelMain(timepickerview);
		wheelMain.screenheight = screenInfo.getHeight();
		String time = tv_birth.getText().toString();
		Calendar calendar = Calendar.getInstance();
		// When tv_birth holds a valid date, the wheel starts there; otherwise, or if parsing
		// fails, it starts at today. Example: "1990-03-15" passes year 1990, month 2 and day 15,
		// because Calendar months count from zero.
		if (JudgeDate.isDate(time, "yyyy-MM-dd")) {
			try {
				calendar.setTime(dateFormat.parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		wheelMain.initDateTimePicker(year, month, day);
		// The cancel handler does nothing itself, so tv_birth and the flag stay as they were.
		MyAlertDialog dialog = new MyAlertDialog(ProfileActivity.this).builder()
				.setTitle("选择时间").setView(timepickerview)
				.setNegativeButton("取消", new OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
		dialog.setPositiveButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 保存选择的生日
				tv_birth.setText(wheelMain.getTime());
				// The birthday is stored locally at once and marked unsaved; the server receives
				// it only when back triggers savedata.
				SPUtils.put(ProfileActivity.this, "user_birthday", wheelMain.getTime());
				SPUtils.put(ProfileActivity.this, "isChange", true);

			}
		});
		dialog.show();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every branch reads the returned intent, so a null one changes nothing.
		if (data != null) {
			// Any result code other than 111 or 222 leaves the name or sex as it was.
			if (requestCode == 456 && resultCode == 111) {
				name = data.getStringExtra("name");
				tv_name.setText(name);
				SPUtils.put(ProfileActivity.this, "isChange", true);
			}
			if (requestCode == 123 && resultCode == 222) {
				sex = data.getIntExtra("sex", 0);
				// Code 0 shows the undisclosed label, 1 the male label and any other value the
				// female label; a missing extra defaults to 0.
				if (sex == 0) {
					tv_sex.setText("保密");
				} else if (sex == 1) {
					tv_sex.setText("男");
				} else {
					tv_sex.setText("女");
				}
				SPUtils.put(ProfileActivity.this, "isChange", true);
			} 
			// The photo branches run on any result code as long as an intent came back: the picked
			// image is resolved to a file path, shown and uploaded.
			if(requestCode == REQUESTCODE_PICK_PHOTO){
				Uri originalUri = data.getData();
				String picPath=getRealFilePath(this, originalUri);
				Bitmap photo = BitmapFactory.decodeFile(picPath); 
				personimage.setImageBitmap(photo);
				try {
					sendUerPhotoToServer(SPUtils.getString(ProfileActivity.this, "userId"),picPath);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else if(requestCode== REQUESTCODE_TAKE_PHOTO){
				// When the camera returns no URI, the path is null and the thumbnail bitmap in the
				// "data" extra is used instead.
				Uri originalUri = data.getData();
				String picPath=getRealFilePath(this, originalUri);
				Bitmap photo = BitmapFactory.decodeFile(picPath); 
				personimage.setImageBitmap(photo);

				if (null == originalUri) {  
					Bundle bundle = data.getExtras();  
					if (null != bundle) {   
						Bitmap bitmap = (Bitmap) bundle.get("data");
						// The thumbnail is written to user_photo.jpg at the external storage root,
						// replacing the previous file, and that file is uploaded.
						String dir = Environment.getExternalStorageDirectory() + "/";  
						String filename = "user_photo.jpg";  
						String path=savePicToSdcard(bitmap,dir,filename);  
						personimage.setImageBitmap(bitmap);
						try {
							sendUerPhotoToServer(SPUtils.getString(ProfileActivity.this, "userId"),path);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}  
				}  

			}
		}
	}

	/**
	 * Posts the profile asynchronously; sex is the "0", "1" or "2" code from savedata, and
	 * birthday may be empty.
	 */
	public void sendUerMessage(String userId,String nickName,String sex,String birthday) {
		// Clearing the flag before the request means a second back press while the request is in
		// flight leaves the screen without posting again.
		SPUtils.put(ProfileActivity.this, "isChange", false);
		Map<String, String> params = new HashMap<String,String >();
		params.put("client", "android");
		params.put("appVersion", "1.0");
		params.put("nickName", nickName);
		params.put("birthday", birthday);
		params.put("sex", sex);
		params.put("userId", userId);
		String url =HttpConstant.updateDataForApp;
		OkHttpClientManager.doPostHttpAsyn(
				url,
				new OkHttpClientManager.ResultCallback<UserList>() {
					@Override
					public void onError(Request request, Exception e) {
						// The changes stay marked, so the next back tries the save again.
						SPUtils.put(ProfileActivity.this, "isChange", true);
						Toast.makeText(ProfileActivity.this, "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(UserList response) {
						// A resultCode of -1 leaves the activity open with nothing stored.
						if (response.resultCode == -1) {
						} else {
							// The server's answer, not the values sent, becomes the local copy;
							// the sex code is turned back into its label with the same 0, 1, other
							// mapping used on screen.
							User data = response.getData();
							String user_birthday = data.getBirthday();
							String user_nick = data.getNickName();
							Integer user_sex = data.getSex();
							if(!TextUtils.isEmpty(user_nick)){
								SPUtils.put(ProfileActivity.this, "nickName",user_nick);
							}
							if(user_sex != null){
								if (user_sex == 0) {
									SPUtils.put(ProfileActivity.this, "user_sex","保密");
								} else if (user_sex == 1) {
									SPUtils.put(ProfileActivity.this, "user_sex","男");
								} else {
									SPUtils.put(ProfileActivity.this, "user_sex","女");
								}
								
							}
							if(!TextUtils.isEmpty(user_birthday)){
								SPUtils.put(ProfileActivity.this, "user_birthday",user_birthday);
							}
							// finish is reached only for a result other than -1, so the screen
							// closes only after a successful save.
							finish();
						}
					}

				}, params);

	}
	
	 /**
     * 设置添加屏幕的背景透明度
     */
   public void backgroundAlpha(float bgAlpha)
   {
       // Sets the alpha of the whole activity window, so 0.7 dims everything behind the popup and
       // 1 restores it.
       WindowManager.LayoutParams lp = getWindow().getAttributes();
       lp.alpha = bgAlpha; 
       getWindow().setAttributes(lp);
   }
	 
	/** 
     * 根据Uri获取图片绝对路径
     */  
    public static String getRealFilePath( final Context context, final Uri uri ) {  
        // A null URI gives null.
        if ( null == uri ) return null;  
        final String scheme = uri.getScheme();  
        String data = null;  
        // Schemeless and file URIs already carry the path.
        if ( scheme == null )  
            data = uri.getPath();  
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {  
            data = uri.getPath();  
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {  
            // For content URIs the media store's DATA column is queried; a cursor with no row or
            // without that column leaves data null.
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );  
            if ( null != cursor ) {  
                if ( cursor.moveToFirst() ) {  
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );  
                    if ( index > -1 ) {  
                        data = cursor.getString( index );  
                    }  
                }  
                cursor.close();  
            }  
            // A documents provider has no data column: the picture is copied into the cache and read from there.
            if ( data == null ) {
                // The copy always goes to the same cache file, so each call overwrites the last
                // one; if the stream cannot be opened or copied, null is returned.
                File copy = new File( context.getCacheDir(), "user_photo" );
                try ( InputStream in = context.getContentResolver().openInputStream( uri ); OutputStream out = new FileOutputStream( copy ) ) {
                    byte[] buffer = new byte[8192];
                    for ( int read; ( read = in.read( buffer ) ) != -1; ) {
                        out.write( buffer, 0, read );
                    }
                    data = copy.getPath();
                } catch ( IOException e ) {
                    e.printStackTrace();
                }
            }
        }  
        // Callers pass this result to BitmapFactory.decodeFile and to the upload, so a null result
        // reaches both.
        return data;  
    }

	/***
	 * Bitmap保存为本地jpg文件，失败时返回空字符串
	 */
	public static String savePicToSdcard(Bitmap bm, String dirPath, String picName) {
		// Starting from the empty string means a null bitmap and a write error both return "".
		String Path = "";
		if (bm != null) {
			// The name is appended directly, so dirPath must end with a separator, as the caller's
			// does.
			Path = dirPath + picName;
			File myCaptureDirFile = new File(Path);

			// An existing file of that name is deleted first and then written again.
			if (myCaptureDirFile.exists()) {
				myCaptureDirFile.delete();
			}

			try {
				OutputStream outStream = new FileOutputStream(myCaptureDirFile);
				// JPEG quality 100 keeps the most detail at the largest file size.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
				outStream.flush();
				outStream.close();
			} catch (IOException e) {
				Path = "";
			}
		}
		return Path;
	}

	/**
	 * Uploads the file as the "headPic" part with userId as a form parameter; both callers catch
	 * the declared IOException.
	 */
	public void sendUerPhotoToServer(String userId, String filepath) throws IOException {
		File file = new File(filepath);

		String url =HttpConstant.updateHeadPicForApp;
		OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<UserList>() {
			@Override
			public void onError(Request request, Exception e) {

			}

			@Override
			public void onResponse(UserList response) {
				if (response.getResultCode() == -1) {
				} else {
					User data = response.getData();
					String headpic = data.getHeadpic();
					// Storing the returned head picture address lets init show it on the next
					// visit.
					SPUtils.put(ProfileActivity.this, "photoUrl",headpic);
				}
			}
		},file,"headPic",new OkHttpClientManager.Param("userId",userId) );
	}

	 @Override  
	 public void onBackPressed() {  
		 // System back follows the same rule as the header's back button: unsaved edits trigger
		 // savedata, which closes the screen only after a successful response.
		 boolean isChaned = SPUtils.getBoolean(ProfileActivity.this, "isChange");
		 if (isChaned) {
			 savedata();
		 }else{
			 super.onBackPressed();  
		 }
    }  

}
