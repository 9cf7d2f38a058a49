/*
 * Completes the profile screen. After the layout is set, onViewChanged binds the views, attaches
 * tap handlers for avatar, name, sex, birthday and logout, and fetches the current profile from
 * Custom/Users/Info.ashx through ProfileRequestCallback. Edits come back through onActivityResult
 * as a chain of request codes: 1 returns an edited name, and 2 returns the picked image path,
 * which goes on to the square cropper. 110 then returns the cropped bytes. Each finished edit is
 * saved through updateProfileField from the base class.
 */
package com.alririx.shangfayun.ui.activity.personal;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.ui.listener2.BirthdayPickerListener;
import app.ui.listener2.DismissDialogListener;
import app.ui.listener2.GenderPickerListener;
import app.ui.listener2.MyProfileCloseListener;
import app.ui.listener2.ProfileConfirmListener;
import app.ui.listener2.ProfileGalleryCallback;
import app.ui.listener2.ProfileRequestCallback;
import app.ui.listener2.ReadStoragePermissionListener;

import app.util2.AppUtils;
import app.client.common.ui.dialog.TitleListDialog;
import app.ui.widget.transform.RoundedCornerTransform;
import app.util.JsonUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.snackbar.Snackbar;
import com.h3c.androidclipsquare.ClipSquareActivity;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.FieldItem;
import com.alririx.shangfayun.pojo.http.AppRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import library.android.permission.PermissionHelper;
import org.androidannotations.api.view.OnViewChangedListener;

