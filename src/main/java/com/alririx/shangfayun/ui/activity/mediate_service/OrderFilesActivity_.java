/*
 * Wires the order-files screen to its layout and launch intent. It reads the OrderInfo extra
 * before the content view is set, because the view-binding callback seeds the list from
 * orderInfo.FileList. It then sets up the list and adapter and starts the first server load. When
 * a file comes back from the picker, it resolves the Uri to a filesystem path, or reads the
 * content into memory, and passes the result to uploadFile. FragmentBuilder starts the screen from
 * a fragment.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util2.AppUtils;

import com.android.agnetty.utils.StringUtil;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderFilesActivity_
  extends OrderFilesActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-activity notifier; each setContentView overload tells it to call onViewChanged, which
   * binds the views.
   */
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public OrderFilesActivity_()
  {
    new HashMap<>();
  }

  public static FragmentBuilder builderForFragment(Fragment fragment)
  {
    return new FragmentBuilder(fragment);
  }

  /**
   * The value is read only when the "orderInfo" key is present; otherwise orderInfo keeps whatever
   * it held before.
   */
  public final void loadOrderInfo()
  {
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("orderInfo"))) {
      this.orderInfo = ((OrderInfo)extras.getSerializable("orderInfo"));
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }

  /**
   * Called after the content view is set. It binds the title bar and list, routes the back and
   * right buttons to onBackClick and onUploadClick, and seeds fileList from the order's embedded
   * files so rows appear before loadFileList replaces them.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titleView = ((TextView)hasViews.internalFindViewById(R.id.base_title));
    this.backView = ((TextView)hasViews.internalFindViewById(R.id.base_back));
    this.rightView = ((TextView)hasViews.internalFindViewById(R.id.base_right));
    this.listView = ((SwipeRecyclerView)hasViews.internalFindViewById(R.id.listView));
    this.titleView.setText("文件");
    this.backView.setVisibility(View.VISIBLE);
    this.backView.setOnClickListener(this::onBackClick);
    this.rightView.setText("上传");
    this.rightView.setVisibility(View.VISIBLE);
    this.rightView.setOnClickListener(this::onUploadClick);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    this.listView.setHasFixedSize(true);
    this.listView.addItemDecoration(new OrderFilesActivity.SpacingDecoration(12));
    this.listView.setLayoutManager(manager);
    this.fileList.addAll(this.orderInfo.FileList);
    this.adapter = new OrderFilesActivity.FileAdapter();
    this.listView.setAdapter(this.adapter);
    loadFileList();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // 1 equals REQUEST_CODE_OPEN_DOCUMENT and -1 is Activity.RESULT_OK; cancelled picks and other
    // request codes are ignored.
    if ((requestCode == 1) && (resultCode == -1))
    {
      Uri uri = data.getData();
      String path;
      // Document Uris are resolved by provider authority first, then plain content Uris, then file
      // Uris; anything left unresolved ends with a null path.
      if (DocumentsContract.isDocumentUri(this, uri))
      {
        if ("com.android.externalstorage.documents".equals(uri.getAuthority()))
        {
          // External-storage document ids have the form "volume:relative/path". For example,
          // "primary:Download/a.pdf" becomes the external storage directory plus
          // "/Download/a.pdf".
          String[] idParts = DocumentsContract.getDocumentId(uri).split(":");
          if ("primary".equalsIgnoreCase(idParts[0]))
          {
            path = Environment.getExternalStorageDirectory() + "/" + idParts[1];
          }
          else
          {
            StringBuilder pathBuilder = new StringBuilder();
            // This is reset first, so a volume found for an earlier pick is not reused.
            AppUtils.secondaryStoragePath = null;
            StorageManager storageManager = (StorageManager)getSystemService(Context.STORAGE_SERVICE);
            if (storageManager != null) {
              try
              {
                // getVolumePaths and getVolumeState are hidden StorageManager methods reached
                // through reflection; when either is missing or blocked, no secondary volume is
                // found.
                String[] volumePaths = (String[])storageManager.getClass().getMethod("getVolumePaths", new Class[0]).invoke(storageManager, new Object[0]);
                if (volumePaths != null)
                {
                  Method getVolumeState = storageManager.getClass().getMethod("getVolumeState", new Class[] { String.class });
                  int mountedCount = 0;
                  // The loop counts mounted volumes and keeps the path of the second one. For
                  // example, with internal storage and an SD card both mounted, the SD card's path
                  // is stored and the final count is 2.
                  for (int index = 0; index < volumePaths.length; index++)
                  {
                    String volumePath = volumePaths[index];
                    // 第二个已挂载的存储卷视为外置SD卡
                    if ((Environment.MEDIA_MOUNTED.equals(getVolumeState.invoke(storageManager, new Object[] { volumePath }))) && (2 == ++mountedCount)) {
                      AppUtils.secondaryStoragePath = volumePath;
                    }
                  }
                  Log.d("Test", "mounted sdcard unmber: " + mountedCount);
                }
              }
              catch (NoSuchMethodException e)
              {
                Log.d("Test", String.valueOf(e));
              }
              catch (IllegalAccessException e)
              {
                Log.d("Test", String.valueOf(e));
              }
              catch (InvocationTargetException e)
              {
                Log.d("Test", e.getMessage());
              }
            }
            // If no second mounted volume was found, the path stays null and the stream is uploaded.
            path = AppUtils.secondaryStoragePath == null ? null : pathBuilder.append(AppUtils.secondaryStoragePath).append("/").append(idParts[1]).toString();
          }
        }
        else if ("com.android.providers.downloads.documents".equals(uri.getAuthority()))
        {
          String documentId = DocumentsContract.getDocumentId(uri);
          try
          {
            // The document id is parsed as a number. If parsing or the query throws, the path
            // becomes null and the file is read from the stream instead.
            path = AppUtils.getDataColumn(this, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId)), null, null);
          }
          catch (Exception e)
          {
            path = null;
          }
        }
        else if ("com.android.providers.media.documents".equals(uri.getAuthority()))
        {
          // Media document ids have the form "type:id". For example, "image:42" queries MediaStore
          // images with _id = 42; a type other than image, video or audio leaves contentUri null.
          String[] idParts = DocumentsContract.getDocumentId(uri).split(":");
          String type = idParts[0];
          Uri contentUri = null;
          if ("image".equals(type)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
          } else if ("video".equals(type)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
          } else if ("audio".equals(type)) {
            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
          }
          path = AppUtils.getDataColumn(this, contentUri, "_id=?", new String[] { idParts[1] });
        }
        else
        {
          path = null;
        }
      }
      else if ("content".equalsIgnoreCase(uri.getScheme()))
      {
        if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
          // For this provider, the Uri's last path segment is taken as the path itself.
          path = uri.getLastPathSegment();
        } else {
          path = AppUtils.getDataColumn(this, uri, null, null);
        }
      }
      else if ("file".equalsIgnoreCase(uri.getScheme()))
      {
        path = uri.getPath();
      }
      else
      {
        path = null;
      }

      // When no path resolves, the display name and the file bytes read from the content stream
      // are uploaded instead.
      if (StringUtil.isNotEmpty(path))
      {
        uploadFile(path, null);
      }
      else
      {
        byte[] fileBytes = null;
        String displayName = null;
        // The display name becomes the upload's file name when the bytes are sent directly.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null, null);
        try
        {
          if ((cursor != null) && (cursor.moveToFirst())) {
            displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
          }
        }
        finally
        {
          if (cursor != null) {
            cursor.close();
          }
        }
        try
        {
          InputStream input = getContentResolver().openInputStream(uri);
          ByteArrayOutputStream output = new ByteArrayOutputStream();
          byte[] buffer = new byte[1024];
          // The loop copies the stream in chunks of 1024 bytes until read returns -1 (or 0), so
          // the whole file ends up in memory before the upload starts.
          while (true)
          {
            int read = input.read(buffer, 0, 1024);
            if (read <= 0) {
              break;
            }
            output.write(buffer, 0, read);
          }
          byte[] bytes = output.toByteArray();
          input.close();
          fileBytes = bytes;
        }
        catch (FileNotFoundException e)
        {
          e.printStackTrace();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        uploadFile(displayName, fileBytes);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // This notifier is made current while super.onCreate runs so that this activity registers as
    // its listener, and the previous notifier is restored afterwards. loadOrderInfo runs before
    // setContentView because onViewChanged reads orderInfo.
    OnViewChangedNotifier localNotifier = this.injector;
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(localNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadOrderInfo();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers notifyViewChanged, which runs onViewChanged to bind the views
    // and start the first load.
    setContentView(R.layout.activity_order_files);
  }

  /**
   * All three overloads notify the injector, so the views are bound again after any setContentView
   * call.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // A replaced intent reloads orderInfo from its extras.
    loadOrderInfo();
  }

  /**
   * Builds the launch intent from a fragment, so that startForResult delivers the result back to
   * that fragment.
   */
  public static class FragmentBuilder
    extends ActivityIntentBuilder<FragmentBuilder>
  {
    public Fragment fragment;

    public FragmentBuilder(Fragment fragment)
    {
      super(fragment.getActivity(), OrderFilesActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      Fragment fragment = this.fragment;
      // Without a fragment, an Activity context starts the screen for a result; any other context
      // can only start it with startActivity.
      if (fragment != null)
      {
        fragment.startActivityForResult(this.intent, requestCode);
      }
      else
      {
        Context context = this.context;
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity)context, this.intent, requestCode, null);
        } else {
          context.startActivity(this.intent, null);
        }
      }
      return new PostActivityStarter(this.context);
    }
  }
}