public final class MyProfileActivity_
  extends MyProfileActivity
  implements HasViews, OnViewChangedListener
{
  public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  public MyProfileActivity_()
  {
    new HashMap<>();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier localNotifier = viewInjector;
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(localNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_my_profile);
  }
  
  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    this.rootView = viewFinder.internalFindViewById(R.id.rootLayout);
    this.titleView = ((TextView)viewFinder.internalFindViewById(R.id.base_title));
    this.backView = ((TextView)viewFinder.internalFindViewById(R.id.base_back));
    this.avatarView = ((ImageView)viewFinder.internalFindViewById(R.id.headerImage));
    this.nameView = ((TextView)viewFinder.internalFindViewById(R.id.username));
    this.sexView = ((TextView)viewFinder.internalFindViewById(R.id.sex));
    this.phoneView = ((TextView)viewFinder.internalFindViewById(R.id.phone));
    this.birthdayView = ((TextView)viewFinder.internalFindViewById(R.id.birthday));
    View avatarSpan = viewFinder.internalFindViewById(R.id.span1Bg);
    View nameSpan = viewFinder.internalFindViewById(R.id.span2Bg);
    View sexSpan = viewFinder.internalFindViewById(R.id.span3Bg);
    View birthdaySpan = viewFinder.internalFindViewById(R.id.span5Bg);
    View submitBtn = viewFinder.internalFindViewById(R.id.submitBtn);
    // Each span is optional in the layout, and a missing one simply gets no handler.
    if (avatarSpan != null) {
      avatarSpan.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyProfileActivity activity = MyProfileActivity_.this;
          ProfileGalleryCallback callback = new ProfileGalleryCallback(activity);
          // Without read access, the handler checks whether a rationale should be shown. If so, a
          // Snackbar that stays until acted on explains the need, and its OK action goes on to the
          // request; otherwise the permission is requested directly. Both paths hand over the same
          // callback.
          if (!PermissionHelper.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
              String text = "需要获取文件读取权限，用于选择上传文件。";
              Snackbar.make(activity.rootView, text, Snackbar.LENGTH_INDEFINITE)
                      .setAction("OK", new ReadStoragePermissionListener(activity, callback))
                      .show();
            } else {
              PermissionHelper.requestPermission(activity, "android.permission.READ_EXTERNAL_STORAGE", callback);
            }
          } else {
            activity.showImagePicker();
          }
        }
      });
    }
    if (nameSpan != null) {
      nameSpan.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyProfileActivity_ activity = MyProfileActivity_.this;
          // The current name is passed as the starting value, and the edited one returns with
          // request code 1.
          Intent intent = new Intent(activity, InputEditActivity_.class);
          intent.putExtra("title", "更改姓名");
          intent.putExtra("value", activity.nameView.getText().toString());
          activity.startActivityForResult(intent, 1);
        }
      });
    }
    if (sexSpan != null) {
      sexSpan.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyProfileActivity_ activity = MyProfileActivity_.this;
          // Codes 0 and 1 match the mapping bindUser uses for Sexs.
          FieldItem[] sexFields = {new FieldItem(0, "男"), new FieldItem(1, "女")};
          new TitleListDialog(activity, "选择性别", sexFields, new GenderPickerListener(activity, sexFields)).dialog.show();
        }
      });
    }
    if (birthdaySpan != null) {
      birthdaySpan.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyProfileActivity activity = MyProfileActivity_.this;
          String birthdayText = activity.birthdayView.getText().toString();
          // An empty field starts the picker at 1990-01-01.
          if (TextUtils.isEmpty(birthdayText))
            birthdayText = "1990-01-01";

          Calendar calendar = Calendar.getInstance();
          calendar.setTime(JsonUtil.parseDate(birthdayText, "yyyy-MM-dd"));

          DatePickerDialog.OnDateSetListener listener = new BirthdayPickerListener(activity, calendar);
          // Calendar.MONTH is zero-based, which is what DatePickerDialog expects; "1990-01-01"
          // gives year 1990, month 0 and day 1.
          int year = calendar.get(Calendar.YEAR);
          int month = calendar.get(Calendar.MONTH);
          int date = calendar.get(Calendar.DATE);

          new DatePickerDialog(activity, listener, year, month, date).show();
        }
      });
    }
    if (submitBtn != null) {
      submitBtn.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyProfileActivity_ activity = MyProfileActivity_.this;
          // Logout only happens after the user confirms in this dialog; cancelling goes through
          // DismissDialogListener.
          new AlertDialog.Builder(activity)
                  .setTitle(R.string.notice)
                  .setMessage("确定要退出登录")
                  .setPositiveButton("退出", new ProfileConfirmListener(activity))
                  .setNegativeButton(R.string.cancel, new DismissDialogListener(activity))
                  .show();
        }
      });
    }
    
    this.titleView.setText("我的资料");
    this.backView.setVisibility(View.VISIBLE);
    this.backView.setOnClickListener(new MyProfileCloseListener(this));
    
    // The profile is fetched every time onViewChanged runs, that is, on each setContentView.
    AppRequest request = new AppRequest.Build("Custom/Users/Info.ashx").create();
    new HttpFormFuture.Builder(this).setData(request).setListener(new ProfileRequestCallback(this)).execute();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    case 1: 
      // -1 is Activity.RESULT_OK. The name is shown at once and then saved as NickName.
      if (resultCode == -1)
      {
        String name = data.getStringExtra("value");
        nameView.setText(name);
        updateProfileField("NickName", name);
      }
      break;
    case 2: 
      if ((resultCode == -1) && (data != null))
      {
        // Only the first path is used, since the picker allows a single selection.
        List<String> mSelected = data.getStringArrayListExtra("extra_result_selection_path");
        Intent intent = new Intent(this, ClipSquareActivity.class);
        intent.putExtra("photo", mSelected.get(0));
        startActivityForResult(intent, 110);
      }
      break;
    case 110: 
      if ((resultCode == -1) && (data != null))
      {
        // The cropped image arrives as bytes under "bitmap" and is uploaded as the Pic field.
        byte[] bitmap = data.getByteArrayExtra("bitmap");
        updateProfileField("Pic", bitmap);
        
        // Caching is skipped so Glide shows these exact bytes instead of an earlier cached avatar.
        // The new image appears before the upload has finished.
        AppUtils.glideWith(this)
                .load(bitmap)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.img_loading)
                .transform(new CenterCrop(), new RoundedCornerTransform(4))
                .error(R.mipmap.img_loading)
                .into(avatarView);
      }
      break;
    }
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    viewInjector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged(this);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Lookups made by onViewChanged go through the activity's own findViewById.
    return (T) findViewById(id);
  }
}
